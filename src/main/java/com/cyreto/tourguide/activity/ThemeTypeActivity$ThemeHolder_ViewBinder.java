/*
 * ButterKnife gets a new binding object for each theme holder it binds, and the check box lookup
 * runs inside that binding's constructor.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills one theme check box.
 */
public final class ThemeTypeActivity$ThemeHolder_ViewBinder implements ViewBinder<ThemeTypeActivity.ThemeHolder> {
  @Override
  public Unbinder bind(Finder finder, ThemeTypeActivity.ThemeHolder target, Object source) {
    // The binding is complete when returned, because its constructor has already done the lookup.
    return new ThemeTypeActivity$ThemeHolder_ViewBinding<>(target, finder, source);
  }
}
