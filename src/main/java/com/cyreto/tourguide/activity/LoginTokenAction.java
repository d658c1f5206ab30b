/*
 * Forwards each emitted item, cast to UserTokenModel, to handleRongyunToken on the LoginActivity
 * given to create. LoginFailureAction sends Throwables to handleRongyunError on the same activity
 * type.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.UserTokenModel;


import rx.functions.Action1;

final class LoginTokenAction implements Action1 {
    private final LoginActivity activity;

    private LoginTokenAction(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    public static Action1 create(LoginActivity loginActivity) {
        return new LoginTokenAction(loginActivity);
    }

    @Override
    public void call(Object result) {
        this.activity.handleRongyunToken((UserTokenModel) result);
    }
}
