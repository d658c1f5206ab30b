package com.cyreto.tourguide.activity;

import android.view.View;

/**
 * Routes clicks to onRefreshClick. The activity stays reachable while the view holds this
 * listener.
 */
final class MeActivityRefreshClickListener implements View.OnClickListener {
  private final MeActivity activity;

  private MeActivityRefreshClickListener(MeActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MeActivity activity) {
    return new MeActivityRefreshClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onRefreshClick(view);
  }
}
