package com.cyreto.tourguide.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog button callback that hands the captured activity, the dialog and the pressed action to
 * BaseActivity.logout2.
 */
final class BaseActivityDialogCallback implements MaterialDialog.SingleButtonCallback {
    private final BaseActivity activity;

    private BaseActivityDialogCallback(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public static MaterialDialog.SingleButtonCallback create(BaseActivity baseActivity) {
        return new BaseActivityDialogCallback(baseActivity);
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        BaseActivity.logout2(this.activity, materialDialog, dialogAction);
    }
}
