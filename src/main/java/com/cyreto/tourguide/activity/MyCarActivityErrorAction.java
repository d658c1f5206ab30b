package com.cyreto.tourguide.activity;

import rx.functions.Action1;

/**
 * Forwards a Throwable to the instance method handleSaveError. MyCarActivityAltErrorAction calls a
 * static handler instead.
 */
final class MyCarActivityErrorAction implements Action1 {
  private final MyCarActivity activity;

  private MyCarActivityErrorAction(MyCarActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(MyCarActivity activity) {
    return new MyCarActivityErrorAction(activity);
  }

  @Override
  public void call(Object error) {
    activity.handleSaveError((Throwable) error);
  }
}
