/*
 * Error callback with one shared instance that sends each Throwable to the static
 * SettingAvatarActivity.logError; it captures no activity, so it holds no state.
 */
package com.cyreto.tourguide.activity;

import rx.functions.Action1;

final class SettingAvatarErrorAction implements Action1 {
    private static final SettingAvatarErrorAction instance = new SettingAvatarErrorAction();

    private SettingAvatarErrorAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object error) {
        SettingAvatarActivity.logError((Throwable) error);
    }
}
