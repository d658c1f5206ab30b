/*
 * Click listener bound to one ReleaseActivity that passes each clicked view to
 * onDeleteDayConfirmed; the private constructor leaves create as the only way to build one.
 */
package com.cyreto.tourguide.activity;

import android.view.View;

final class ReleaseSecondClickHandler implements View.OnClickListener {
  private final ReleaseActivity activity;

  private ReleaseSecondClickHandler(ReleaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onDeleteDayConfirmed(view);
  }

  public static View.OnClickListener create(ReleaseActivity activity) {
    return new ReleaseSecondClickHandler(activity);
  }
}
