/*
 * Sends a view click to goToMien on the MainActivity bound at create, and passes the clicked view
 * through.
 */
package com.cyreto.tourguide.activity;

import android.view.View;


final class MainClickListener implements View.OnClickListener {
    private final MainActivity activity;

    private MainClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Each call returns a new listener instance.
     */
    public static View.OnClickListener create(MainActivity mainActivity) {
        return new MainClickListener(mainActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.goToMien(view);
    }
}
