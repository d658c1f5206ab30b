package com.cyreto.tourguide.activity;

import rx.functions.Action1;

/**
 * Forwards a Throwable to handleSaveError, while MienActivityErrorAction goes to
 * handleRequestError instead.
 */
final class MienActivityFailAction implements Action1 {
  private final MienActivity activity;

  private MienActivityFailAction(MienActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(MienActivity activity) {
    return new MienActivityFailAction(activity);
  }

  @Override
  public void call(Object error) {
    activity.handleSaveError((Throwable) error);
  }
}
