/*
 * Adapts a MaterialDialog single-button callback to MainActivity, so the activity's method
 * receives both the dialog and the action that was pressed.
 */
package com.cyreto.tourguide.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;


/**
 * Has the same signature as MainDialogButtonCallback but calls finishOnDecline, which closes the main
 * screen.
 */
final class MainDialogCallback implements MaterialDialog.SingleButtonCallback {
    private final MainActivity activity;

    private MainDialogCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static MaterialDialog.SingleButtonCallback create(MainActivity mainActivity) {
        return new MainDialogCallback(mainActivity);
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        // The pressed DialogAction is passed on unfiltered, so any choice between buttons is made
        // in finishOnDecline, not here.
        this.activity.finishOnDecline(materialDialog, dialogAction);
    }
}
