/*
 * Fills the three views of a day-route row holder and clears them again. The constructor looks up
 * each view by id in the source and stores it on the holder, and Butter Knife's required lookup
 * fails when a view is absent or of another type. unbind nulls those fields and then drops its own
 * reference to the holder.
 */
package com.cyreto.tourguide.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class ReleaseActivity$DayRouteViewHolder_ViewBinding<T extends ReleaseActivity.DayRouteViewHolder> implements Unbinder {
    protected T target;

    public ReleaseActivity$DayRouteViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.iv_select = finder.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
        target.day_num = finder.findRequiredViewAsType(source, R.id.day_num, "field 'day_num'", TextView.class);
        target.day_detail = finder.findRequiredViewAsType(source, R.id.day_detail, "field 'day_detail'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.iv_select = null;
        target.day_num = null;
        target.day_detail = null;
        this.target = null;
    }
}
