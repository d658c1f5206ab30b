/*
 * Adapts an rx error callback to LoginActivity: create binds a new instance to one activity, and
 * call forwards the emitted item as a Throwable.
 */
package com.cyreto.tourguide.activity;


import rx.functions.Action1;

/**
 * Throwables go to handleLoginError. LoginFailureAction sends them to handleRongyunError instead.
 */
final class LoginErrorAction implements Action1 {
    private final LoginActivity activity;

    private LoginErrorAction(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    public static Action1 create(LoginActivity loginActivity) {
        return new LoginErrorAction(loginActivity);
    }

    @Override
    public void call(Object error) {
        // Items that are not Throwables throw ClassCastException.
        this.activity.handleLoginError((Throwable) error);
    }
}
