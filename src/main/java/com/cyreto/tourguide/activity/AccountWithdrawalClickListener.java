/*
 * Relays a view click to openManageBank on the AccountWithdrawalActivity it was built with, and
 * passes the clicked view through unchanged.
 */
package com.cyreto.tourguide.activity;

import android.view.View;


final class AccountWithdrawalClickListener implements View.OnClickListener {
    private final AccountWithdrawalActivity activity;

    private AccountWithdrawalClickListener(AccountWithdrawalActivity accountWithdrawalActivity) {
        this.activity = accountWithdrawalActivity;
    }

    /**
     * Each call makes a new listener tied to the given activity.
     */
    public static View.OnClickListener create(AccountWithdrawalActivity accountWithdrawalActivity) {
        return new AccountWithdrawalClickListener(accountWithdrawalActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.openManageBank(view);
    }
}
