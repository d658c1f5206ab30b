/*
 * Stateless RxJava error callback that casts each received value to Throwable and forwards it to
 * the static AccountWithdrawalActivity.onApplyCashError.
 */
package com.cyreto.tourguide.activity;

import rx.functions.Action1;

final class AccountWithdrawalApplyCashErrorAction implements Action1 {
  /**
   * Holds no fields, so one shared instance serves every caller.
   */
  private static final AccountWithdrawalApplyCashErrorAction INSTANCE = new AccountWithdrawalApplyCashErrorAction();

  private AccountWithdrawalApplyCashErrorAction() {
  }

  @Override
  public void call(Object arg0) {
    AccountWithdrawalActivity.onApplyCashError((Throwable) arg0);
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }
}
