package com.cyreto.tourguide.activity;

import rx.functions.Action1;

/**
 * Failure callback: casts the raw argument to Throwable for the activity's handleRegistError.
 */
final class RegisterFailureAction implements Action1 {
  private final RegisterActivity activity;

  private RegisterFailureAction(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object error) {
    activity.handleRegistError((Throwable) error);
  }

  public static Action1 create(RegisterActivity activity) {
    return new RegisterFailureAction(activity);
  }
}
