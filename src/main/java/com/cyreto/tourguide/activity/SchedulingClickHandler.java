/*
 * Click listener bound to one SchedulingActivity; each click passes its view to submitSchedule,
 * and create is the only way to build one.
 */
package com.cyreto.tourguide.activity;

import android.view.View;

final class SchedulingClickHandler implements View.OnClickListener {
  private final SchedulingActivity activity;

  private SchedulingClickHandler(SchedulingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.submitSchedule(view);
  }

  public static View.OnClickListener create(SchedulingActivity activity) {
    return new SchedulingClickHandler(activity);
  }
}
