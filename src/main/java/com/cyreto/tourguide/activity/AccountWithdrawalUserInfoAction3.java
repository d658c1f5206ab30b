/*
 * Bridges an RxJava Action1 callback to AccountWithdrawalActivity.handleUserInfo, binding one
 * activity at creation so each emitted item reaches that instance as a UserInfoModel.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.UserInfoModel;

import rx.functions.Action1;

final class AccountWithdrawalUserInfoAction3 implements Action1 {
    private final AccountWithdrawalActivity activity;

    private AccountWithdrawalUserInfoAction3(AccountWithdrawalActivity accountWithdrawalActivity) {
        this.activity = accountWithdrawalActivity;
    }

    public static Action1 create(AccountWithdrawalActivity accountWithdrawalActivity) {
        return new AccountWithdrawalUserInfoAction3(accountWithdrawalActivity);
    }

    @Override
    public void call(Object result) {
        // A null item passes the cast and reaches handleUserInfo as null.
        this.activity.handleUserInfo((UserInfoModel) result);
    }
}
