/*
 * Click listener bound to one MienImageItem; a click sends that item and the clicked view to
 * onDeleteClicked of the ImageAdapter passed to create.
 */
package com.cyreto.tourguide.activity;

import android.view.View;

final class MienActivityItemClickListener implements View.OnClickListener {
  private final MienActivity.ImageAdapter adapter;

  /**
   * Fixed at creation, so this listener always reports the item it was built for.
   */
  private final MienActivity.MienImageItem item;

  private MienActivityItemClickListener(MienActivity.ImageAdapter adapter, MienActivity.MienImageItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  public static View.OnClickListener create(MienActivity.ImageAdapter adapter, MienActivity.MienImageItem item) {
    return new MienActivityItemClickListener(adapter, item);
  }

  @Override
  public void onClick(View view) {
    adapter.onDeleteClicked(item, view);
  }
}
