/*
 * Binds a SettingAvatarActivity by creating a SettingAvatarActivity_ViewBinding, which does every
 * lookup and click wiring and is returned as the Unbinder.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingAvatarActivity_ViewBinder implements ViewBinder<SettingAvatarActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingAvatarActivity target, Object source) {
    return new SettingAvatarActivity_ViewBinding<>(target, finder, source);
  }
}
