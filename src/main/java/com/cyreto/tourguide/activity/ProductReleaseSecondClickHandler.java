/*
 * Click listener holding one ProductReleaseActivity, fixed at creation; each click passes its view
 * on unchanged.
 */
package com.cyreto.tourguide.activity;

import android.view.View;

/**
 * Routes clicks to onGroupTourClick, unlike ProductReleaseClickHandler, which calls the
 * free-travel handler.
 */
final class ProductReleaseSecondClickHandler implements View.OnClickListener {
  private final ProductReleaseActivity activity;

  private ProductReleaseSecondClickHandler(ProductReleaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onGroupTourClick(view);
  }

  /**
   * Each call builds a new listener; the constructor is private, so this is the only way to make
   * one.
   */
  public static View.OnClickListener create(ProductReleaseActivity activity) {
    return new ProductReleaseSecondClickHandler(activity);
  }
}
