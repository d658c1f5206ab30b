/*
 * Action1 that casts each emitted value to UserInfoModel and passes it to handleUserInfo of the
 * MienActivity given to create.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.UserInfoModel;

import rx.functions.Action1;

final class MienActivityUserInfoAction implements Action1 {
  private final MienActivity activity;

  private MienActivityUserInfoAction(MienActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(MienActivity activity) {
    return new MienActivityUserInfoAction(activity);
  }

  @Override
  public void call(Object result) {
    // A value of any other type throws ClassCastException here.
    activity.handleUserInfo((UserInfoModel) result);
  }
}
