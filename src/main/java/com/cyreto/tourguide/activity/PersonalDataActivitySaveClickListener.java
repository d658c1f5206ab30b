/*
 * Click listener that routes clicks to onSaveLangClick of the PersonalDataActivity given to
 * create; the private constructor leaves create as the only way to build one.
 */
package com.cyreto.tourguide.activity;

import android.view.View;

final class PersonalDataActivitySaveClickListener implements View.OnClickListener {
  private final PersonalDataActivity activity;

  private PersonalDataActivitySaveClickListener(PersonalDataActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(PersonalDataActivity activity) {
    return new PersonalDataActivitySaveClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    // The clicked view is passed on unchanged.
    activity.onSaveLangClick(view);
  }
}
