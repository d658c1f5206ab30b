/*
 * Butter Knife binder for the calendar fragment: bind returns a new ViewBinding that assigns the
 * fragment's views at once and can later unbind them.
 */
package com.cyreto.tourguide.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfirmDatePriceFragment_ViewBinder implements ViewBinder<ConfirmDatePriceFragment> {
  @Override
  public Unbinder bind(Finder finder, ConfirmDatePriceFragment target, Object source) {
    return new ConfirmDatePriceFragment_ViewBinding<>(target, finder, source);
  }
}
