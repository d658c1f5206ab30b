/*
 * Dialog button callback bound to one SettingDatePriceActivity: each click passes the
 * MaterialDialog and the pressed DialogAction to onConfirmDelete. Unlike
 * SettingDatePriceConfirmCallback it holds an activity, so each activity needs its own instance.
 */
package com.cyreto.tourguide.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class SettingDatePriceDialogCallback implements MaterialDialog.SingleButtonCallback {
    private final SettingDatePriceActivity activity;

    private SettingDatePriceDialogCallback(SettingDatePriceActivity settingDatePriceActivity) {
        this.activity = settingDatePriceActivity;
    }

    public static MaterialDialog.SingleButtonCallback create(SettingDatePriceActivity settingDatePriceActivity) {
        return new SettingDatePriceDialogCallback(settingDatePriceActivity);
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        this.activity.onConfirmDelete(materialDialog, dialogAction);
    }
}
