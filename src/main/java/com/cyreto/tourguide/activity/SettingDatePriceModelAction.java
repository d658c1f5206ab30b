package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.BaseModel;

import rx.functions.Action1;

/**
 * Success callback that casts the emitted item to BaseModel and passes it, with the captured
 * activity, to handleDeleteResult.
 */
final class SettingDatePriceModelAction implements Action1 {
    private final SettingDatePriceActivity activity;

    private SettingDatePriceModelAction(SettingDatePriceActivity settingDatePriceActivity) {
        this.activity = settingDatePriceActivity;
    }

    public static Action1 create(SettingDatePriceActivity settingDatePriceActivity) {
        return new SettingDatePriceModelAction(settingDatePriceActivity);
    }

    @Override
    public void call(Object result) {
        this.activity.handleDeleteResult((BaseModel) result);
    }
}
