/*
 * Result callback that captures a RegistInfoActivity, a File and an int position at creation,
 * then, when a QiuniuModel arrives, calls uploadPhotoWithToken with all three.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.QiuniuModel;

import java.io.File;

import rx.functions.Action1;

final class RegistInfoQiniuResultAction implements Action1 {
  private final RegistInfoActivity activity;

  private final File file;

  /**
   * The file and position are fixed per instance, so each upload needs its own callback.
   */
  private final int position;

  private RegistInfoQiniuResultAction(RegistInfoActivity activity, File file, int position) {
    this.activity = activity;
    this.file = file;
    this.position = position;
  }

  @Override
  public void call(Object result) {
    activity.uploadPhotoWithToken(file, position, (QiuniuModel) result);
  }

  public static Action1 create(RegistInfoActivity activity, File file, int position) {
    return new RegistInfoQiniuResultAction(activity, file, position);
  }
}
