package com.cyreto.tourguide.activity;

import rx.functions.Action1;

/**
 * Failure side of onCarOnResult: it forwards the Throwable to onCarOnError on the same
 * MeItemSwitchStateListener.
 */
final class MeActivityNestedErrorAction implements Action1 {
  private final MeItemSwitchStateListener callback;

  private MeActivityNestedErrorAction(MeItemSwitchStateListener callback) {
    this.callback = callback;
  }

  public static Action1 create(MeItemSwitchStateListener callback) {
    return new MeActivityNestedErrorAction(callback);
  }

  @Override
  public void call(Object error) {
    callback.onCarOnError((Throwable) error);
  }
}
