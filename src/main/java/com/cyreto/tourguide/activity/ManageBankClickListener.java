/*
 * Passes a click to onAddBankClick on the ManageBankActivity bound at create. Per-row bank actions
 * use ManageBankItemClickListener, which calls the BankAdapter instead.
 */
package com.cyreto.tourguide.activity;

import android.view.View;


final class ManageBankClickListener implements View.OnClickListener {
    private final ManageBankActivity activity;

    private ManageBankClickListener(ManageBankActivity manageBankActivity) {
        this.activity = manageBankActivity;
    }

    /**
     * Each call makes a new instance.
     */
    public static View.OnClickListener create(ManageBankActivity manageBankActivity) {
        return new ManageBankClickListener(manageBankActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onAddBankClick(view);
    }
}
