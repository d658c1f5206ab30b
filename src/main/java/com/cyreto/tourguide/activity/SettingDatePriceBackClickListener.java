package com.cyreto.tourguide.activity;

import android.view.View;

/**
 * Click listener that calls openLinePriceSetting on the activity it was built for and passes the
 * clicked view through.
 */
final class SettingDatePriceBackClickListener implements View.OnClickListener {
    private final SettingDatePriceActivity activity;

    private SettingDatePriceBackClickListener(SettingDatePriceActivity settingDatePriceActivity) {
        this.activity = settingDatePriceActivity;
    }

    public static View.OnClickListener create(SettingDatePriceActivity settingDatePriceActivity) {
        return new SettingDatePriceBackClickListener(settingDatePriceActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.openLinePriceSetting(view);
    }
}
