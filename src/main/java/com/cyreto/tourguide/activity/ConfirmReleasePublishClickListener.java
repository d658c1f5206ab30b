/*
 * Turns a click into a call to ConfirmReleaseActivity.checkAndPublish, passing along the clicked
 * view; create binds the activity, so the listener always acts on that one instance.
 */
package com.cyreto.tourguide.activity;

import android.view.View;

final class ConfirmReleasePublishClickListener implements View.OnClickListener {
    private final ConfirmReleaseActivity activity;

    private ConfirmReleasePublishClickListener(ConfirmReleaseActivity confirmReleaseActivity) {
        this.activity = confirmReleaseActivity;
    }

    public static View.OnClickListener create(ConfirmReleaseActivity confirmReleaseActivity) {
        return new ConfirmReleasePublishClickListener(confirmReleaseActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.checkAndPublish(view);
    }
}
