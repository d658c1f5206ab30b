package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills one service date row of the order details.
 */
public final class OrderDetailsActivity$DateHolder_ViewBinder implements ViewBinder<OrderDetailsActivity.DateHolder> {
  @Override
  public Unbinder bind(Finder finder, OrderDetailsActivity.DateHolder target, Object source) {
    return new OrderDetailsActivity$DateHolder_ViewBinding<>(target, finder, source);
  }
}
