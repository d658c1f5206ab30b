/*
 * Lets ButterKnife bind the fragment by creating a ConfirmTravelArrangeFragment_ViewBinding, which
 * also serves as the returned Unbinder.
 */
package com.cyreto.tourguide.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfirmTravelArrangeFragment_ViewBinder implements ViewBinder<ConfirmTravelArrangeFragment> {
  @Override
  public Unbinder bind(Finder finder, ConfirmTravelArrangeFragment target, Object source) {
    return new ConfirmTravelArrangeFragment_ViewBinding<>(target, finder, source);
  }
}
