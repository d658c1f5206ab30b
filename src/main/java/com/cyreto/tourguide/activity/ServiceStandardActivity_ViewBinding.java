/*
 * Binds the required view R.id.tbsContent as the activity's WebView and R.id.v_fitsSystemWindows
 * as its TitleView. unbind nulls both fields and the activity reference, and throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.tencent.smtt.sdk.WebView;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.TitleView;

public class ServiceStandardActivity_ViewBinding<T extends ServiceStandardActivity> implements Unbinder {
    protected T target;

    public ServiceStandardActivity_ViewBinding(T target, Finder finder, Object view) {
        this.target = target;
        target.tbsContent = finder.findRequiredViewAsType(view, R.id.tbsContent, "field 'tbsContent'", WebView.class);
        target.mTitleView = finder.findRequiredViewAsType(view, R.id.v_fitsSystemWindows, "field 'mTitleView'", TitleView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tbsContent = null;
        target.mTitleView = null;
        this.target = null;
    }
}
