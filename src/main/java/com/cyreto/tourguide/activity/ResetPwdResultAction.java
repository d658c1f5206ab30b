package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.BaseModel;

import rx.functions.Action1;

/**
 * Result callback: casts the raw item to BaseModel and passes it to ResetPwdActivity.access$4400.
 */
final class ResetPwdResultAction implements Action1 {
  private final ResetPwdActivity activity;

  private ResetPwdResultAction(ResetPwdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object arg0) {
    ResetPwdActivity.access$4400(activity, (BaseModel) arg0);
  }

  public static Action1 create(ResetPwdActivity activity) {
    return new ResetPwdResultAction(activity);
  }
}
