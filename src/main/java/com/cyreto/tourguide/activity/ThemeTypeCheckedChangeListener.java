/*
 * Routes a compound button's state change to ThemeTypeThemeAdapter.onItemChecked together with the
 * ThemeItem bound at creation, so the adapter knows which item the toggled button stands for.
 */
package com.cyreto.tourguide.activity;

import android.widget.CompoundButton;

final class ThemeTypeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final ThemeTypeThemeAdapter owner;
    private final ThemeTypeActivity.ThemeItem item;

    private ThemeTypeCheckedChangeListener(ThemeTypeThemeAdapter owner, ThemeTypeActivity.ThemeItem themeItem) {
        this.owner = owner;
        this.item = themeItem;
    }

    public static CompoundButton.OnCheckedChangeListener create(ThemeTypeThemeAdapter owner, ThemeTypeActivity.ThemeItem themeItem) {
        return new ThemeTypeCheckedChangeListener(owner, themeItem);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // isChecked is the new state reported by the button, passed on unchanged.
        this.owner.onItemChecked(this.item, compoundButton, isChecked);
    }
}
