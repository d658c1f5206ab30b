/*
 * Keeps the car switch off while no car info exists. Whichever way the user toggles it, the switch
 * is set back to off and the row text to not_have, and nothing is sent to the server.
 */
package com.cyreto.tourguide.activity;

import ch.ielse.view.SwitchView;

import com.cyreto.tourguide.R;

class MeItemNoCarSwitchListener implements SwitchView.OnStateChangedListener {
    final MeItemAdapter adapter;
    final MeActivity.ViewHolder holder;

    MeItemNoCarSwitchListener(MeItemAdapter adapter, MeActivity.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void toggleToOn(SwitchView view) {
        view.toggleSwitch(false);
        holder.tv_info.setText(R.string.not_have);
    }

    @Override
    public void toggleToOff(SwitchView view) {
        view.toggleSwitch(false);
        holder.tv_info.setText(R.string.not_have);
    }
}
