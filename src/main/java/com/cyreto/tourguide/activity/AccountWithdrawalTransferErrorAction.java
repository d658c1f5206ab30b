/*
 * Adapts the static AccountWithdrawalActivity.onTransferError to RxJava's Action1 for use as an
 * error callback; one shared instance is enough because it holds no state.
 */
package com.cyreto.tourguide.activity;

import rx.functions.Action1;

final class AccountWithdrawalTransferErrorAction implements Action1 {
    private static final AccountWithdrawalTransferErrorAction instance = new AccountWithdrawalTransferErrorAction();

    private AccountWithdrawalTransferErrorAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        AccountWithdrawalActivity.onTransferError((Throwable) obj);
    }
}
