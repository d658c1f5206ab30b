/*
 * Error callback bound to one ReleaseActivity; each value is cast to Throwable and handed to
 * onRequestFailed, so non-Throwable input throws ClassCastException.
 */
package com.cyreto.tourguide.activity;

import rx.functions.Action1;

final class ReleaseErrorHandler implements Action1 {
  private final ReleaseActivity activity;

  private ReleaseErrorHandler(ReleaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object error) {
    activity.onRequestFailed((Throwable) error);
  }

  public static Action1 create(ReleaseActivity activity) {
    return new ReleaseErrorHandler(activity);
  }
}
