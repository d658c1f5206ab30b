package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.BaseModel;


import rx.functions.Action1;

/**
 * Routes each BaseModel result to handleForgetPwdResult on the activity; a non-BaseModel item throws
 * at the cast.
 */
final class ForgetPwdBaseModelAction implements Action1 {
    private final ForgetPwdActivity activity;

    private ForgetPwdBaseModelAction(ForgetPwdActivity forgetPwdActivity) {
        this.activity = forgetPwdActivity;
    }

    public static Action1 create(ForgetPwdActivity forgetPwdActivity) {
        return new ForgetPwdBaseModelAction(forgetPwdActivity);
    }

    @Override
    public void call(Object result) {
        this.activity.handleForgetPwdResult((BaseModel) result);
    }
}
