package com.cyreto.tourguide.activity;

import android.view.View;

/**
 * Routes clicks to onPaiLiangOption1. It holds the activity for as long as the view keeps this listener.
 */
final class MyCarActivityClickListener implements View.OnClickListener {
  private final MyCarActivity activity;

  private MyCarActivityClickListener(MyCarActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MyCarActivity activity) {
    return new MyCarActivityClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onPaiLiangOption1(view);
  }
}
