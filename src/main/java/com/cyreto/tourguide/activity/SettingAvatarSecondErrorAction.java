package com.cyreto.tourguide.activity;

import rx.functions.Action1;

/**
 * Forwards a Throwable from the stream to onSaveFailed of the SettingAvatarActivity$2 captured at
 * creation.
 */
final class SettingAvatarSecondErrorAction implements Action1 {
    private final SettingAvatarActivity$2 owner;

    private SettingAvatarSecondErrorAction(SettingAvatarActivity$2 owner) {
        this.owner = owner;
    }

    public static Action1 create(SettingAvatarActivity$2 owner) {
        return new SettingAvatarSecondErrorAction(owner);
    }

    @Override
    public void call(Object obj) {
        this.owner.onSaveFailed((Throwable) obj);
    }
}
