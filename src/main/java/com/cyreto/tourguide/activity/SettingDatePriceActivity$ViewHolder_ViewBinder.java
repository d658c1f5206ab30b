/*
 * Butter Knife entry point for the calendar cell holder: each bind call returns a new binding that
 * looks up the holder's views.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingDatePriceActivity$ViewHolder_ViewBinder implements ViewBinder<SettingDatePriceActivity.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, SettingDatePriceActivity.ViewHolder target, Object source) {
        return new SettingDatePriceActivity$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
