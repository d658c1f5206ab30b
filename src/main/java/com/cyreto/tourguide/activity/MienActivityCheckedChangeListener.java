package com.cyreto.tourguide.activity;

import android.widget.CompoundButton;

/**
 * Forwards the button and its new checked state unchanged to onStuntChecked of the
 * MienActivity.StuntAdapter given to create.
 */
final class MienActivityCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  private final MienActivity.StuntAdapter callback;

  private MienActivityCheckedChangeListener(MienActivity.StuntAdapter callback) {
    this.callback = callback;
  }

  public static CompoundButton.OnCheckedChangeListener create(MienActivity.StuntAdapter callback) {
    return new MienActivityCheckedChangeListener(callback);
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    callback.onStuntChecked(button, isChecked);
  }
}
