package com.cyreto.tourguide.activity;

import rx.functions.Action1;

/**
 * Forwards a Throwable from the stream to onSaveFailed of the SettingAvatarFreshTokenUploadHandler
 * captured at creation.
 */
final class SettingAvatarInnerErrorAction implements Action1 {
    private final SettingAvatarFreshTokenUploadHandler owner;

    private SettingAvatarInnerErrorAction(SettingAvatarFreshTokenUploadHandler owner) {
        this.owner = owner;
    }

    public static Action1 create(SettingAvatarFreshTokenUploadHandler owner) {
        return new SettingAvatarInnerErrorAction(owner);
    }

    @Override
    public void call(Object error) {
        this.owner.onSaveFailed((Throwable) error);
    }
}
