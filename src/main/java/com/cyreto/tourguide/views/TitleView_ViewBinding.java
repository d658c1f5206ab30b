/*
 * Fills TitleView's five view fields from the given source by id and checks each one's type, then
 * clears those same fields on unbind. The returned Unbinder can be used only once; a second unbind
 * throws.
 */
package com.cyreto.tourguide.views;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class TitleView_ViewBinding<T extends TitleView> implements Unbinder {

    protected T target;

    public TitleView_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // A required lookup fails at bind time if the id is missing, with the field name in the
        // message.
        target.v_back = finder.findRequiredView(source, R.id.v_back, "field 'v_back'");
        target.iv_right = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
        target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_right = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
        target.tv_right_ = finder.findRequiredViewAsType(source, R.id.tv_right_, "field 'tv_right_'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is cleared at the end of unbind, so a second call reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.v_back = null;
        target.iv_right = null;
        target.tv_title = null;
        target.tv_right = null;
        target.tv_right_ = null;

        // Clearing the reference drops this object's hold on the view and marks the binding as
        // used.
        this.target = null;
    }
}
