/*
 * Butter Knife binder for the calendar cell holder: bind wraps the holder in a new ViewBinding,
 * which assigns its views at once and is returned for later unbinding.
 */
package com.cyreto.tourguide.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfirmDatePriceFragment$ViewHolder_ViewBinder implements ViewBinder<ConfirmDatePriceFragment.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ConfirmDatePriceFragment.ViewHolder target, Object source) {
    return new ConfirmDatePriceFragment$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
