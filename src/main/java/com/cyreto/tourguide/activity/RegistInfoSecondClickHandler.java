/*
 * Click listener bound to one RegistInfoActivity; each click passes the view to confirmRoleSwitch.
 * Instances come only from create, since the constructor is private.
 */
package com.cyreto.tourguide.activity;

import android.view.View;

final class RegistInfoSecondClickHandler implements View.OnClickListener {
  private final RegistInfoActivity activity;

  private RegistInfoSecondClickHandler(RegistInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.confirmRoleSwitch(view);
  }

  public static View.OnClickListener create(RegistInfoActivity activity) {
    return new RegistInfoSecondClickHandler(activity);
  }
}
