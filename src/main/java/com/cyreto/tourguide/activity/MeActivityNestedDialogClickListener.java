package com.cyreto.tourguide.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Passes the dialog and the pressed DialogAction unchanged to onCarInfoConfirmed, so that method
 * decides what each button does.
 */
final class MeActivityNestedDialogClickListener implements MaterialDialog.SingleButtonCallback {
  private final MeItemAddCarClickListener callback;

  private MeActivityNestedDialogClickListener(MeItemAddCarClickListener callback) {
    this.callback = callback;
  }

  public static MaterialDialog.SingleButtonCallback create(MeItemAddCarClickListener callback) {
    return new MeActivityNestedDialogClickListener(callback);
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction action) {
    callback.onCarInfoConfirmed(dialog, action);
  }
}
