package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.PicModel;

import rx.functions.Action1;

/**
 * Works like MeActivityPicSuccessAction, but is bound to MeActivityCoverUploadFallbackCallback. It passes the captured key
 * with the PicModel result.
 */
final class MeActivityAltPicSuccessAction implements Action1 {
  private final MeActivityCoverUploadFallbackCallback callback;

  private final String key;

  private MeActivityAltPicSuccessAction(MeActivityCoverUploadFallbackCallback callback, String key) {
    this.callback = callback;
    this.key = key;
  }

  public static Action1 create(MeActivityCoverUploadFallbackCallback callback, String key) {
    return new MeActivityAltPicSuccessAction(callback, key);
  }

  @Override
  public void call(Object result) {
    callback.onCoverUploaded(key, (PicModel) result);
  }
}
