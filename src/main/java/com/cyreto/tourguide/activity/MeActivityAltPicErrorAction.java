package com.cyreto.tourguide.activity;

import rx.functions.Action1;

/**
 * Routes a Throwable to onCoverError of the MeActivityCoverUploadFallbackCallback. A non-Throwable value throws
 * ClassCastException.
 */
final class MeActivityAltPicErrorAction implements Action1 {
  private final MeActivityCoverUploadFallbackCallback callback;

  private MeActivityAltPicErrorAction(MeActivityCoverUploadFallbackCallback callback) {
    this.callback = callback;
  }

  public static Action1 create(MeActivityCoverUploadFallbackCallback callback) {
    return new MeActivityAltPicErrorAction(callback);
  }

  @Override
  public void call(Object error) {
    callback.onCoverError((Throwable) error);
  }
}
