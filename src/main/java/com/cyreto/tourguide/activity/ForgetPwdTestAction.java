/*
 * Passes each emitted item, cast to the Test model, to handleVerificationCode on the
 * ForgetPwdActivity supplied to create.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.Test;


import rx.functions.Action1;

final class ForgetPwdTestAction implements Action1 {
    private final ForgetPwdActivity activity;

    private ForgetPwdTestAction(ForgetPwdActivity forgetPwdActivity) {
        this.activity = forgetPwdActivity;
    }

    public static Action1 create(ForgetPwdActivity forgetPwdActivity) {
        return new ForgetPwdTestAction(forgetPwdActivity);
    }

    @Override
    public void call(Object result) {
        // An item that is not a Test fails here with ClassCastException.
        this.activity.handleVerificationCode((Test) result);
    }
}
