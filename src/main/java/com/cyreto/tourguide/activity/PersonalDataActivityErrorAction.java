package com.cyreto.tourguide.activity;

import rx.functions.Action1;

/**
 * Forwards a Throwable to handleSaveLangError. Any other emitted value throws ClassCastException at
 * the cast.
 */
final class PersonalDataActivityErrorAction implements Action1 {
  private final PersonalDataActivity activity;

  private PersonalDataActivityErrorAction(PersonalDataActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(PersonalDataActivity activity) {
    return new PersonalDataActivityErrorAction(activity);
  }

  @Override
  public void call(Object error) {
    activity.handleSaveLangError((Throwable) error);
  }
}
