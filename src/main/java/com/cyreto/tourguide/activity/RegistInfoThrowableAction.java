/*
 * Error callback bound to one RegistInfoActivity that casts each received value to Throwable and
 * passes it to onUploadError; non-Throwable input throws ClassCastException.
 */
package com.cyreto.tourguide.activity;

import rx.functions.Action1;

final class RegistInfoThrowableAction implements Action1 {
  private final RegistInfoActivity activity;

  private RegistInfoThrowableAction(RegistInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object error) {
    activity.onUploadError((Throwable) error);
  }

  public static Action1 create(RegistInfoActivity activity) {
    return new RegistInfoThrowableAction(activity);
  }
}
