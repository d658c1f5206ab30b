/*
 * Creates the binding between a RobOrderFragment and its view source, returning the Unbinder that
 * later clears it.
 */
package com.cyreto.tourguide.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RobOrderFragment_ViewBinder implements ViewBinder<RobOrderFragment> {
  @Override
  public Unbinder bind(Finder finder, RobOrderFragment target, Object source) {
    return new RobOrderFragment_ViewBinding<>(target, finder, source);
  }
}
