package com.cyreto.tourguide.activity;

import rx.functions.Action1;

/**
 * Forwards a Throwable to handleCarOffError. A non-Throwable value throws ClassCastException at
 * the cast.
 */
final class MeActivityNestedFailAction implements Action1 {
  private final MeActivity$3$2 callback;

  private MeActivityNestedFailAction(MeActivity$3$2 callback) {
    this.callback = callback;
  }

  public static Action1 create(MeActivity$3$2 callback) {
    return new MeActivityNestedFailAction(callback);
  }

  @Override
  public void call(Object error) {
    callback.handleCarOffError((Throwable) error);
  }
}
