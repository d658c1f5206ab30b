package com.cyreto.tourguide.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Holds no state, so one shared instance is reused; every press goes to static
 * ReleaseActivity$2.dismissDialog with its dialog.
 */
final class ReleaseDialogStaticCallback implements MaterialDialog.SingleButtonCallback {
  private static final ReleaseDialogStaticCallback INSTANCE = new ReleaseDialogStaticCallback();

  private ReleaseDialogStaticCallback() {
  }

  @Override
  public void onClick(MaterialDialog arg0, DialogAction arg1) {
    ReleaseActivity$2.dismissDialog(arg0, arg1);
  }

  public static MaterialDialog.SingleButtonCallback getInstance() {
    return INSTANCE;
  }
}
