/*
 * Click listener capturing a SelectBankActivity and one Bank; each click calls onSelectedClick
 * with that bank and the view, whereas SelectBankItemClickHandler calls onRootClick.
 */
package com.cyreto.tourguide.activity;

import android.view.View;

import com.cyreto.tourguide.models.Bank;

final class SelectBankItemSecondClickHandler implements View.OnClickListener {
  private final SelectBankActivity owner;

  /**
   * Set once at creation and never changed.
   */
  private final Bank bank;

  private SelectBankItemSecondClickHandler(SelectBankActivity owner, Bank bank) {
    this.owner = owner;
    this.bank = bank;
  }

  @Override
  public void onClick(View view) {
    owner.onSelectedClick(bank, view);
  }

  public static View.OnClickListener create(SelectBankActivity owner, Bank bank) {
    return new SelectBankItemSecondClickHandler(owner, bank);
  }
}
