/*
 * Lets ButterKnife bind a ViewRouteHolder by creating its ViewBinding, which does the lookups and
 * serves as the returned Unbinder.
 */
package com.cyreto.tourguide.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfirmTravelArrangeFragment$ViewRouteHolder_ViewBinder implements ViewBinder<ConfirmTravelArrangeFragment.ViewRouteHolder> {
  @Override
  public Unbinder bind(Finder finder, ConfirmTravelArrangeFragment.ViewRouteHolder target,
      Object source) {
    return new ConfirmTravelArrangeFragment$ViewRouteHolder_ViewBinding<>(target, finder, source);
  }
}
