/*
 * Binds one Bank to a row click: a click calls onDeleteClick on the BankAdapter with that bank and
 * the clicked view.
 */
package com.cyreto.tourguide.activity;

import android.view.View;

import com.cyreto.tourguide.models.Bank;


final class ManageBankItemClickListener implements View.OnClickListener {
    private final ManageBankActivity.BankAdapter host;
    /**
     * This field is fixed at create, so each row's listener reports its own bank whichever view is
     * clicked.
     */
    private final Bank bank;

    private ManageBankItemClickListener(ManageBankActivity.BankAdapter host, Bank bank) {
        this.host = host;
        this.bank = bank;
    }

    public static View.OnClickListener create(ManageBankActivity.BankAdapter host, Bank bank) {
        return new ManageBankItemClickListener(host, bank);
    }

    @Override
    public void onClick(View view) {
        this.host.onDeleteClick(this.bank, view);
    }
}
