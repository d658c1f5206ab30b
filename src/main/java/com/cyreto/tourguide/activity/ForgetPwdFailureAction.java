package com.cyreto.tourguide.activity;


import rx.functions.Action1;

/**
 * Routes a Throwable to handleForgetPwdError, not to handleError as ForgetPwdErrorAction does; keep
 * the two distinct.
 */
final class ForgetPwdFailureAction implements Action1 {
    private final ForgetPwdActivity activity;

    private ForgetPwdFailureAction(ForgetPwdActivity forgetPwdActivity) {
        this.activity = forgetPwdActivity;
    }

    public static Action1 create(ForgetPwdActivity forgetPwdActivity) {
        return new ForgetPwdFailureAction(forgetPwdActivity);
    }

    @Override
    public void call(Object error) {
        this.activity.handleForgetPwdError((Throwable) error);
    }
}
