package com.cyreto.tourguide.activity;

import android.widget.CompoundButton;

/**
 * Forwards the button and its new checked state unchanged to handleCheckedChange of the
 * MienActivity$6 given to create.
 */
final class MienActivityCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  private final MienActivity$6 callback;

  private MienActivityCheckedChangeListener(MienActivity$6 callback) {
    this.callback = callback;
  }

  public static CompoundButton.OnCheckedChangeListener create(MienActivity$6 callback) {
    return new MienActivityCheckedChangeListener(callback);
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    callback.handleCheckedChange(button, isChecked);
  }
}
