/*
 * Binds a SettingDatePriceActivity by creating a SettingDatePriceActivity_ViewBinding, which
 * performs the lookups and is returned as the Unbinder.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingDatePriceActivity_ViewBinder implements ViewBinder<SettingDatePriceActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingDatePriceActivity target, Object source) {
    return new SettingDatePriceActivity_ViewBinding<>(target, finder, source);
  }
}
