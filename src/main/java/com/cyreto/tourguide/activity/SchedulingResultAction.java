package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.BaseModel;

import rx.functions.Action1;

/**
 * Result callback: casts the raw item to BaseModel and passes it to
 * SchedulingActivity.handleScheduleResult.
 */
final class SchedulingResultAction implements Action1 {
  private final SchedulingActivity activity;

  private SchedulingResultAction(SchedulingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object result) {
    activity.handleScheduleResult((BaseModel) result);
  }

  public static Action1 create(SchedulingActivity activity) {
    return new SchedulingResultAction(activity);
  }
}
