/*
 * Lets SettingAvatarCachedTokenUploadHandler subscribe with an RxJava Action1 while its own
 * onAvatarSaved does the work; it matches SettingAvatarInnerUserInfoAction except for the handler
 * type.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.UserInfoModel;

import rx.functions.Action1;

/**
 * Forwards each emitted UserInfoModel to onAvatarSaved of the SettingAvatarCachedTokenUploadHandler
 * captured at creation.
 */
final class SettingAvatarSecondUserInfoAction implements Action1 {
    private final SettingAvatarCachedTokenUploadHandler owner;

    private SettingAvatarSecondUserInfoAction(SettingAvatarCachedTokenUploadHandler owner) {
        this.owner = owner;
    }

    public static Action1 create(SettingAvatarCachedTokenUploadHandler owner) {
        return new SettingAvatarSecondUserInfoAction(owner);
    }

    @Override
    public void call(Object result) {
        // A null item passes the cast and arrives at onAvatarSaved as null.
        this.owner.onAvatarSaved((UserInfoModel) result);
    }
}
