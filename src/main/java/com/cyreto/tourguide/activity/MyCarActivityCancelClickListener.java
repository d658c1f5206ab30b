package com.cyreto.tourguide.activity;

import android.view.View;

/**
 * Routes clicks to callSuperOnBackPressed of the activity given to create. The activity stays reachable
 * while this listener is attached.
 */
final class MyCarActivityCancelClickListener implements View.OnClickListener {
  private final MyCarActivity activity;

  private MyCarActivityCancelClickListener(MyCarActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MyCarActivity activity) {
    return new MyCarActivityCancelClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.callSuperOnBackPressed(view);
  }
}
