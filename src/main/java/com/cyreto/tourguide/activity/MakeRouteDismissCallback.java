package com.cyreto.tourguide.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;


final class MakeRouteDismissCallback implements MaterialDialog.SingleButtonCallback {
    /**
     * Captures nothing, so one shared instance serves every dialog; the click dismisses the dialog.
     */
    private static final MakeRouteDismissCallback INSTANCE = new MakeRouteDismissCallback();

    private MakeRouteDismissCallback() {
    }

    public static MaterialDialog.SingleButtonCallback create() {
        return INSTANCE;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        materialDialog.dismiss();
    }
}
