package com.cyreto.tourguide.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Holds no state, so one shared instance is reused; every press dismisses its dialog.
 */
final class ReleaseDialogStaticCallback implements MaterialDialog.SingleButtonCallback {
  private static final ReleaseDialogStaticCallback INSTANCE = new ReleaseDialogStaticCallback();

  private ReleaseDialogStaticCallback() {
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
    dialog.dismiss();
  }

  public static MaterialDialog.SingleButtonCallback getInstance() {
    return INSTANCE;
  }
}
