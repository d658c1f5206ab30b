package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.BaseModel;

import rx.functions.Action1;

/**
 * Passes the emitted value to handleSaveLangResult. It must be a BaseModel, or the cast throws
 * ClassCastException.
 */
final class PersonalDataActivityModelAction implements Action1 {
  private final PersonalDataActivity activity;

  private PersonalDataActivityModelAction(PersonalDataActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(PersonalDataActivity activity) {
    return new PersonalDataActivityModelAction(activity);
  }

  @Override
  public void call(Object result) {
    activity.handleSaveLangResult((BaseModel) result);
  }
}
