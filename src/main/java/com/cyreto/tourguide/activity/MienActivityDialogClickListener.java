/*
 * Dialog button callback bound to one MienImageItem; a press passes that item, the dialog and the
 * action to onDeleteConfirmed of the ImageAdapter given to create.
 */
package com.cyreto.tourguide.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class MienActivityDialogClickListener implements MaterialDialog.SingleButtonCallback {
  private final MienActivity.ImageAdapter adapter;

  /**
   * Captured at creation, so the confirmation refers to the item this dialog was built for.
   */
  private final MienActivity.MienImageItem item;

  private MienActivityDialogClickListener(MienActivity.ImageAdapter adapter, MienActivity.MienImageItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  public static MaterialDialog.SingleButtonCallback create(MienActivity.ImageAdapter adapter, MienActivity.MienImageItem item) {
    return new MienActivityDialogClickListener(adapter, item);
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction action) {
    // Every button press reaches onDeleteConfirmed, which gets the action to tell which button was
    // pressed.
    adapter.onDeleteConfirmed(item, dialog, action);
  }
}
