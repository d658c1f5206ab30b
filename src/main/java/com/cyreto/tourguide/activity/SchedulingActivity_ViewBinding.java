/*
 * Fills SchedulingActivity's title, three month labels and three grids from the layout. No click
 * listener is set here, because day taps reach the activity through the MonthAdapter listeners set
 * in init. unbind nulls the seven fields and target, so a second unbind throws.
 */
package com.cyreto.tourguide.activity;

import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.TitleView;

public class SchedulingActivity_ViewBinding<T extends SchedulingActivity> implements Unbinder {
  protected T target;

  public SchedulingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTVTitle = finder.findRequiredViewAsType(source, R.id.v_fitsSystemWindows, "field 'mTVTitle'", TitleView.class);
    target.mTVMonth = finder.findRequiredViewAsType(source, R.id.tv_month, "field 'mTVMonth'", TextView.class);
    target.mGVMonth = finder.findRequiredViewAsType(source, R.id.gv_month, "field 'mGVMonth'", GridView.class);
    target.mTVNextMonth = finder.findRequiredViewAsType(source, R.id.tv_next_month, "field 'mTVNextMonth'", TextView.class);
    target.mGVNextMonth = finder.findRequiredViewAsType(source, R.id.gv_next_month, "field 'mGVNextMonth'", GridView.class);
    target.mTVThirdMonth = finder.findRequiredViewAsType(source, R.id.tv_third_month, "field 'mTVThirdMonth'", TextView.class);
    target.mGVThirdMonth = finder.findRequiredViewAsType(source, R.id.gv_third_month, "field 'mGVThirdMonth'", GridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTVTitle = null;
    target.mTVMonth = null;
    target.mGVMonth = null;
    target.mTVNextMonth = null;
    target.mGVNextMonth = null;
    target.mTVThirdMonth = null;
    target.mGVThirdMonth = null;

    this.target = null;
  }
}
