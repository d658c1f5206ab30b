package com.cyreto.tourguide.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * It is stateless, so one shared instance is reused. It dismisses the dialog itself, so it keeps
 * no adapter or item alive.
 */
final class MienActivityDialogDismissListener implements MaterialDialog.SingleButtonCallback {
  private static final MienActivityDialogDismissListener instance = new MienActivityDialogDismissListener();

  private MienActivityDialogDismissListener() {}

  public static MaterialDialog.SingleButtonCallback getInstance() {
    return instance;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction action) {
    dialog.dismiss();
  }
}
