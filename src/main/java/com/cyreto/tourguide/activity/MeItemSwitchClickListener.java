/*
 * Click listener on the car switch when car info exists. The toggling itself is handled in
 * MeItemSwitchStateListener.
 */
package com.cyreto.tourguide.activity;

import android.view.View;

class MeItemSwitchClickListener implements View.OnClickListener {
    final MeItemAdapter adapter;
    final MeActivity.ViewHolder holder;

    MeItemSwitchClickListener(MeItemAdapter adapter, MeActivity.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.sv_switch.isOpened();
    }
}
