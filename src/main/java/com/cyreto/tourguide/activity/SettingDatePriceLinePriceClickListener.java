/*
 * Click listener bound to one SettingDatePriceActivity that calls openLinePriceSetting with the
 * clicked view whenever the view it is attached to is tapped; it holds no other state.
 */
package com.cyreto.tourguide.activity;

import android.view.View;

final class SettingDatePriceLinePriceClickListener implements View.OnClickListener {
    private final SettingDatePriceActivity activity;

    private SettingDatePriceLinePriceClickListener(SettingDatePriceActivity settingDatePriceActivity) {
        this.activity = settingDatePriceActivity;
    }

    public static View.OnClickListener create(SettingDatePriceActivity settingDatePriceActivity) {
        return new SettingDatePriceLinePriceClickListener(settingDatePriceActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.openLinePriceSetting(view);
    }
}
