/*
 * Action1 that pairs each PicModel result with a key fixed at creation and passes both to
 * onCoverUploaded of a MeActivityCoverUploadCallback.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.PicModel;

import rx.functions.Action1;

final class MeActivityPicSuccessAction implements Action1 {
  private final MeActivityCoverUploadCallback callback;

  /**
   * Set when create runs, so each result is reported with the key this action was built for.
   */
  private final String key;

  private MeActivityPicSuccessAction(MeActivityCoverUploadCallback callback, String key) {
    this.callback = callback;
    this.key = key;
  }

  public static Action1 create(MeActivityCoverUploadCallback callback, String key) {
    return new MeActivityPicSuccessAction(callback, key);
  }

  @Override
  public void call(Object result) {
    // Any value other than a PicModel or null throws ClassCastException here.
    callback.onCoverUploaded(key, (PicModel) result);
  }
}
