package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.BaseModel;

import rx.functions.Action1;

/**
 * Result callback: casts the raw item to BaseModel and passes it to
 * ResetPwdActivity.handleResetPwdResult.
 */
final class ResetPwdResultAction implements Action1 {
  private final ResetPwdActivity activity;

  private ResetPwdResultAction(ResetPwdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object result) {
    activity.handleResetPwdResult((BaseModel) result);
  }

  public static Action1 create(ResetPwdActivity activity) {
    return new ResetPwdResultAction(activity);
  }
}
