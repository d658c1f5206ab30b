package com.cyreto.tourguide.activity;

import rx.functions.Action1;

/**
 * Error callback that forwards the Throwable to handleError, the failure counterpart of
 * handleProductResult, on the captured activity.
 */
final class SettingDatePrice2FailureAction implements Action1 {
    private final SettingDatePrice2Activity activity;

    private SettingDatePrice2FailureAction(SettingDatePrice2Activity settingDatePrice2Activity) {
        this.activity = settingDatePrice2Activity;
    }

    public static Action1 create(SettingDatePrice2Activity settingDatePrice2Activity) {
        return new SettingDatePrice2FailureAction(settingDatePrice2Activity);
    }

    @Override
    public void call(Object error) {
        this.activity.handleError((Throwable) error);
    }
}
