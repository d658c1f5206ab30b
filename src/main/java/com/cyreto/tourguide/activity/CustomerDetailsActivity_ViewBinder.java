package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Entry point that binds CustomerDetailsActivity's fields to its views.
 */
public final class CustomerDetailsActivity_ViewBinder implements ViewBinder<CustomerDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, CustomerDetailsActivity target, Object source) {
    return new CustomerDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
