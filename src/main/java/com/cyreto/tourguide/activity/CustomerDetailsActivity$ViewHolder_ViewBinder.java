/*
 * Supplies ButterKnife with the binder for CustomerDetailsActivity.ViewHolder. Its bind method
 * wraps the target and source in a new binding and returns that binding as the Unbinder.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerDetailsActivity$ViewHolder_ViewBinder implements ViewBinder<CustomerDetailsActivity.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CustomerDetailsActivity.ViewHolder target, Object source) {
    return new CustomerDetailsActivity$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
