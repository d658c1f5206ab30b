/*
 * Butter Knife hook for ProductReleaseFragment.ViewHolder: bind passes target, finder and source
 * to a new ViewBinding, which does the view lookups and serves as the Unbinder.
 */
package com.cyreto.tourguide.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductReleaseFragment$ViewHolder_ViewBinder implements ViewBinder<ProductReleaseFragment.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ProductReleaseFragment.ViewHolder target, Object source) {
    return new ProductReleaseFragment$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
