package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.UserInfoModel;

import rx.functions.Action1;

/**
 * Forwards each emitted UserInfoModel to onAvatarSaved of the SettingAvatarActivity$2 captured at
 * creation.
 */
final class SettingAvatarSecondUserInfoAction implements Action1 {
    private final SettingAvatarActivity$2 owner;

    private SettingAvatarSecondUserInfoAction(SettingAvatarActivity$2 owner) {
        this.owner = owner;
    }

    public static Action1 create(SettingAvatarActivity$2 owner) {
        return new SettingAvatarSecondUserInfoAction(owner);
    }

    @Override
    public void call(Object obj) {
        this.owner.onAvatarSaved((UserInfoModel) obj);
    }
}
