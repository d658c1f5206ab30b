package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.adapter.MonthAdapter;
import com.cyreto.tourguide.models.Day;

/**
 * Calls onThirdMonthDayClicked, passing the day and the int status unchanged, so attach it to
 * that adapter only.
 */
final class SchedulingThirdDayStatusListener implements MonthAdapter.StatusChangeListener {
  private final SchedulingActivity activity;

  private SchedulingThirdDayStatusListener(SchedulingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void statusChange(Day day, int status) {
    activity.onThirdMonthDayClicked(day, status);
  }

  public static MonthAdapter.StatusChangeListener create(SchedulingActivity activity) {
    return new SchedulingThirdDayStatusListener(activity);
  }
}
