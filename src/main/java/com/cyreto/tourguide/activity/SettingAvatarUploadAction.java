/*
 * Carries a File across an RxJava step: create pairs the SettingAvatarActivity with the file, and
 * when a QiuniuModel is emitted, call hands both to uploadAvatar.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.QiuniuModel;

import java.io.File;

import rx.functions.Action1;

final class SettingAvatarUploadAction implements Action1 {
    private final SettingAvatarActivity activity;
    /**
     * Captured before the stream emits, so uploadAvatar gets the file chosen at creation whatever
     * the emitted result.
     */
    private final File file;

    private SettingAvatarUploadAction(SettingAvatarActivity settingAvatarActivity, File file) {
        this.activity = settingAvatarActivity;
        this.file = file;
    }

    public static Action1 create(SettingAvatarActivity settingAvatarActivity, File file) {
        return new SettingAvatarUploadAction(settingAvatarActivity, file);
    }

    @Override
    public void call(Object result) {
        this.activity.uploadAvatar(this.file, (QiuniuModel) result);
    }
}
