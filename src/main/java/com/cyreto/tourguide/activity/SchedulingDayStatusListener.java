/*
 * Day status listener for a MonthAdapter, bound to one SchedulingActivity; each change passes the
 * Day and int status unchanged to onMonthDayClicked.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.adapter.MonthAdapter;
import com.cyreto.tourguide.models.Day;

final class SchedulingDayStatusListener implements MonthAdapter.StatusChangeListener {
  private final SchedulingActivity activity;

  private SchedulingDayStatusListener(SchedulingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void statusChange(Day day, int status) {
    activity.onMonthDayClicked(day, status);
  }

  /**
   * Each call returns a new listener for the given activity; the constructor is private.
   */
  public static MonthAdapter.StatusChangeListener create(SchedulingActivity activity) {
    return new SchedulingDayStatusListener(activity);
  }
}
