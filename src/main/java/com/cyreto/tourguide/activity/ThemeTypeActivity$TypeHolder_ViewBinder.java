package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills one product type radio button.
 */
public final class ThemeTypeActivity$TypeHolder_ViewBinder implements ViewBinder<ThemeTypeActivity.TypeHolder> {
  @Override
  public Unbinder bind(Finder finder, ThemeTypeActivity.TypeHolder target, Object source) {
    return new ThemeTypeActivity$TypeHolder_ViewBinding<>(target, finder, source);
  }
}
