package com.cyreto.tourguide.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;


/**
 * Carries two indices, fixed when the dialog was built, into deleteImage on MakeRouteActivity
 * together with the dialog and pressed action.
 */
final class MakeRouteDialogCallback implements MaterialDialog.SingleButtonCallback {
    private final MakeRouteActivity host;
    /**
     * Not re-read at click time, so both indices must still address the same image when the button
     * is pressed.
     */
    private final int firstIndex;
    private final int secondIndex;

    private MakeRouteDialogCallback(MakeRouteActivity host, int firstIndex, int secondIndex) {
        this.host = host;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    public static MaterialDialog.SingleButtonCallback create(MakeRouteActivity host, int firstIndex, int secondIndex) {
        return new MakeRouteDialogCallback(host, firstIndex, secondIndex);
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        this.host.deleteImage(this.firstIndex, this.secondIndex, materialDialog, dialogAction);
    }
}
