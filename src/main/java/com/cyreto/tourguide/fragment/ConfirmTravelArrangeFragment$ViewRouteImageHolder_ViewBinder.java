/*
 * Lets ButterKnife bind a ViewRouteImageHolder by creating its ViewBinding, which does the lookups
 * and serves as the returned Unbinder.
 */
package com.cyreto.tourguide.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfirmTravelArrangeFragment$ViewRouteImageHolder_ViewBinder implements ViewBinder<ConfirmTravelArrangeFragment.ViewRouteImageHolder> {
  @Override
  public Unbinder bind(Finder finder, ConfirmTravelArrangeFragment.ViewRouteImageHolder target,
      Object source) {
    return new ConfirmTravelArrangeFragment$ViewRouteImageHolder_ViewBinding<>(target, finder, source);
  }
}
