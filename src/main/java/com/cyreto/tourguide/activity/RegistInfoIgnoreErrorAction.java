package com.cyreto.tourguide.activity;

import rx.functions.Action1;

/**
 * Holds no state, so one shared instance serves every subscription; each error goes to static
 * logError.
 */
final class RegistInfoIgnoreErrorAction implements Action1 {
  private static final RegistInfoIgnoreErrorAction INSTANCE = new RegistInfoIgnoreErrorAction();

  private RegistInfoIgnoreErrorAction() {
  }

  @Override
  public void call(Object arg0) {
    RegistInfoActivity.logError((Throwable) arg0);
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }
}
