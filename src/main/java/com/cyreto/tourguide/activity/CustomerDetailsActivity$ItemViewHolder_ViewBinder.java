/*
 * Supplies ButterKnife with the binder for CustomerDetailsActivity.ItemViewHolder. Its bind method
 * builds the binding that finds the passenger row's views in source and returns it as the
 * Unbinder.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerDetailsActivity$ItemViewHolder_ViewBinder implements ViewBinder<CustomerDetailsActivity.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CustomerDetailsActivity.ItemViewHolder target, Object source) {
    return new CustomerDetailsActivity$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
