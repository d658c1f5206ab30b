/*
 * Shared, stateless dialog button callback: every click on a MaterialDialog button it is attached
 * to goes to the static SettingDatePriceActivity.onCancelDelete with the dialog and the pressed
 * action.
 */
package com.cyreto.tourguide.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class SettingDatePriceConfirmCallback implements MaterialDialog.SingleButtonCallback {
    private static final SettingDatePriceConfirmCallback instance = new SettingDatePriceConfirmCallback();

    private SettingDatePriceConfirmCallback() {
    }

    public static MaterialDialog.SingleButtonCallback getInstance() {
        return instance;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        SettingDatePriceActivity.onCancelDelete(materialDialog, dialogAction);
    }
}
