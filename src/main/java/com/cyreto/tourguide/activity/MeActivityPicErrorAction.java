package com.cyreto.tourguide.activity;

import rx.functions.Action1;

/**
 * Routes errors to onCoverError of the MeActivityCoverUploadCallback passed to create. The error must be a
 * Throwable.
 */
final class MeActivityPicErrorAction implements Action1 {
  private final MeActivityCoverUploadCallback callback;

  private MeActivityPicErrorAction(MeActivityCoverUploadCallback callback) {
    this.callback = callback;
  }

  public static Action1 create(MeActivityCoverUploadCallback callback) {
    return new MeActivityPicErrorAction(callback);
  }

  @Override
  public void call(Object error) {
    callback.onCoverError((Throwable) error);
  }
}
