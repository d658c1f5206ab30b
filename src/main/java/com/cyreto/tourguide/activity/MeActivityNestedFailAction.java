package com.cyreto.tourguide.activity;

import rx.functions.Action1;

/**
 * Forwards a Throwable to onCarOffError. A non-Throwable value throws ClassCastException at
 * the cast.
 */
final class MeActivityNestedFailAction implements Action1 {
  private final MeItemSwitchStateListener callback;

  private MeActivityNestedFailAction(MeItemSwitchStateListener callback) {
    this.callback = callback;
  }

  public static Action1 create(MeItemSwitchStateListener callback) {
    return new MeActivityNestedFailAction(callback);
  }

  @Override
  public void call(Object error) {
    callback.onCarOffError((Throwable) error);
  }
}
