/*
 * Handles a tap on the car switch when the user has no car info. It shows a dialog asking them to
 * set it, which opens MyCarActivity on confirm and only closes on cancel. Touching outside does
 * not dismiss the dialog.
 */
package com.cyreto.tourguide.activity;

import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cyreto.tourguide.R;

class MeItemAddCarClickListener implements View.OnClickListener {
    final MeItemAdapter adapter;

    MeItemAddCarClickListener(MeItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The adapter's owning activity is the dialog's context, and it also starts the next
        // screen.
        MaterialDialog dialog = new MaterialDialog.Builder(adapter.owner)
                .content(R.string.to_set_carinfo)
                .onPositive(this::onCarInfoConfirmed)
                .onNegative(MeItemAddCarClickListener::dismissDialog)
                .canceledOnTouchOutside(false)
                .build();
        dialog.setActionButton(DialogAction.POSITIVE, "确定");
        dialog.setActionButton(DialogAction.NEGATIVE, "取消");
        dialog.show();
    }

    /**
     * Positive-button handler. It starts MyCarActivity with a plain Intent and no extras.
     */
    final void onCarInfoConfirmed(MaterialDialog dialog, DialogAction dialogAction) {
        Intent intent = new Intent(adapter.owner, MyCarActivity.class);
        adapter.owner.startActivity(intent);
    }

    /**
     * Static because it needs only the dialog it is given.
     */
    static void dismissDialog(MaterialDialog materialDialog, DialogAction dialogAction) {
        materialDialog.dismiss();
    }
}
