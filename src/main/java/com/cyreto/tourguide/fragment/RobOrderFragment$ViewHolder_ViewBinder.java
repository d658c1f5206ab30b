/*
 * Implements ButterKnife's ViewBinder for order rows by building a
 * RobOrderFragment$ViewHolder_ViewBinding, which is returned as the Unbinder.
 */
package com.cyreto.tourguide.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RobOrderFragment$ViewHolder_ViewBinder
  implements ViewBinder<RobOrderFragment.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RobOrderFragment.ViewHolder target, Object source) {
    return new RobOrderFragment$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
