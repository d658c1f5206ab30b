package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.QiuniuModel;

import java.io.File;

import rx.functions.Action1;

/**
 * Captures file and position when built, so handleQiniuToken can match the QiuniuModel
 * token to them when it arrives.
 */
final class MyCarActivityUploadAction implements Action1 {
  private final MyCarActivity activity;

  private final File file;

  private final int position;

  private MyCarActivityUploadAction(MyCarActivity activity, File file, int position) {
    this.activity = activity;
    this.file = file;
    this.position = position;
  }

  public static Action1 create(MyCarActivity activity, File file, int position) {
    return new MyCarActivityUploadAction(activity, file, position);
  }

  @Override
  public void call(Object result) {
    activity.handleQiniuToken(file, position, (QiuniuModel) result);
  }
}
