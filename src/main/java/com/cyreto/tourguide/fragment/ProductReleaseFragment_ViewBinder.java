/*
 * Creates the binding between a ProductReleaseFragment and its view source. The returned Unbinder
 * is used later to clear the four bound views.
 */
package com.cyreto.tourguide.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductReleaseFragment_ViewBinder implements ViewBinder<ProductReleaseFragment> {
  @Override
  public Unbinder bind(Finder finder, ProductReleaseFragment target, Object source) {
    return new ProductReleaseFragment_ViewBinding<>(target, finder, source);
  }
}
