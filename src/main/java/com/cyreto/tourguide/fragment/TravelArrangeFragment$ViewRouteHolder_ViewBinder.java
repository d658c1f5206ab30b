/*
 * Lets ButterKnife bind a ViewRouteHolder: bind builds a
 * TravelArrangeFragment$ViewRouteHolder_ViewBinding that fills the day row's views from source and
 * returns it as the Unbinder.
 */
package com.cyreto.tourguide.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TravelArrangeFragment$ViewRouteHolder_ViewBinder implements ViewBinder<TravelArrangeFragment.ViewRouteHolder> {
  @Override
  public Unbinder bind(Finder finder, TravelArrangeFragment.ViewRouteHolder target, Object source) {
    return new TravelArrangeFragment$ViewRouteHolder_ViewBinding<>(target, finder, source);
  }
}
