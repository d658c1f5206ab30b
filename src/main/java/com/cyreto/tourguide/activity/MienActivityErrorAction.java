/*
 * Action1 that passes each error value to handleRequestError of the MienActivity captured by
 * create.
 */
package com.cyreto.tourguide.activity;

import rx.functions.Action1;

final class MienActivityErrorAction implements Action1 {
  private final MienActivity activity;

  private MienActivityErrorAction(MienActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(MienActivity activity) {
    return new MienActivityErrorAction(activity);
  }

  @Override
  public void call(Object error) {
    // A value that is not a Throwable throws ClassCastException at this cast.
    activity.handleRequestError((Throwable) error);
  }
}
