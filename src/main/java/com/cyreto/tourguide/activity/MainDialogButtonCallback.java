package com.cyreto.tourguide.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;


/**
 * Forwards both the dialog and the pressed action to openAppSettings, so the activity receives
 * which button was used.
 */
final class MainDialogButtonCallback implements MaterialDialog.SingleButtonCallback {
    private final MainActivity activity;

    private MainDialogButtonCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static MaterialDialog.SingleButtonCallback create(MainActivity mainActivity) {
        return new MainDialogButtonCallback(mainActivity);
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        this.activity.openAppSettings(materialDialog, dialogAction);
    }
}
