/*
 * Carries one Bank, fixed when the dialog is built, into onDeleteConfirmed on a
 * ManageBankActivity.BankAdapter, together with the dialog and the pressed action.
 */
package com.cyreto.tourguide.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cyreto.tourguide.models.Bank;


final class ManageBankDialogCallback implements MaterialDialog.SingleButtonCallback {
    private final ManageBankActivity.BankAdapter host;
    /**
     * This field is final and set only once, so the confirmation always names the bank chosen when
     * create was called.
     */
    private final Bank bank;

    private ManageBankDialogCallback(ManageBankActivity.BankAdapter host, Bank bank) {
        this.host = host;
        this.bank = bank;
    }

    public static MaterialDialog.SingleButtonCallback create(ManageBankActivity.BankAdapter host, Bank bank) {
        return new ManageBankDialogCallback(host, bank);
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        this.host.onDeleteConfirmed(this.bank, materialDialog, dialogAction);
    }
}
