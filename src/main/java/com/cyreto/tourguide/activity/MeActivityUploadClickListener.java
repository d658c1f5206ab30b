package com.cyreto.tourguide.activity;

import android.view.View;

/**
 * Sends clicks to onUploadClick. The constructor is private, so create is the only way to build
 * one.
 */
final class MeActivityUploadClickListener implements View.OnClickListener {
  private final MeActivity activity;

  private MeActivityUploadClickListener(MeActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MeActivity activity) {
    return new MeActivityUploadClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onUploadClick(view);
  }
}
