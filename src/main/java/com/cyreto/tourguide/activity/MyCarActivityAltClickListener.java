package com.cyreto.tourguide.activity;

import android.view.View;

/**
 * Routes clicks to onPaiLiangOption2 of the activity passed to create. The constructor is private, so
 * create is the only way to build one.
 */
final class MyCarActivityAltClickListener implements View.OnClickListener {
  private final MyCarActivity activity;

  private MyCarActivityAltClickListener(MyCarActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MyCarActivity activity) {
    return new MyCarActivityAltClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onPaiLiangOption2(view);
  }
}
