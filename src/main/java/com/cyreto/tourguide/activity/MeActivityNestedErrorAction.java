package com.cyreto.tourguide.activity;

import rx.functions.Action1;

/**
 * Failure side of handleCarOnResult: it forwards the Throwable to handleCarOnError on the same
 * MeActivity$3$2.
 */
final class MeActivityNestedErrorAction implements Action1 {
  private final MeActivity$3$2 callback;

  private MeActivityNestedErrorAction(MeActivity$3$2 callback) {
    this.callback = callback;
  }

  public static Action1 create(MeActivity$3$2 callback) {
    return new MeActivityNestedErrorAction(callback);
  }

  @Override
  public void call(Object error) {
    callback.handleCarOnError((Throwable) error);
  }
}
