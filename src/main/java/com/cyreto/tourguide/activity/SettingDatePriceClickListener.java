/*
 * Keeps delete handling inside SettingDatePriceActivity: the listener stores only the activity
 * reference, so one instance can serve several views, each identified by the view argument.
 */
package com.cyreto.tourguide.activity;

import android.view.View;

/**
 * Click listener that routes the clicked view, to the captured activity's
 * onDeleteClick handler.
 */
final class SettingDatePriceClickListener implements View.OnClickListener {
    private final SettingDatePriceActivity activity;

    private SettingDatePriceClickListener(SettingDatePriceActivity settingDatePriceActivity) {
        this.activity = settingDatePriceActivity;
    }

    public static View.OnClickListener create(SettingDatePriceActivity settingDatePriceActivity) {
        return new SettingDatePriceClickListener(settingDatePriceActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onDeleteClick(view);
    }
}
