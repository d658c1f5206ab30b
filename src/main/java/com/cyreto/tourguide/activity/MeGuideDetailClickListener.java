/*
 * Forwards a click to onGuideDetailClick on the MeActivity captured by create, with the clicked
 * view as the argument. Each create call yields a separate listener.
 */
package com.cyreto.tourguide.activity;

import android.view.View;


final class MeGuideDetailClickListener implements View.OnClickListener {
    private final MeActivity activity;

    private MeGuideDetailClickListener(MeActivity meActivity) {
        this.activity = meActivity;
    }

    public static View.OnClickListener create(MeActivity meActivity) {
        return new MeGuideDetailClickListener(meActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onGuideDetailClick(view);
    }
}
