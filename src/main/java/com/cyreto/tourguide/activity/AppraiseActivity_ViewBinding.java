/*
 * Assigns the appraisal screen's title bar, swipe refresh layout, list and content status view
 * from their ids, and clears them on unbind. The title bar is looked up under v_fitsSystemWindows.
 * A missing or mistyped view makes the Finder throw, and a second unbind throws because target is
 * already null.
 */
package com.cyreto.tourguide.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.ContentStatusView;
import com.cyreto.tourguide.views.TitleView;

public class AppraiseActivity_ViewBinding<T extends AppraiseActivity> implements Unbinder {
  protected T target;

  public AppraiseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleView = finder.findRequiredViewAsType(source, R.id.v_fitsSystemWindows, "field 'titleView'", TitleView.class);
    target.srl = finder.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.csv = finder.findRequiredViewAsType(source, R.id.csv, "field 'csv'", ContentStatusView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.srl = null;
    target.rv = null;
    target.csv = null;

    this.target = null;
  }
}
