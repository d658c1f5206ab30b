/*
 * Binds the eight ScheduleFragment view fields to their layout ids on construction and clears them
 * in unbind, holding the fragment only between those two calls.
 */
package com.cyreto.tourguide.fragment;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class ScheduleFragment_ViewBinding<T extends ScheduleFragment> implements Unbinder {
  protected T target;

  public ScheduleFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type; the string names the field in that error.
    target.rg = finder.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.vMonthView = finder.findRequiredViewAsType(source, R.id.vp_month, "field 'vMonthView'", ViewPager.class);
    target.rb_month = finder.findRequiredViewAsType(source, R.id.rb_month, "field 'rb_month'", RadioButton.class);
    target.rb_next_month = finder.findRequiredViewAsType(source, R.id.rb_next_month, "field 'rb_next_month'", RadioButton.class);
    target.rb_third_month = finder.findRequiredViewAsType(source, R.id.rb_third_month, "field 'rb_third_month'", RadioButton.class);
    target.tvSetting = finder.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDay = finder.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rg = null;
    target.vMonthView = null;
    target.rb_month = null;
    target.rb_next_month = null;
    target.rb_third_month = null;
    target.tvSetting = null;
    target.tvDate = null;
    target.tvDay = null;

    this.target = null;
  }
}
