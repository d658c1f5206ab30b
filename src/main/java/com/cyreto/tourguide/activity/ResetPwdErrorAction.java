package com.cyreto.tourguide.activity;

import rx.functions.Action1;

/**
 * Error callback: casts the raw argument to Throwable for ResetPwdActivity.handleResetPwdError
 * with this activity.
 */
final class ResetPwdErrorAction implements Action1 {
  private final ResetPwdActivity activity;

  private ResetPwdErrorAction(ResetPwdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object error) {
    activity.handleResetPwdError((Throwable) error);
  }

  public static Action1 create(ResetPwdActivity activity) {
    return new ResetPwdErrorAction(activity);
  }
}
