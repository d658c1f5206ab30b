/*
 * Implements ButterKnife's ViewBinder for the date row holder: bind passes the target, finder and
 * source to RobOrderFragment$LookDateViewHolder_ViewBinding and returns it as the Unbinder.
 */
package com.cyreto.tourguide.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RobOrderFragment$LookDateViewHolder_ViewBinder
  implements ViewBinder<RobOrderFragment.LookDateViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RobOrderFragment.LookDateViewHolder target, Object source) {
    return new RobOrderFragment$LookDateViewHolder_ViewBinding<>(target, finder, source);
  }
}
