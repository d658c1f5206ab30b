/*
 * Binds a ThemeTypeActivity by creating a ThemeTypeActivity_ViewBinding, which stores the views
 * and acts as the Unbinder.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThemeTypeActivity_ViewBinder implements ViewBinder<ThemeTypeActivity> {
  @Override
  public Unbinder bind(Finder finder, ThemeTypeActivity target, Object source) {
    return new ThemeTypeActivity_ViewBinding<>(target, finder, source);
  }
}
