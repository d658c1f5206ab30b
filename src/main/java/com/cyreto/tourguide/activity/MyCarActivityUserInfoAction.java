package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.UserInfoModel;

import rx.functions.Action1;

/**
 * Passes the emitted value to handleSaveResult. It must be a UserInfoModel, or the cast throws
 * ClassCastException.
 */
final class MyCarActivityUserInfoAction implements Action1 {
  private final MyCarActivity activity;

  private MyCarActivityUserInfoAction(MyCarActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(MyCarActivity activity) {
    return new MyCarActivityUserInfoAction(activity);
  }

  @Override
  public void call(Object result) {
    activity.handleSaveResult((UserInfoModel) result);
  }
}
