/*
 * Click listener bound to one ReleaseActivity; each click passes its view to onLeaveConfirmed, and
 * create is the only way to build one.
 */
package com.cyreto.tourguide.activity;

import android.view.View;

final class ReleaseClickHandler implements View.OnClickListener {
  private final ReleaseActivity activity;

  private ReleaseClickHandler(ReleaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onLeaveConfirmed(view);
  }

  public static View.OnClickListener create(ReleaseActivity activity) {
    return new ReleaseClickHandler(activity);
  }
}
