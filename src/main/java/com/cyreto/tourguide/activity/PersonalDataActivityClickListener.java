/*
 * Click listener that routes clicks to onAvatarClick of the PersonalDataActivity passed to create,
 * keeping that activity reachable while attached.
 */
package com.cyreto.tourguide.activity;

import android.view.View;

final class PersonalDataActivityClickListener implements View.OnClickListener {
  private final PersonalDataActivity activity;

  private PersonalDataActivityClickListener(PersonalDataActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(PersonalDataActivity activity) {
    return new PersonalDataActivityClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    // The clicked view is passed on unchanged.
    activity.onAvatarClick(view);
  }
}
