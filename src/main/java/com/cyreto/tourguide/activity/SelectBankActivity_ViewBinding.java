/*
 * Binds the activity's title bar and list, casting the required view R.id.v_fitsSystemWindows to
 * TitleView and R.id.rv to RecyclerView. unbind nulls both fields and the stored activity, so
 * calling it twice throws IllegalStateException.
 */
package com.cyreto.tourguide.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.TitleView;

public class SelectBankActivity_ViewBinding<T extends SelectBankActivity> implements Unbinder {
    protected T target;

    public SelectBankActivity_ViewBinding(T target, Finder finder, Object view) {
        this.target = target;
        target.titleView = finder.findRequiredViewAsType(view, R.id.v_fitsSystemWindows, "field 'titleView'", TitleView.class);
        target.rv = finder.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.titleView = null;
        target.rv = null;
        this.target = null;
    }
}
