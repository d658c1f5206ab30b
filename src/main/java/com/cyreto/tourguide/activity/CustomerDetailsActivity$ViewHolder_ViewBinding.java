/*
 * Connects a line-trip row's reservation time, nested RecyclerView and remark to a ViewHolder. The
 * constructor finds each view by id in source and assigns it to the holder. unbind nulls those
 * fields and the stored target, so later use of the holder's views fails.
 */
package com.cyreto.tourguide.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class CustomerDetailsActivity$ViewHolder_ViewBinding<T extends CustomerDetailsActivity.ViewHolder> implements Unbinder {
  protected T target;

  public CustomerDetailsActivity$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_reservation_time = finder.findRequiredViewAsType(source, R.id.tv_reservation_time, "field 'tv_reservation_time'", TextView.class);
    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_remark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_reservation_time = null;
    target.rv = null;
    target.tv_remark = null;

    this.target = null;
  }
}
