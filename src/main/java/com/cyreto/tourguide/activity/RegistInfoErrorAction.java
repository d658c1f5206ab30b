/*
 * Error callback bound to one RegistInfoActivity; each received value is cast to Throwable and
 * handed to onSaveVerifyNetworkError, so a non-Throwable throws ClassCastException.
 */
package com.cyreto.tourguide.activity;

import rx.functions.Action1;

final class RegistInfoErrorAction implements Action1 {
  private final RegistInfoActivity activity;

  private RegistInfoErrorAction(RegistInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object error) {
    activity.onSaveVerifyNetworkError((Throwable) error);
  }

  public static Action1 create(RegistInfoActivity activity) {
    return new RegistInfoErrorAction(activity);
  }
}
