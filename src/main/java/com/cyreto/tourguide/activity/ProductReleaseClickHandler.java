package com.cyreto.tourguide.activity;

import android.view.View;

/**
 * Click listener that hands each click, with its view, to onFirstGuideTypeClick on
 * ProductReleaseActivity.
 */
final class ProductReleaseClickHandler implements View.OnClickListener {
  private final ProductReleaseActivity activity;

  private ProductReleaseClickHandler(ProductReleaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View arg0) {
    activity.onFirstGuideTypeClick(arg0);
  }

  public static View.OnClickListener create(ProductReleaseActivity activity) {
    return new ProductReleaseClickHandler(activity);
  }
}
