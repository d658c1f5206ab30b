/*
 * A stateless dialog callback that hands the dialog and the action to the static
 * MeActivity.dismissDialog. No activity is captured, so create returns one shared instance.
 */
package com.cyreto.tourguide.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;


final class MeDismissCallback implements MaterialDialog.SingleButtonCallback {
    private static final MeDismissCallback INSTANCE = new MeDismissCallback();

    private MeDismissCallback() {
    }

    public static MaterialDialog.SingleButtonCallback create() {
        return INSTANCE;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        MeActivity.dismissDialog(materialDialog, dialogAction);
    }
}
