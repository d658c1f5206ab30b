/*
 * A single stateless Action1 that logs each error through the static MeActivity.logError, so it
 * holds no activity.
 */
package com.cyreto.tourguide.activity;

import rx.functions.Action1;

final class MeActivityErrorAction implements Action1 {
  /**
   * Built once when the class loads; getInstance returns this same object every time.
   */
  private static final MeActivityErrorAction instance = new MeActivityErrorAction();

  private MeActivityErrorAction() {}

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object error) {
    MeActivity.logError((Throwable) error);
  }
}
