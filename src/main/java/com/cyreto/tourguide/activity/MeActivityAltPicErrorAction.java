package com.cyreto.tourguide.activity;

import rx.functions.Action1;

/**
 * Routes a Throwable to onCoverError of the MeActivity$2. A non-Throwable value throws
 * ClassCastException.
 */
final class MeActivityAltPicErrorAction implements Action1 {
  private final MeActivity$2 callback;

  private MeActivityAltPicErrorAction(MeActivity$2 callback) {
    this.callback = callback;
  }

  public static Action1 create(MeActivity$2 callback) {
    return new MeActivityAltPicErrorAction(callback);
  }

  @Override
  public void call(Object error) {
    callback.onCoverError((Throwable) error);
  }
}
