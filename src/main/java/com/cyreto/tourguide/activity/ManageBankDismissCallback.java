package com.cyreto.tourguide.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;


final class ManageBankDismissCallback implements MaterialDialog.SingleButtonCallback {
    /**
     * No captured state, so create always returns this single instance; clicks dismiss the dialog.
     */
    private static final ManageBankDismissCallback INSTANCE = new ManageBankDismissCallback();

    private ManageBankDismissCallback() {
    }

    public static MaterialDialog.SingleButtonCallback create() {
        return INSTANCE;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        materialDialog.dismiss();
    }
}
