/*
 * RxJava result callback bound to one ProductReleaseActivity; each item is cast to ProductModel,
 * so any other type throws ClassCastException before handleSaveResult runs.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.ProductModel;

import rx.functions.Action1;

final class ProductModelResultAction implements Action1 {
  private final ProductReleaseActivity activity;

  private ProductModelResultAction(ProductReleaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object result) {
    activity.handleSaveResult((ProductModel) result);
  }

  public static Action1 create(ProductReleaseActivity activity) {
    return new ProductModelResultAction(activity);
  }
}
