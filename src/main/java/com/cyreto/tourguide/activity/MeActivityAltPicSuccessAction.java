package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.PicModel;

import rx.functions.Action1;

/**
 * Works like MeActivityPicSuccessAction, but is bound to MeActivity$2. It passes the captured key
 * with the PicModel result.
 */
final class MeActivityAltPicSuccessAction implements Action1 {
  private final MeActivity$2 callback;

  private final String key;

  private MeActivityAltPicSuccessAction(MeActivity$2 callback, String key) {
    this.callback = callback;
    this.key = key;
  }

  public static Action1 create(MeActivity$2 callback, String key) {
    return new MeActivityAltPicSuccessAction(callback, key);
  }

  @Override
  public void call(Object result) {
    callback.onCoverPicSaved(key, (PicModel) result);
  }
}
