package com.cyreto.tourguide.activity;

import rx.functions.Action1;

/**
 * Forwards a Throwable from the stream to onSaveFailed of the SettingAvatarCachedTokenUploadHandler
 * captured at creation.
 */
final class SettingAvatarSecondErrorAction implements Action1 {
    private final SettingAvatarCachedTokenUploadHandler owner;

    private SettingAvatarSecondErrorAction(SettingAvatarCachedTokenUploadHandler owner) {
        this.owner = owner;
    }

    public static Action1 create(SettingAvatarCachedTokenUploadHandler owner) {
        return new SettingAvatarSecondErrorAction(owner);
    }

    @Override
    public void call(Object error) {
        this.owner.onSaveFailed((Throwable) error);
    }
}
