package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.BaseModel;

import rx.functions.Action1;

/**
 * Result callback that casts the emitted item to BaseModel for onCustomerSaveVerifyResult; any
 * other type throws ClassCastException.
 */
final class RegistInfoBaseModelAction implements Action1 {
  private final RegistInfoActivity activity;

  private RegistInfoBaseModelAction(RegistInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object result) {
    activity.onCustomerSaveVerifyResult((BaseModel) result);
  }

  public static Action1 create(RegistInfoActivity activity) {
    return new RegistInfoBaseModelAction(activity);
  }
}
