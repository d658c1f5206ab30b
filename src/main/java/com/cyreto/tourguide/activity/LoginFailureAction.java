package com.cyreto.tourguide.activity;


import rx.functions.Action1;

/**
 * Throwables go to handleRongyunError, separate from the handleLoginError path used by
 * LoginErrorAction.
 */
final class LoginFailureAction implements Action1 {
    private final LoginActivity activity;

    private LoginFailureAction(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    public static Action1 create(LoginActivity loginActivity) {
        return new LoginFailureAction(loginActivity);
    }

    @Override
    public void call(Object error) {
        this.activity.handleRongyunError((Throwable) error);
    }
}
