/*
 * Wraps a ForgetPwdActivity so that an rx error callback can reach one of its handler methods.
 * Each create call returns a new wrapper that holds that activity.
 */
package com.cyreto.tourguide.activity;


import rx.functions.Action1;

/**
 * Routes a Throwable to handleError. ForgetPwdFailureAction calls handleForgetPwdError instead.
 */
final class ForgetPwdErrorAction implements Action1 {
    private final ForgetPwdActivity activity;

    private ForgetPwdErrorAction(ForgetPwdActivity forgetPwdActivity) {
        this.activity = forgetPwdActivity;
    }

    public static Action1 create(ForgetPwdActivity forgetPwdActivity) {
        return new ForgetPwdErrorAction(forgetPwdActivity);
    }

    @Override
    public void call(Object error) {
        // The cast assumes a Throwable, so any other item throws ClassCastException inside the
        // callback.
        this.activity.handleError((Throwable) error);
    }
}
