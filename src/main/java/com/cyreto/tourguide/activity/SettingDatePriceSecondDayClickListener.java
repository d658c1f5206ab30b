package com.cyreto.tourguide.activity;

import android.view.View;

import com.cyreto.tourguide.models.Day;

/**
 * Captures holder, day and position at bind time. A click therefore reports the values from
 * binding, not the holder's current contents.
 */
final class SettingDatePriceSecondDayClickListener implements View.OnClickListener {
    private final SettingDatePriceNextMonthAdapter owner;
    private final SettingDatePriceActivity.ViewHolder holder;
    private final Day day;
    private final int position;

    private SettingDatePriceSecondDayClickListener(SettingDatePriceNextMonthAdapter owner, SettingDatePriceActivity.ViewHolder viewHolder, Day day, int i) {
        this.owner = owner;
        this.holder = viewHolder;
        this.day = day;
        this.position = i;
    }

    public static View.OnClickListener create(SettingDatePriceNextMonthAdapter owner, SettingDatePriceActivity.ViewHolder viewHolder, Day day, int i) {
        return new SettingDatePriceSecondDayClickListener(owner, viewHolder, day, i);
    }

    @Override
    public void onClick(View view) {
        // Arguments reach SettingDatePriceNextMonthAdapter in the order owner, holder, day,
        // position, view.
        this.owner.onDayClick(this.holder, this.day, this.position, view);
    }
}
