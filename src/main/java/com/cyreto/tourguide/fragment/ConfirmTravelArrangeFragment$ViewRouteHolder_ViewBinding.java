/*
 * Finds the two text views and the picture list of a route row and stores them on the holder, then
 * sets them to null on unbind. Each lookup throws if its id is missing or has the wrong type.
 */
package com.cyreto.tourguide.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class ConfirmTravelArrangeFragment$ViewRouteHolder_ViewBinding<T extends ConfirmTravelArrangeFragment.ViewRouteHolder> implements Unbinder {
  protected T target;

  public ConfirmTravelArrangeFragment$ViewRouteHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    target.tv_how_many_days = finder.findRequiredViewAsType(source, R.id.tv_how_many_days, "field 'tv_how_many_days'", TextView.class);
    target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_how_many_days = null;
    target.tv_content = null;
    target.rv = null;

    this.target = null;
  }
}
