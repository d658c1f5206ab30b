/*
 * Click listener bound to one RegistInfoActivity, passing each clicked view straight to
 * pickIdPhoto; create is the only way to build one, since the constructor is private.
 */
package com.cyreto.tourguide.activity;

import android.view.View;

final class RegistInfoClickHandler implements View.OnClickListener {
  private final RegistInfoActivity activity;

  private RegistInfoClickHandler(RegistInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.pickIdPhoto(view);
  }

  public static View.OnClickListener create(RegistInfoActivity activity) {
    return new RegistInfoClickHandler(activity);
  }
}
