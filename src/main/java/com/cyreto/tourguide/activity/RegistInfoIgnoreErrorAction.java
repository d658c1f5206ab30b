/*
 * Stateless error callback shared as a single instance; it casts each value to Throwable and
 * passes it to the static RegistInfoActivity.logError.
 */
package com.cyreto.tourguide.activity;

import rx.functions.Action1;

final class RegistInfoIgnoreErrorAction implements Action1 {
  private static final RegistInfoIgnoreErrorAction INSTANCE = new RegistInfoIgnoreErrorAction();

  private RegistInfoIgnoreErrorAction() {
  }

  @Override
  public void call(Object error) {
    RegistInfoActivity.logError((Throwable) error);
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }
}
