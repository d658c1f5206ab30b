/*
 * Sets OrderDetailsActivity.DateHolder.tv_date to the row's R.id.tv_date text view, and unbind
 * sets it back to null.
 */
package com.cyreto.tourguide.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

/**
 * Binds one service date row of the order details.
 */
public class OrderDetailsActivity$DateHolder_ViewBinding<T extends OrderDetailsActivity.DateHolder> implements Unbinder {
  protected T target;

  public OrderDetailsActivity$DateHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The row layout must contain tv_date as a TextView; otherwise the lookup throws.
    target.tv_date = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_date = null;

    this.target = null;
  }
}
