/*
 * Adapts an RxJava 1 Action1 so each emitted value reaches handleApplyCashResult of the
 * AccountWithdrawalActivity captured by create.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.UserInfoModel;

import rx.functions.Action1;

final class AccountWithdrawalApplyCashResultAction implements Action1 {
  private final AccountWithdrawalActivity activity;

  private AccountWithdrawalApplyCashResultAction(AccountWithdrawalActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(AccountWithdrawalActivity activity) {
    return new AccountWithdrawalApplyCashResultAction(activity);
  }

  @Override
  public void call(Object result) {
    // The value must be a UserInfoModel; any other type throws ClassCastException here, while null
    // passes the cast.
    activity.handleApplyCashResult((UserInfoModel) result);
  }
}
