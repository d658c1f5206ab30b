/*
 * Result callback that captures a ReleaseActivity, a File and an int position; when a value
 * arrives it is cast to QiuniuModel and passed, with both captured values, to
 * uploadImageWithToken.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.QiuniuModel;

import java.io.File;

import rx.functions.Action1;

final class ReleaseUploadAction implements Action1 {
  private final ReleaseActivity activity;

  private final File file;

  /**
   * Fixed per instance, so each image upload needs its own callback.
   */
  private final int position;

  private ReleaseUploadAction(ReleaseActivity activity, File file, int position) {
    this.activity = activity;
    this.file = file;
    this.position = position;
  }

  @Override
  public void call(Object result) {
    activity.uploadImageWithToken(file, position, (QiuniuModel) result);
  }

  public static Action1 create(ReleaseActivity activity, File file, int position) {
    return new ReleaseUploadAction(activity, file, position);
  }
}
