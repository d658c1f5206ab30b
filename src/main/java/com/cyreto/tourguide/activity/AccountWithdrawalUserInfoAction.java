/*
 * Receives each item an rx subscription emits and hands it, cast to UserInfoModel, to
 * handleUserInfo on the AccountWithdrawalActivity given to create.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.UserInfoModel;


import rx.functions.Action1;

/**
 * <p/>
 * 用户信息
 */
final class AccountWithdrawalUserInfoAction implements Action1 {
    private final AccountWithdrawalActivity activity;

    private AccountWithdrawalUserInfoAction(AccountWithdrawalActivity accountWithdrawalActivity) {
        this.activity = accountWithdrawalActivity;
    }

    public static Action1 create(AccountWithdrawalActivity accountWithdrawalActivity) {
        return new AccountWithdrawalUserInfoAction(accountWithdrawalActivity);
    }

    @Override
    public void call(Object result) {
        // A null item passes the cast as null, and any other item that is not a UserInfoModel
        // throws ClassCastException here.
        this.activity.handleUserInfo((UserInfoModel) result);
    }
}
