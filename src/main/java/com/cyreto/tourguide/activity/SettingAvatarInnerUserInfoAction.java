package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.UserInfoModel;

import rx.functions.Action1;

/**
 * Forwards each emitted UserInfoModel to onAvatarSaved of the SettingAvatarActivity$1 captured at
 * creation.
 */
final class SettingAvatarInnerUserInfoAction implements Action1 {
    private final SettingAvatarActivity$1 owner;

    private SettingAvatarInnerUserInfoAction(SettingAvatarActivity$1 owner) {
        this.owner = owner;
    }

    public static Action1 create(SettingAvatarActivity$1 owner) {
        return new SettingAvatarInnerUserInfoAction(owner);
    }

    @Override
    public void call(Object obj) {
        this.owner.onAvatarSaved((UserInfoModel) obj);
    }
}
