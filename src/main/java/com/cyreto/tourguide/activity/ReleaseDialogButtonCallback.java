/*
 * Dialog button callback bound to a ReleaseActivity and an int position; each press calls
 * deleteImage with that position plus the dialog and the pressed action.
 */
package com.cyreto.tourguide.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class ReleaseDialogButtonCallback implements MaterialDialog.SingleButtonCallback {
  private final ReleaseActivity owner;

  /**
   * Captured at creation, so the callback acts on the position it was made for, even if pressed
   * later.
   */
  private final int position;

  private ReleaseDialogButtonCallback(ReleaseActivity owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
    owner.deleteImage(position, dialog, which);
  }

  public static MaterialDialog.SingleButtonCallback create(ReleaseActivity owner, int position) {
    return new ReleaseDialogButtonCallback(owner, position);
  }
}
