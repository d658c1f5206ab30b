/*
 * MonthAdapter status listener bound to one SchedulingActivity; each change passes the Day and int
 * status unchanged to onNextMonthDayClicked, unlike SchedulingDayStatusListener, which calls
 * onMonthDayClicked.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.adapter.MonthAdapter;
import com.cyreto.tourguide.models.Day;

final class SchedulingSecondDayStatusListener implements MonthAdapter.StatusChangeListener {
  private final SchedulingActivity activity;

  private SchedulingSecondDayStatusListener(SchedulingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void statusChange(Day day, int status) {
    activity.onNextMonthDayClicked(day, status);
  }

  /**
   * Returns a new listener per call.
   */
  public static MonthAdapter.StatusChangeListener create(SchedulingActivity activity) {
    return new SchedulingSecondDayStatusListener(activity);
  }
}
