/*
 * Error callback bound to one RegistInfoActivity; each value is cast to Throwable and passed to
 * onSaveVerifyError, and a non-Throwable value throws ClassCastException instead.
 */
package com.cyreto.tourguide.activity;

import rx.functions.Action1;

final class RegistInfoErrorHandler implements Action1 {
  private final RegistInfoActivity activity;

  private RegistInfoErrorHandler(RegistInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object error) {
    activity.onSaveVerifyError((Throwable) error);
  }

  public static Action1 create(RegistInfoActivity activity) {
    return new RegistInfoErrorHandler(activity);
  }
}
