package com.cyreto.tourguide.activity;

import android.view.View;

/**
 * Routes clicks to submitAudit. The activity stays reachable while the view holds this listener.
 */
final class MyCarActivitySubmitClickListener implements View.OnClickListener {
  private final MyCarActivity activity;

  private MyCarActivitySubmitClickListener(MyCarActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MyCarActivity activity) {
    return new MyCarActivitySubmitClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.submitAudit(view);
  }
}
