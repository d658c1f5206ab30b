/*
 * Binds a SettingDatePrice2Activity by creating a SettingDatePrice2Activity_ViewBinding, which
 * does all lookups and listener wiring and is returned as the Unbinder.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingDatePrice2Activity_ViewBinder implements ViewBinder<SettingDatePrice2Activity> {
  @Override
  public Unbinder bind(Finder finder, SettingDatePrice2Activity target, Object source) {
    return new SettingDatePrice2Activity_ViewBinding<>(target, finder, source);
  }
}
