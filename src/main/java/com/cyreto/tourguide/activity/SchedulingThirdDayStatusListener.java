package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.adapter.MonthAdapter;
import com.cyreto.tourguide.models.Day;

/**
 * Calls onMonthDayClicked; each of the three listeners targets a different month handler, so keep
 * them distinct.
 */
final class SchedulingThirdDayStatusListener implements MonthAdapter.StatusChangeListener {
  private final SchedulingActivity activity;

  private SchedulingThirdDayStatusListener(SchedulingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void statusChange(Day arg0, int arg1) {
    activity.onMonthDayClicked(arg0, arg1);
  }

  public static MonthAdapter.StatusChangeListener create(SchedulingActivity activity) {
    return new SchedulingThirdDayStatusListener(activity);
  }
}
