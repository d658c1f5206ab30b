package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.adapter.MonthAdapter;
import com.cyreto.tourguide.models.Day;

/**
 * Calls onNextMonthDayClicked, passing the day and the int status unchanged, so attach it to that
 * adapter only.
 */
final class SchedulingSecondDayStatusListener implements MonthAdapter.StatusChangeListener {
  private final SchedulingActivity activity;

  private SchedulingSecondDayStatusListener(SchedulingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void statusChange(Day arg0, int arg1) {
    activity.onNextMonthDayClicked(arg0, arg1);
  }

  public static MonthAdapter.StatusChangeListener create(SchedulingActivity activity) {
    return new SchedulingSecondDayStatusListener(activity);
  }
}
