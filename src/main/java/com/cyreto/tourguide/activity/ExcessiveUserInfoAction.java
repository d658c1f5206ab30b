/*
 * Forwards each emitted item, cast to UserInfoModel, to handleUserInfo on the ExcessiveActivity
 * bound at create. ExcessiveErrorAction sends Throwables to handleUserInfoError on the same
 * activity type.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.UserInfoModel;


import rx.functions.Action1;

/**
 * 用户信息
 */
final class ExcessiveUserInfoAction implements Action1 {
    private final ExcessiveActivity activity;

    private ExcessiveUserInfoAction(ExcessiveActivity excessiveActivity) {
        this.activity = excessiveActivity;
    }

    public static Action1 create(ExcessiveActivity excessiveActivity) {
        return new ExcessiveUserInfoAction(excessiveActivity);
    }

    @Override
    public void call(Object result) {
        this.activity.handleUserInfo((UserInfoModel) result);
    }
}
