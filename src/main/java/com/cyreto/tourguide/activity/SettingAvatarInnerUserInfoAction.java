package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.UserInfoModel;

import rx.functions.Action1;

/**
 * Forwards each emitted UserInfoModel to the static handler on SettingAvatarActivity$1, together
 * with the owner captured at creation.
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
        SettingAvatarActivity$1.handleAvatarSaved(this.owner, (UserInfoModel) obj);
    }
}
