package com.cyreto.tourguide.activity;

import android.view.View;


/**
 * Forwards clicks to onExitClick. The listener keeps the activity reachable while the view holds
 * it.
 */
final class MeSecondClickListener implements View.OnClickListener {
    private final MeActivity activity;

    private MeSecondClickListener(MeActivity meActivity) {
        this.activity = meActivity;
    }

    public static View.OnClickListener create(MeActivity meActivity) {
        return new MeSecondClickListener(meActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onExitClick(view);
    }
}
