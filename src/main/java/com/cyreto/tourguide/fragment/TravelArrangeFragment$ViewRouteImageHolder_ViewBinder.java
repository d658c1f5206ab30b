/*
 * Lets ButterKnife bind a ViewRouteImageHolder: bind builds a
 * TravelArrangeFragment$ViewRouteImageHolder_ViewBinding that fills the picture slot's views from
 * source and returns it as the Unbinder.
 */
package com.cyreto.tourguide.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TravelArrangeFragment$ViewRouteImageHolder_ViewBinder implements ViewBinder<TravelArrangeFragment.ViewRouteImageHolder> {
  @Override
  public Unbinder bind(Finder finder, TravelArrangeFragment.ViewRouteImageHolder target,
                       Object source) {
    return new TravelArrangeFragment$ViewRouteImageHolder_ViewBinding<>(target, finder, source);
  }
}
