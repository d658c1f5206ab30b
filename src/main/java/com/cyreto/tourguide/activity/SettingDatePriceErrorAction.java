/*
 * Lets SettingDatePriceActivity receive delete failures through RxJava's Action1 interface; the
 * matching success path is SettingDatePriceModelAction, which hands BaseModel results to
 * handleDeleteResult.
 */
package com.cyreto.tourguide.activity;

import rx.functions.Action1;

/**
 * Error callback that passes the Throwable to the captured activity's
 * handleDeleteError handler.
 */
final class SettingDatePriceErrorAction implements Action1 {
    private final SettingDatePriceActivity activity;

    private SettingDatePriceErrorAction(SettingDatePriceActivity settingDatePriceActivity) {
        this.activity = settingDatePriceActivity;
    }

    public static Action1 create(SettingDatePriceActivity settingDatePriceActivity) {
        return new SettingDatePriceErrorAction(settingDatePriceActivity);
    }

    @Override
    public void call(Object error) {
        // An item that is not a Throwable throws ClassCastException here.
        this.activity.handleDeleteError((Throwable) error);
    }
}
