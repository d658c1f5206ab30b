/*
 * Routes a MaterialDialog button press to onLogoutConfirmed on the MeActivity bound at create, and
 * passes along the dialog and the pressed DialogAction.
 */
package com.cyreto.tourguide.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;


final class MeDialogCallback implements MaterialDialog.SingleButtonCallback {
    private final MeActivity activity;

    private MeDialogCallback(MeActivity meActivity) {
        this.activity = meActivity;
    }

    /**
     * Each call makes a new callback; unlike MeDismissCallback, it keeps a reference to the
     * activity.
     */
    public static MaterialDialog.SingleButtonCallback create(MeActivity meActivity) {
        return new MeDialogCallback(meActivity);
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        this.activity.onLogoutConfirmed(materialDialog, dialogAction);
    }
}
