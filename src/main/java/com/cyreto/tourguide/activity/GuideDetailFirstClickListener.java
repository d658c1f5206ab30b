package com.cyreto.tourguide.activity;

import android.view.View;


/**
 * Forwards clicks to onBackClick. Each create call builds a new instance, so two listeners are
 * never the same object.
 */
final class GuideDetailFirstClickListener implements View.OnClickListener {
    private final GuideDetailActivity activity;

    private GuideDetailFirstClickListener(GuideDetailActivity guideDetailActivity) {
        this.activity = guideDetailActivity;
    }

    public static View.OnClickListener create(GuideDetailActivity guideDetailActivity) {
        return new GuideDetailFirstClickListener(guideDetailActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
