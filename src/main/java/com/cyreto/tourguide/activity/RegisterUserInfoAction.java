package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.UserInfoModel;

import rx.functions.Action1;

final class RegisterUserInfoAction implements Action1 {
  private final RegisterActivity activity;

  private RegisterUserInfoAction(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object result) {
    // The raw item must be a UserInfoModel, or the cast throws before handleRegistResult runs.
    activity.handleRegistResult((UserInfoModel) result);
  }

  public static Action1 create(RegisterActivity activity) {
    return new RegisterUserInfoAction(activity);
  }
}
