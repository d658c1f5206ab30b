/*
 * Click listener that captures a SelectBankActivity and one Bank at creation; each click calls
 * onRootClick with that bank and the clicked view.
 */
package com.cyreto.tourguide.activity;

import android.view.View;

import com.cyreto.tourguide.models.Bank;

final class SelectBankItemClickHandler implements View.OnClickListener {
  private final SelectBankActivity owner;

  /**
   * Fixed per listener, so each bank needs its own instance.
   */
  private final Bank bank;

  private SelectBankItemClickHandler(SelectBankActivity owner, Bank bank) {
    this.owner = owner;
    this.bank = bank;
  }

  @Override
  public void onClick(View view) {
    owner.onRootClick(bank, view);
  }

  public static View.OnClickListener create(SelectBankActivity owner, Bank bank) {
    return new SelectBankItemClickHandler(owner, bank);
  }
}
