package com.cyreto.tourguide.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * It is stateless, so one shared instance is reused. It calls the static
 * MeItemAddCarClickListener.dismissDialog, so it holds no activity or callback.
 */
final class MeActivityDialogDismissListener implements MaterialDialog.SingleButtonCallback {
  private static final MeActivityDialogDismissListener instance = new MeActivityDialogDismissListener();

  private MeActivityDialogDismissListener() {}

  public static MaterialDialog.SingleButtonCallback getInstance() {
    return instance;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction action) {
    MeItemAddCarClickListener.dismissDialog(dialog, action);
  }
}
