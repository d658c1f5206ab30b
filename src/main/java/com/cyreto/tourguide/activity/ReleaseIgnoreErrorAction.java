/*
 * Stateless error callback kept as one shared instance; each value is cast to Throwable and passed
 * to the static ReleaseActivity.showNetworkError.
 */
package com.cyreto.tourguide.activity;

import rx.functions.Action1;

final class ReleaseIgnoreErrorAction implements Action1 {
  private static final ReleaseIgnoreErrorAction INSTANCE = new ReleaseIgnoreErrorAction();

  private ReleaseIgnoreErrorAction() {
  }

  @Override
  public void call(Object error) {
    ReleaseActivity.showNetworkError((Throwable) error);
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }
}
