/*
 * Forwards each click to the static DialogUtil.Builder.onDialogClick, passing the DialogUtil
 * captured at creation together with the clicked view; instances come only from create.
 */
package com.cyreto.tourguide.utils;

import android.view.View;


final class DialogButtonClickListener implements View.OnClickListener {

    private final DialogUtil util;

    private DialogButtonClickListener(DialogUtil util) {
        this.util = util;
    }

    public static View.OnClickListener create(DialogUtil util) {
        return new DialogButtonClickListener(util);
    }

    @Override
    public void onClick(View view) {
        DialogUtil.Builder.onDialogClick(util, view);
    }
}
