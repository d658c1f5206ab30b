/*
 * Forwards a click to removeLastLine on the MakeRouteActivity captured by create, and gives that
 * method the clicked view.
 */
package com.cyreto.tourguide.activity;

import android.view.View;


final class MakeRouteClickListener implements View.OnClickListener {
    private final MakeRouteActivity activity;

    private MakeRouteClickListener(MakeRouteActivity makeRouteActivity) {
        this.activity = makeRouteActivity;
    }

    /**
     * Each call makes a separate listener for its activity.
     */
    public static View.OnClickListener create(MakeRouteActivity makeRouteActivity) {
        return new MakeRouteClickListener(makeRouteActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.removeLastLine(view);
    }
}
