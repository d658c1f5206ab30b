package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.BaseModel;

import rx.functions.Action1;

/**
 * Delivers a BaseModel result to onCarOnResult. Its error counterpart is
 * MeActivityNestedErrorAction, which calls onCarOnError.
 */
final class MeActivityNestedSuccessAction implements Action1 {
  private final MeItemSwitchStateListener callback;

  private MeActivityNestedSuccessAction(MeItemSwitchStateListener callback) {
    this.callback = callback;
  }

  public static Action1 create(MeItemSwitchStateListener callback) {
    return new MeActivityNestedSuccessAction(callback);
  }

  @Override
  public void call(Object result) {
    callback.onCarOnResult((BaseModel) result);
  }
}
