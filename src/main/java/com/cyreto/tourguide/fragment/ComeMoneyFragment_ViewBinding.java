/*
 * Looks up the fragment's RecyclerView and ContentStatusView by ID from source and stores them in
 * rv and csv. The binding keeps the fragment so that unbind can null both fields.
 */
package com.cyreto.tourguide.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.ContentStatusView;

public class ComeMoneyFragment_ViewBinding<T extends ComeMoneyFragment> implements Unbinder {
  protected T target;

  public ComeMoneyFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.csv = finder.findRequiredViewAsType(source, R.id.csv, "field 'csv'", ContentStatusView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind again after the target is cleared throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.csv = null;

    this.target = null;
  }
}
