/*
 * Captures a view holder, a Day and a position when create is called, then replays them with the
 * clicked view to SettingDatePriceMonthAdapter.onDayClick, so the adapter gets a cell's context
 * without a lookup at click time.
 */
package com.cyreto.tourguide.activity;

import android.view.View;

import com.cyreto.tourguide.models.Day;

final class SettingDatePriceDayClickListener implements View.OnClickListener {
    private final SettingDatePriceMonthAdapter owner;
    private final SettingDatePriceActivity.ViewHolder holder;
    private final Day day;
    /**
     * Fixed at creation; a click reports this value, not the cell's position at the time of the
     * click.
     */
    private final int position;

    private SettingDatePriceDayClickListener(SettingDatePriceMonthAdapter owner, SettingDatePriceActivity.ViewHolder viewHolder, Day day, int position) {
        this.owner = owner;
        this.holder = viewHolder;
        this.day = day;
        this.position = position;
    }

    public static View.OnClickListener create(SettingDatePriceMonthAdapter owner, SettingDatePriceActivity.ViewHolder viewHolder, Day day, int position) {
        return new SettingDatePriceDayClickListener(owner, viewHolder, day, position);
    }

    @Override
    public void onClick(View view) {
        this.owner.onDayClick(this.holder, this.day, this.position, view);
    }
}
