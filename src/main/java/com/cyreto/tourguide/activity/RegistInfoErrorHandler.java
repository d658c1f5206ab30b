package com.cyreto.tourguide.activity;

import rx.functions.Action1;

/**
 * Error callback for onSaveVerifyError, separate from onSaveVerifyNetworkError, which
 * RegistInfoErrorAction calls.
 */
final class RegistInfoErrorHandler implements Action1 {
  private final RegistInfoActivity activity;

  private RegistInfoErrorHandler(RegistInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object arg0) {
    activity.onSaveVerifyError((Throwable) arg0);
  }

  public static Action1 create(RegistInfoActivity activity) {
    return new RegistInfoErrorHandler(activity);
  }
}
