/*
 * Result callback capturing a RegistInfoActivity and one File; when a value arrives it is cast to
 * QiuniuModel and passed with that file to uploadFileWithToken.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.QiuniuModel;

import java.io.File;

import rx.functions.Action1;

final class RegistInfoUploadAction implements Action1 {
  private final RegistInfoActivity activity;

  /**
   * Fixed at creation, so a different file needs a new callback.
   */
  private final File file;

  private RegistInfoUploadAction(RegistInfoActivity activity, File file) {
    this.activity = activity;
    this.file = file;
  }

  @Override
  public void call(Object result) {
    activity.uploadFileWithToken(file, (QiuniuModel) result);
  }

  public static Action1 create(RegistInfoActivity activity, File file) {
    return new RegistInfoUploadAction(activity, file);
  }
}
