package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.BaseModel;

import rx.functions.Action1;

/**
 * Result callback; the emitted item is cast to BaseModel and passed to onGuideSaveVerifyResult
 * on RegistInfoActivity.
 */
final class RegistInfoResultAction implements Action1 {
  private final RegistInfoActivity activity;

  private RegistInfoResultAction(RegistInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object result) {
    activity.onGuideSaveVerifyResult((BaseModel) result);
  }

  public static Action1 create(RegistInfoActivity activity) {
    return new RegistInfoResultAction(activity);
  }
}
