package com.cyreto.tourguide.activity;

import android.view.View;

/**
 * Routes clicks to onSecondGuideTypeClick, unlike ProductReleaseClickHandler, which calls the
 * first guide type handler.
 */
final class ProductReleaseSecondClickHandler implements View.OnClickListener {
  private final ProductReleaseActivity activity;

  private ProductReleaseSecondClickHandler(ProductReleaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onSecondGuideTypeClick(view);
  }

  public static View.OnClickListener create(ProductReleaseActivity activity) {
    return new ProductReleaseSecondClickHandler(activity);
  }
}
