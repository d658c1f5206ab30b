package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.BaseModel;

import rx.functions.Action1;

/**
 * Delivers a BaseModel to handleCarOffResult. Its error counterpart is MeActivityNestedFailAction,
 * which calls handleCarOffError.
 */
final class MeActivityNestedBaseAction implements Action1 {
  private final MeActivity$3$2 callback;

  private MeActivityNestedBaseAction(MeActivity$3$2 callback) {
    this.callback = callback;
  }

  public static Action1 create(MeActivity$3$2 callback) {
    return new MeActivityNestedBaseAction(callback);
  }

  @Override
  public void call(Object result) {
    callback.handleCarOffResult((BaseModel) result);
  }
}
