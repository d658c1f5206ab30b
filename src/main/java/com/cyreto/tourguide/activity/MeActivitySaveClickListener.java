package com.cyreto.tourguide.activity;

import android.view.View;

/**
 * Routes clicks to onSaveClick. The activity stays reachable as long as this listener is attached.
 */
final class MeActivitySaveClickListener implements View.OnClickListener {
  private final MeActivity activity;

  private MeActivitySaveClickListener(MeActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MeActivity activity) {
    return new MeActivitySaveClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onSaveClick(view);
  }
}
