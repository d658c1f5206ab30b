package com.cyreto.tourguide.activity;

import android.graphics.Color;
import android.view.View;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.models.Day;

/**
 * Adapter for the current month's grid; it reports itself as grid 0 in the activity's selection
 * fields.
 */
class SettingDatePriceMonthAdapter extends BaseRecyclerViewAdapter<Day, SettingDatePriceActivity.ViewHolder> {
    final SettingDatePriceActivity activity;

    SettingDatePriceMonthAdapter(SettingDatePriceActivity settingDatePriceActivity, int layoutId, int viewId) {
        super(layoutId, viewId);
        this.activity = settingDatePriceActivity;
    }

    @Override
    protected void bindView(SettingDatePriceActivity.ViewHolder holder, Day day, int position, int viewType) {
        bindViewHolder(holder, day, position, viewType);
    }

    @Override
    protected BaseViewHolder getViewHolder(View rootView, int viewType) {
        return createViewHolder(rootView, viewType);
    }

    protected SettingDatePriceActivity.ViewHolder createViewHolder(View itemView, int viewType) {
        return this.activity.new ViewHolder(itemView);
    }

    /**
     * Selected cells get an orange background, other cells white. Past days show grey text and
     * blank cells show no text.
     */
    protected void bindViewHolder(final SettingDatePriceActivity.ViewHolder holder, final Day day, final int position, final int viewType) {
        int priceColor = Color.WHITE;
        holder.vg_root.setBackgroundColor(day.getState() == 1 ? this.activity.getResources().getColor(R.color.orange) : Color.WHITE);
        holder.vg_root.setClickable(!(day.getState() == -1 || day.getNumber() == 0));
        holder.vg_root.setOnClickListener(v -> onDayClick(holder, day, position, v));
        holder.tv_date.setTextColor(day.getState() == -1 ? this.activity.getResources().getColor(R.color.bg_grey) : Color.BLACK);
        holder.tv_date.setText(day.getNumber() == 0 ? "" : day.getNumber() + "");
        if (day.getState() == -1) {
            priceColor = this.activity.getResources().getColor(R.color.bg_grey);
        } else if (day.getState() != 1) {
            priceColor = this.activity.getResources().getColor(R.color.orange);
        }
        holder.tv_price.setTextColor(priceColor);
        holder.tv_price.setText(day.getPrice() == 0 ? "" : day.getPrice() + "");
        // The first column of each seven-cell row gets no vertical divider.
        holder.v_line_vertical.setVisibility(position % 7 == 0 ? View.GONE : View.VISIBLE);
    }

    void onDayClick(SettingDatePriceActivity.ViewHolder holder, Day day, int position, View v) {
        selectDay(holder, day, position);
    }

    /**
     * Keeps a single selection across all three grids. The old grid is redrawn before the checked
     * fields move here. Clicking the same day only toggles it; a past day or a blank cell, which
     * a tap still reaches, changes nothing.
     */
    protected void selectDay(SettingDatePriceActivity.ViewHolder holder, Day day, int position) {
        int priceColor = Color.WHITE;
        // clear the previous selection for a day that can be chosen, unless it is clicked again
        if (day.getState() != -1 && day.getNumber() != 0 && !(this.activity.checkedMonth == 0 && position == this.activity.checkedPosition)) {
            this.activity.changeCheckedState(this.activity.checkedMonth, this.activity.checkedPosition);
        }
        if (day.getState() != -1 && day.getNumber() != 0) {
            // Toggles 0 and 1; any other state stays unchanged.
            int state = day.getState() == 0 ? 1 : day.getState() == 1 ? 0 : day.getState();
            day.setState(state);
            holder.vg_root.setBackgroundColor(day.getState() == 1 ? this.activity.getResources().getColor(R.color.orange) : Color.WHITE);
            if (day.getState() != 1) {
                priceColor = this.activity.getResources().getColor(R.color.orange);
            }
            holder.tv_price.setTextColor(priceColor);
            this.activity.partialRefresh(this.activity.checkedMonth);
            this.activity.checkedMonth = 0;
            this.activity.checkedPosition = position;
        }
    }
}
