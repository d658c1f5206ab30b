package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.Test;

import rx.functions.Action1;

final class RegisterTestAction implements Action1 {
  private final RegisterActivity activity;

  private RegisterTestAction(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object result) {
    // Casts the raw item to Test and passes it to the activity's handleCaptchaResult.
    activity.handleCaptchaResult((Test) result);
  }

  public static Action1 create(RegisterActivity activity) {
    return new RegisterTestAction(activity);
  }
}
