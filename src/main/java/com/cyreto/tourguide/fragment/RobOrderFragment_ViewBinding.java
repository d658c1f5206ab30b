/*
 * Binds the status view, swipe-refresh layout and list of a RobOrderFragment from its source. A
 * missing id or a wrong view type fails during construction. unbind nulls the three fields and
 * then the target, so a second call throws IllegalStateException.
 */
package com.cyreto.tourguide.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.ContentStatusView;

public class RobOrderFragment_ViewBinding<T extends RobOrderFragment> implements Unbinder {
  protected T target;

  public RobOrderFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.csv = finder.findRequiredViewAsType(source, R.id.csv, "field 'csv'", ContentStatusView.class);
    target.srl = finder.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    // The field rob_rv is filled from the plain rv id, so the layout needs no separate id for this
    // list.
    target.rob_rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rob_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.csv = null;
    target.srl = null;
    target.rob_rv = null;

    this.target = null;
  }
}
