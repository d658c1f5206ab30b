/*
 * Finds the five views of an itinerary row in the source view and stores them on the holder, then
 * sets those fields back to null on unbind. All lookups happen in the constructor. Unbind must
 * come after construction and may run only once, because the held target is dropped after the
 * first call.
 */
package com.cyreto.tourguide.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class ConfirmTravelArrangeFragment$ConfirmDayRouteViewHolder_ViewBinding<T extends ConfirmTravelArrangeFragment.ConfirmDayRouteViewHolder> implements Unbinder {
  protected T target;

  public ConfirmTravelArrangeFragment$ConfirmDayRouteViewHolder_ViewBinding(T target,
      Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name is put in that error.
    target.day_num = finder.findRequiredViewAsType(source, R.id.day_num, "field 'day_num'", TextView.class);
    target.ll_bottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_how_many_days = finder.findRequiredViewAsType(source, R.id.tv_how_many_days, "field 'tv_how_many_days'", TextView.class);
    target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.day_num = null;
    target.ll_bottom = null;
    target.rv = null;
    target.tv_how_many_days = null;
    target.tv_content = null;

    this.target = null;
  }
}
