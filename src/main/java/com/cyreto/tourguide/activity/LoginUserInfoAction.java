/*
 * Delivers each emitted item, cast to UserInfoModel, to handleLogin on the LoginActivity passed to
 * create. LoginErrorAction feeds Throwables to handleLoginError on the same activity type.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.UserInfoModel;


import rx.functions.Action1;

final class LoginUserInfoAction implements Action1 {
    private final LoginActivity activity;

    private LoginUserInfoAction(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    public static Action1 create(LoginActivity loginActivity) {
        return new LoginUserInfoAction(loginActivity);
    }

    @Override
    public void call(Object result) {
        this.activity.handleLogin((UserInfoModel) result);
    }
}
