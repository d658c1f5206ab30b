/*
 * Relays RadioGroup checked-change events to onTabChecked on the bound MainActivity, and passes
 * the group and the newly checked button id unchanged.
 */
package com.cyreto.tourguide.activity;

import android.widget.RadioGroup;


final class MainRadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final MainActivity activity;

    private MainRadioCheckedListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Each call builds a new listener.
     */
    public static RadioGroup.OnCheckedChangeListener create(MainActivity mainActivity) {
        return new MainRadioCheckedListener(mainActivity);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        this.activity.onTabChecked(radioGroup, i);
    }
}
