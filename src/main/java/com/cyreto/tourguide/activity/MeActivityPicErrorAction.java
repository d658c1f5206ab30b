package com.cyreto.tourguide.activity;

import rx.functions.Action1;

/**
 * Routes errors to onCoverError of the MeActivity$1 passed to create. The error must be a
 * Throwable.
 */
final class MeActivityPicErrorAction implements Action1 {
  private final MeActivity$1 callback;

  private MeActivityPicErrorAction(MeActivity$1 callback) {
    this.callback = callback;
  }

  public static Action1 create(MeActivity$1 callback) {
    return new MeActivityPicErrorAction(callback);
  }

  @Override
  public void call(Object error) {
    callback.onCoverError((Throwable) error);
  }
}
