package com.cyreto.tourguide.activity;

import android.view.View;

/**
 * Click listener that forwards each click and its view to onLeaveConfirmed on ReleaseActivity.
 */
final class ReleaseClickHandler implements View.OnClickListener {
  private final ReleaseActivity activity;

  private ReleaseClickHandler(ReleaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View arg0) {
    activity.onLeaveConfirmed(arg0);
  }

  public static View.OnClickListener create(ReleaseActivity activity) {
    return new ReleaseClickHandler(activity);
  }
}
