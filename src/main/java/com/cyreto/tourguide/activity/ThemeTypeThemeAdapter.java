package com.cyreto.tourguide.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;

/**
 * Theme list adapter for ThemeTypeActivity: one check box per theme, any number may be checked.
 */
class ThemeTypeThemeAdapter extends BaseRecyclerViewAdapter<ThemeTypeActivity.ThemeItem, ThemeTypeActivity.ThemeHolder> {
    final ThemeTypeActivity activity;

    ThemeTypeThemeAdapter(ThemeTypeActivity activity, int layoutId, int clickId) {
        super(layoutId, clickId);
        this.activity = activity;
    }

    @Override
    protected ThemeTypeActivity.ThemeHolder getViewHolder(View view, int viewType) {
        return activity.new ThemeHolder(view);
    }

    @Override
    protected void bindView(ThemeTypeActivity.ThemeHolder holder, ThemeTypeActivity.ThemeItem item, int position, int viewType) {
        holder.cb_theme.setText(item.name);
        // The old listener is dropped before setChecked, so rebinding a recycled row does not
        // report a change for the previous item.
        holder.cb_theme.setOnCheckedChangeListener(null);
        holder.cb_theme.setChecked(item.checked);
        holder.cb_theme.setOnCheckedChangeListener(ThemeTypeCheckedChangeListener.create(this, item));
    }

    void onItemChecked(ThemeTypeActivity.ThemeItem item, CompoundButton button, boolean checked) {
        item.checked = checked;
    }
}
