package com.cyreto.tourguide.activity;

import rx.functions.Action1;

/**
 * Holds no state, so one shared instance is reused; errors go to static onApplyCashError.
 */
final class AccountWithdrawalErrorAction2 implements Action1 {
  private static final AccountWithdrawalErrorAction2 INSTANCE = new AccountWithdrawalErrorAction2();

  private AccountWithdrawalErrorAction2() {
  }

  @Override
  public void call(Object arg0) {
    AccountWithdrawalActivity.onApplyCashError((Throwable) arg0);
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }
}
