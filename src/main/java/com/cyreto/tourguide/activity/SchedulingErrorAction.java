package com.cyreto.tourguide.activity;

import rx.functions.Action1;

/**
 * Error callback: casts the raw argument to Throwable for SchedulingActivity.handleScheduleError on
 * this activity.
 */
final class SchedulingErrorAction implements Action1 {
  private final SchedulingActivity activity;

  private SchedulingErrorAction(SchedulingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object error) {
    activity.handleScheduleError((Throwable) error);
  }

  public static Action1 create(SchedulingActivity activity) {
    return new SchedulingErrorAction(activity);
  }
}
