package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.BaseModel;

import rx.functions.Action1;

/**
 * Result callback; the emitted item is cast to BaseModel and passed to handleSaveResult on
 * ReleaseActivity.
 */
final class ReleaseBaseModelAction implements Action1 {
  private final ReleaseActivity activity;

  private ReleaseBaseModelAction(ReleaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object result) {
    activity.handleSaveResult((BaseModel) result);
  }

  public static Action1 create(ReleaseActivity activity) {
    return new ReleaseBaseModelAction(activity);
  }
}
