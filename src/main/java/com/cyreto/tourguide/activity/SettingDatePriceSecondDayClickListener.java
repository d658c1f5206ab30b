/*
 * Uses the same capture-and-replay pattern as SettingDatePriceDayClickListener, but for
 * SettingDatePriceNextMonthAdapter: create records a view holder, a Day and a position, and each
 * click hands them back with the clicked view to that adapter's onDayClick.
 */
package com.cyreto.tourguide.activity;

import android.view.View;

import com.cyreto.tourguide.models.Day;

final class SettingDatePriceSecondDayClickListener implements View.OnClickListener {
    private final SettingDatePriceNextMonthAdapter owner;
    private final SettingDatePriceActivity.ViewHolder holder;
    private final Day day;
    /**
     * Recorded at creation; a later click reports this stored index even if the cell has moved
     * since.
     */
    private final int position;

    private SettingDatePriceSecondDayClickListener(SettingDatePriceNextMonthAdapter owner, SettingDatePriceActivity.ViewHolder viewHolder, Day day, int position) {
        this.owner = owner;
        this.holder = viewHolder;
        this.day = day;
        this.position = position;
    }

    public static View.OnClickListener create(SettingDatePriceNextMonthAdapter owner, SettingDatePriceActivity.ViewHolder viewHolder, Day day, int position) {
        return new SettingDatePriceSecondDayClickListener(owner, viewHolder, day, position);
    }

    @Override
    public void onClick(View view) {
        // Arguments reach SettingDatePriceNextMonthAdapter in the order owner, holder, day,
        // position, view.
        this.owner.onDayClick(this.holder, this.day, this.position, view);
    }
}
