package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.UserInfoModel;

import rx.functions.Action1;

/**
 * Passes the emitted value to handleApplyCashResult. It must be a UserInfoModel, otherwise the
 * cast throws ClassCastException.
 */
final class AccountWithdrawalUserInfoAction2 implements Action1 {
  private final AccountWithdrawalActivity activity;

  private AccountWithdrawalUserInfoAction2(AccountWithdrawalActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(AccountWithdrawalActivity activity) {
    return new AccountWithdrawalUserInfoAction2(activity);
  }

  @Override
  public void call(Object result) {
    activity.handleApplyCashResult((UserInfoModel) result);
  }
}
