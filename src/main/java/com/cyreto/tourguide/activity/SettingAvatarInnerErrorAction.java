package com.cyreto.tourguide.activity;

import rx.functions.Action1;

/**
 * Forwards a Throwable from the stream to onSaveFailed of the SettingAvatarActivity$1 captured at
 * creation.
 */
final class SettingAvatarInnerErrorAction implements Action1 {
    private final SettingAvatarActivity$1 owner;

    private SettingAvatarInnerErrorAction(SettingAvatarActivity$1 owner) {
        this.owner = owner;
    }

    public static Action1 create(SettingAvatarActivity$1 owner) {
        return new SettingAvatarInnerErrorAction(owner);
    }

    @Override
    public void call(Object obj) {
        this.owner.onSaveFailed((Throwable) obj);
    }
}
