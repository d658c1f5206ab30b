package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.QiuniuModel;

import java.io.File;

import rx.functions.Action1;

/**
 * Captures file and position, so that when the QiuniuModel token arrives, handleQiniuToken
 * knows which file and position to handle.
 */
final class MienActivityUploadAction implements Action1 {
  private final MienActivity activity;

  private final File file;

  private final int position;

  private MienActivityUploadAction(MienActivity activity, File file, int position) {
    this.activity = activity;
    this.file = file;
    this.position = position;
  }

  public static Action1 create(MienActivity activity, File file, int position) {
    return new MienActivityUploadAction(activity, file, position);
  }

  @Override
  public void call(Object result) {
    activity.handleQiniuToken(file, position, (QiuniuModel) result);
  }
}
