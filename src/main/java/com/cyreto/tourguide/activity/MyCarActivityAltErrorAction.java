/*
 * A single stateless Action1 that sends every error to the static MyCarActivity.logError; one
 * instance serves all callers.
 */
package com.cyreto.tourguide.activity;

import rx.functions.Action1;

final class MyCarActivityAltErrorAction implements Action1 {
  private static final MyCarActivityAltErrorAction instance = new MyCarActivityAltErrorAction();

  private MyCarActivityAltErrorAction() {}

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object error) {
    // A value that is not a Throwable throws ClassCastException here.
    MyCarActivity.logError((Throwable) error);
  }
}
