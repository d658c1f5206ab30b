/*
 * Lets ButterKnife bind a ViewImageHolder: bind builds a
 * TravelArrangeFragment$ViewImageHolder_ViewBinding that fills the holder's views from source and
 * returns it as the Unbinder.
 */
package com.cyreto.tourguide.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TravelArrangeFragment$ViewImageHolder_ViewBinder implements ViewBinder<TravelArrangeFragment.ViewImageHolder> {
  @Override
  public Unbinder bind(Finder finder, TravelArrangeFragment.ViewImageHolder target, Object source) {
    return new TravelArrangeFragment$ViewImageHolder_ViewBinding<>(target, finder, source);
  }
}
