package com.cyreto.tourguide.activity;

import android.view.View;

/**
 * Click listener that hands each click, with its view, to onFreeTravelClick on
 * ProductReleaseActivity.
 */
final class ProductReleaseClickHandler implements View.OnClickListener {
  private final ProductReleaseActivity activity;

  private ProductReleaseClickHandler(ProductReleaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onFreeTravelClick(view);
  }

  public static View.OnClickListener create(ProductReleaseActivity activity) {
    return new ProductReleaseClickHandler(activity);
  }
}
