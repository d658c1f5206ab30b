package com.cyreto.tourguide.activity;

import android.view.View;

/**
 * Click listener that calls checkAndPublish on the captured activity and forwards the clicked
 * view.
 */
final class ConfirmReleaseBackClickListener implements View.OnClickListener {
    private final ConfirmReleaseActivity activity;

    private ConfirmReleaseBackClickListener(ConfirmReleaseActivity confirmReleaseActivity) {
        this.activity = confirmReleaseActivity;
    }

    public static View.OnClickListener create(ConfirmReleaseActivity confirmReleaseActivity) {
        return new ConfirmReleaseBackClickListener(confirmReleaseActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.checkAndPublish(view);
    }
}
