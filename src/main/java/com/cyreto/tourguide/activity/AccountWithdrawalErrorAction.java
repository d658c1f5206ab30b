/*
 * Adapts an Action1 so each error value is handed to onUserInfoError of the
 * AccountWithdrawalActivity passed to create.
 */
package com.cyreto.tourguide.activity;

import rx.functions.Action1;

final class AccountWithdrawalErrorAction implements Action1 {
  private final AccountWithdrawalActivity activity;

  private AccountWithdrawalErrorAction(AccountWithdrawalActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(AccountWithdrawalActivity activity) {
    return new AccountWithdrawalErrorAction(activity);
  }

  @Override
  public void call(Object error) {
    // A value that is not a Throwable throws ClassCastException before onUserInfoError runs.
    activity.onUserInfoError((Throwable) error);
  }
}
