package com.cyreto.tourguide.activity;

import android.view.View;

/**
 * Sends clicks to onExitClick of the activity given to create. There is one instance per
 * activity.
 */
final class MeActivityLogoutClickListener implements View.OnClickListener {
  private final MeActivity activity;

  private MeActivityLogoutClickListener(MeActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MeActivity activity) {
    return new MeActivityLogoutClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onExitClick(view);
  }
}
