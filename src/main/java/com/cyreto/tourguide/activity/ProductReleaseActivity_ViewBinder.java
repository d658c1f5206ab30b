/*
 * Gives ButterKnife a factory that builds a ProductReleaseActivity_ViewBinding for a given
 * activity and view source.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductReleaseActivity_ViewBinder implements ViewBinder<ProductReleaseActivity> {
  @Override
  public Unbinder bind(Finder finder, ProductReleaseActivity target, Object source) {
    return new ProductReleaseActivity_ViewBinding<>(target, finder, source);
  }
}
