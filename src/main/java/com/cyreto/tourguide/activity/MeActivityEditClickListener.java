package com.cyreto.tourguide.activity;

import android.view.View;

/**
 * Routes a click on the bound view to MeActivity.onCoverClick. It holds the activity for as long
 * as the view keeps this listener.
 */
final class MeActivityEditClickListener implements View.OnClickListener {
  private final MeActivity activity;

  private MeActivityEditClickListener(MeActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MeActivity activity) {
    return new MeActivityEditClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onCoverClick(view);
  }
}
