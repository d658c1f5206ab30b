/*
 * Lets ButterKnife bind a ConfirmDayRouteViewHolder by creating a ViewBinding that does the view
 * lookups and is returned as the Unbinder that later clears them.
 */
package com.cyreto.tourguide.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfirmTravelArrangeFragment$ConfirmDayRouteViewHolder_ViewBinder implements ViewBinder<ConfirmTravelArrangeFragment.ConfirmDayRouteViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ConfirmTravelArrangeFragment.ConfirmDayRouteViewHolder target,
      Object source) {
    return new ConfirmTravelArrangeFragment$ConfirmDayRouteViewHolder_ViewBinding<>(target, finder, source);
  }
}
