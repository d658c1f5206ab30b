/*
 * Dialog button callback that passes the dialog and the pressed DialogAction unchanged to
 * onCarInfoConfirmed of the MeItemAddCarClickListener given to create.
 */
package com.cyreto.tourguide.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class MeItemAddCarDialogClickListener implements MaterialDialog.SingleButtonCallback {
  /**
   * Keeps that listener reachable for as long as the dialog holds this callback.
   */
  private final MeItemAddCarClickListener callback;

  private MeItemAddCarDialogClickListener(MeItemAddCarClickListener callback) {
    this.callback = callback;
  }

  public static MaterialDialog.SingleButtonCallback create(MeItemAddCarClickListener callback) {
    return new MeItemAddCarDialogClickListener(callback);
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction action) {
    // The action is passed through as is, so onCarInfoConfirmed decides what each button means.
    callback.onCarInfoConfirmed(dialog, action);
  }
}
