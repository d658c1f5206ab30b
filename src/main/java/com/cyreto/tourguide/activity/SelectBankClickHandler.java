/*
 * Click listener bound to one SelectBankActivity; each click passes its view to onAddClick, and
 * create is the only way to build one.
 */
package com.cyreto.tourguide.activity;

import android.view.View;

final class SelectBankClickHandler implements View.OnClickListener {
  private final SelectBankActivity activity;

  private SelectBankClickHandler(SelectBankActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onAddClick(view);
  }

  public static View.OnClickListener create(SelectBankActivity activity) {
    return new SelectBankClickHandler(activity);
  }
}
