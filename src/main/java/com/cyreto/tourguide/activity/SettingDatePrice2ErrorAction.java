/*
 * Error callback that binds a SettingDatePrice2Activity and passes each Throwable to its
 * showNetError; the same activity has a separate handleError path through
 * SettingDatePrice2FailureAction.
 */
package com.cyreto.tourguide.activity;

import rx.functions.Action1;

final class SettingDatePrice2ErrorAction implements Action1 {
    private final SettingDatePrice2Activity activity;

    private SettingDatePrice2ErrorAction(SettingDatePrice2Activity settingDatePrice2Activity) {
        this.activity = settingDatePrice2Activity;
    }

    public static Action1 create(SettingDatePrice2Activity settingDatePrice2Activity) {
        return new SettingDatePrice2ErrorAction(settingDatePrice2Activity);
    }

    @Override
    public void call(Object error) {
        this.activity.showNetError((Throwable) error);
    }
}
