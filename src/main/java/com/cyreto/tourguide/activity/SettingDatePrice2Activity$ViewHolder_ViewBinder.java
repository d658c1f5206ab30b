package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills a date row ViewHolder's day label from its item view.
 */
public final class SettingDatePrice2Activity$ViewHolder_ViewBinder implements ViewBinder<SettingDatePrice2Activity.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SettingDatePrice2Activity.ViewHolder target, Object source) {
    return new SettingDatePrice2Activity$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
