/*
 * Assigns the fragment's scroll view, three month titles and three month grids in the constructor,
 * and nulls them in unbind. The fragment's init reads these fields, so binding must finish before
 * it runs.
 */
package com.cyreto.tourguide.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class ConfirmDatePriceFragment_ViewBinding<T extends ConfirmDatePriceFragment> implements Unbinder {
  protected T target;

  public ConfirmDatePriceFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required and type-checked, so a layout missing one of these ids, or holding
    // a different view type there, fails during construction.
    target.scrollView = finder.findRequiredViewAsType(source, R.id.v_view, "field 'v'", ScrollView.class);
    target.mTVMonth = finder.findRequiredViewAsType(source, R.id.tv_month, "field 'mTVMonth'", TextView.class);
    target.mRVMonth = finder.findRequiredViewAsType(source, R.id.rv_month, "field 'mRVMonth'", RecyclerView.class);
    target.mTVNextMonth = finder.findRequiredViewAsType(source, R.id.tv_next_month, "field 'mTVNextMonth'", TextView.class);
    target.mRVNextMonth = finder.findRequiredViewAsType(source, R.id.rv_next_month, "field 'mRVNextMonth'", RecyclerView.class);
    target.mTVThirdMonth = finder.findRequiredViewAsType(source, R.id.tv_third_month, "field 'mTVThirdMonth'", TextView.class);
    target.mRVThirdMonth = finder.findRequiredViewAsType(source, R.id.rv_third_month, "field 'mRVThirdMonth'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.mTVMonth = null;
    target.mRVMonth = null;
    target.mTVNextMonth = null;
    target.mRVNextMonth = null;
    target.mTVThirdMonth = null;
    target.mRVThirdMonth = null;

    this.target = null;
  }
}
