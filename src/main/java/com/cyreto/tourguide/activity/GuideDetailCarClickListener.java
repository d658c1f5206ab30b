/*
 * Turns a click into a call to GuideDetailActivity.onCarClick for the activity captured by create.
 */
package com.cyreto.tourguide.activity;

import android.view.View;


final class GuideDetailCarClickListener implements View.OnClickListener {
    private final GuideDetailActivity activity;

    private GuideDetailCarClickListener(GuideDetailActivity guideDetailActivity) {
        this.activity = guideDetailActivity;
    }

    public static View.OnClickListener create(GuideDetailActivity guideDetailActivity) {
        return new GuideDetailCarClickListener(guideDetailActivity);
    }

    @Override
    public void onClick(View view) {
        // onCarClick is static, so the stored activity is passed in as its first argument.
        GuideDetailActivity.onCarClick(this.activity, view);
    }
}
