/*
 * Action1 that, when a QiuniuModel value arrives, passes it with a File captured at creation to
 * uploadWithToken of the given MeActivity.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.QiuniuModel;

import java.io.File;

import rx.functions.Action1;

final class MeActivityQiniuUploadAction implements Action1 {
  private final MeActivity activity;

  /**
   * Fixed when create is called, so the file passed on is the one chosen then.
   */
  private final File file;

  private MeActivityQiniuUploadAction(MeActivity activity, File file) {
    this.activity = activity;
    this.file = file;
  }

  public static Action1 create(MeActivity activity, File file) {
    return new MeActivityQiniuUploadAction(activity, file);
  }

  @Override
  public void call(Object result) {
    // A value that is not a QiuniuModel throws ClassCastException here.
    activity.uploadWithToken(file, (QiuniuModel) result);
  }
}
