/*
 * Routes a click to onMakeClick on the MakeRouteActivity passed to create. MakeRouteClickListener
 * is the sibling listener that goes to removeLastLine instead.
 */
package com.cyreto.tourguide.activity;

import android.view.View;


final class MakeRouteSaveClickListener implements View.OnClickListener {
    private final MakeRouteActivity activity;

    private MakeRouteSaveClickListener(MakeRouteActivity makeRouteActivity) {
        this.activity = makeRouteActivity;
    }

    public static View.OnClickListener create(MakeRouteActivity makeRouteActivity) {
        return new MakeRouteSaveClickListener(makeRouteActivity);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is handed on unchanged.
        this.activity.onMakeClick(view);
    }
}
