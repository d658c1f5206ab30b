/*
 * Relays a click to onExitClick on the MeActivity bound at create and passes the clicked view.
 * Each create call builds a new listener.
 */
package com.cyreto.tourguide.activity;

import android.view.View;


final class MeExitClickListener implements View.OnClickListener {
    private final MeActivity activity;

    private MeExitClickListener(MeActivity meActivity) {
        this.activity = meActivity;
    }

    public static View.OnClickListener create(MeActivity meActivity) {
        return new MeExitClickListener(meActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onExitClick(view);
    }
}
