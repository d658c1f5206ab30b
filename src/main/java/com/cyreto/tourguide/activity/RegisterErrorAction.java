package com.cyreto.tourguide.activity;

import rx.functions.Action1;

/**
 * Error callback that casts the raw argument to Throwable and passes it to handleCaptchaError.
 */
final class RegisterErrorAction implements Action1 {
  private final RegisterActivity activity;

  private RegisterErrorAction(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object error) {
    activity.handleCaptchaError((Throwable) error);
  }

  public static Action1 create(RegisterActivity activity) {
    return new RegisterErrorAction(activity);
  }
}
