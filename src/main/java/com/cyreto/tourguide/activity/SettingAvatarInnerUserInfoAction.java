/*
 * Lets SettingAvatarFreshTokenUploadHandler subscribe with an RxJava Action1 while its own
 * onAvatarSaved method handles the result.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.UserInfoModel;

import rx.functions.Action1;

/**
 * Forwards each emitted UserInfoModel to onAvatarSaved of the SettingAvatarFreshTokenUploadHandler
 * captured at creation.
 */
final class SettingAvatarInnerUserInfoAction implements Action1 {
    /**
     * Set once by create; every call reaches this same handler.
     */
    private final SettingAvatarFreshTokenUploadHandler owner;

    private SettingAvatarInnerUserInfoAction(SettingAvatarFreshTokenUploadHandler owner) {
        this.owner = owner;
    }

    public static Action1 create(SettingAvatarFreshTokenUploadHandler owner) {
        return new SettingAvatarInnerUserInfoAction(owner);
    }

    @Override
    public void call(Object result) {
        // An item that is not a UserInfoModel throws ClassCastException before onAvatarSaved is
        // reached.
        this.owner.onAvatarSaved((UserInfoModel) result);
    }
}
