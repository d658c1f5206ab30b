/*
 * Binds the title bar, swipe-refresh layout, list and content-status view of a
 * ProductReleaseFragment from its source. Each lookup is required, so a missing id or a wrong view
 * type fails during construction. unbind nulls those four fields, then clears the stored target,
 * so calling it a second time throws.
 */
package com.cyreto.tourguide.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.ContentStatusView;
import com.cyreto.tourguide.views.TitleView;

public class ProductReleaseFragment_ViewBinding<T extends ProductReleaseFragment> implements Unbinder {
  protected T target;

  public ProductReleaseFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // As with the other fragments here, the title bar is found under the v_fitsSystemWindows id.
    target.mTVTitle = finder.findRequiredViewAsType(source, R.id.v_fitsSystemWindows, "field 'mTVTitle'", TitleView.class);
    target.srl = finder.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.csv = finder.findRequiredViewAsType(source, R.id.csv, "field 'csv'", ContentStatusView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTVTitle = null;
    target.srl = null;
    target.rv = null;
    target.csv = null;

    this.target = null;
  }
}
