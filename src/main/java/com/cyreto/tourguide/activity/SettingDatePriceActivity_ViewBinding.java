/*
 * Connects SettingDatePriceActivity to its layout by storing the title view and three month
 * sections in the activity's fields, each section being a TextView plus a RecyclerView. No click
 * listeners are attached, so unbind only nulls those seven fields and then target.
 */
package com.cyreto.tourguide.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.TitleView;

public class SettingDatePriceActivity_ViewBinding<T extends SettingDatePriceActivity> implements Unbinder {
  protected T target;

  /**
   * A missing id or a wrong view type stops binding with an exception that names the field from
   * its description string.
   */
  public SettingDatePriceActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTVTitle = finder.findRequiredViewAsType(source, R.id.v_fitsSystemWindows, "field 'mTVTitle'", TitleView.class);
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
    // target is cleared last, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTVTitle = null;
    target.mTVMonth = null;
    target.mRVMonth = null;
    target.mTVNextMonth = null;
    target.mRVNextMonth = null;
    target.mTVThirdMonth = null;
    target.mRVThirdMonth = null;

    this.target = null;
  }
}
