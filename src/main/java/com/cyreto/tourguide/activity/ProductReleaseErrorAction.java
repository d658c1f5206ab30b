package com.cyreto.tourguide.activity;

import rx.functions.Action1;

/**
 * Error callback; the raw argument is cast to Throwable before reaching handleSaveError on
 * ProductReleaseActivity.
 */
final class ProductReleaseErrorAction implements Action1 {
  private final ProductReleaseActivity activity;

  private ProductReleaseErrorAction(ProductReleaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object error) {
    activity.handleSaveError((Throwable) error);
  }

  public static Action1 create(ProductReleaseActivity activity) {
    return new ProductReleaseErrorAction(activity);
  }
}
