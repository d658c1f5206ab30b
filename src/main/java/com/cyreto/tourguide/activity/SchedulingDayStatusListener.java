package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.adapter.MonthAdapter;
import com.cyreto.tourguide.models.Day;

/**
 * Despite the class name, this listener calls onThirdMonthDayClicked; it must be attached to the
 * matching month adapter.
 */
final class SchedulingDayStatusListener implements MonthAdapter.StatusChangeListener {
  private final SchedulingActivity activity;

  private SchedulingDayStatusListener(SchedulingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void statusChange(Day arg0, int arg1) {
    activity.onThirdMonthDayClicked(arg0, arg1);
  }

  public static MonthAdapter.StatusChangeListener create(SchedulingActivity activity) {
    return new SchedulingDayStatusListener(activity);
  }
}
