package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.BaseModel;

import rx.functions.Action1;

/**
 * Delivers a BaseModel to onCarOffResult. Its error counterpart is MeActivityNestedFailAction,
 * which calls onCarOffError.
 */
final class MeActivityNestedBaseAction implements Action1 {
  private final MeItemSwitchStateListener callback;

  private MeActivityNestedBaseAction(MeItemSwitchStateListener callback) {
    this.callback = callback;
  }

  public static Action1 create(MeItemSwitchStateListener callback) {
    return new MeActivityNestedBaseAction(callback);
  }

  @Override
  public void call(Object result) {
    callback.onCarOffResult((BaseModel) result);
  }
}
