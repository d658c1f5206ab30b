package com.cyreto.tourguide.activity;

import android.view.View;


/**
 * Forwards clicks to onPortraitClick. Each create call builds a new instance bound to the given
 * activity.
 */
final class GuideDetailSecondClickListener implements View.OnClickListener {
    private final GuideDetailActivity activity;

    private GuideDetailSecondClickListener(GuideDetailActivity guideDetailActivity) {
        this.activity = guideDetailActivity;
    }

    public static View.OnClickListener create(GuideDetailActivity guideDetailActivity) {
        return new GuideDetailSecondClickListener(guideDetailActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onPortraitClick(view);
    }
}
