package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.BaseModel;

import rx.functions.Action1;

/**
 * Delivers a BaseModel result to handleCarOnResult. Its error counterpart is
 * MeActivityNestedErrorAction, which calls handleCarOnError.
 */
final class MeActivityNestedSuccessAction implements Action1 {
  private final MeActivity$3$2 callback;

  private MeActivityNestedSuccessAction(MeActivity$3$2 callback) {
    this.callback = callback;
  }

  public static Action1 create(MeActivity$3$2 callback) {
    return new MeActivityNestedSuccessAction(callback);
  }

  @Override
  public void call(Object result) {
    callback.handleCarOnResult((BaseModel) result);
  }
}
