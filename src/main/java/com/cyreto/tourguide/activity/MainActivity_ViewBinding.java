/*
 * Assigns four views of the main screen to MainActivity fields in the constructor and clears all
 * four again in unbind.
 */
package com.cyreto.tourguide.activity;

import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

/**
 * Binds the main screen's pager, tab group and the two unread hints into MainActivity's fields.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has a different type, so
    // all four views must exist in the bound layout.
    target.hintPrivate = finder.findRequiredViewAsType(source, R.id.hint_private, "field 'hintPrivate'", TextView.class);
    target.mVP = finder.findRequiredViewAsType(source, R.id.vp, "field 'mVP'", ViewPager.class);
    target.rg_tabs = finder.findRequiredViewAsType(source, R.id.rg_tabs, "field 'rg_tabs'", RadioGroup.class);
    target.hintOrder = finder.findRequiredViewAsType(source, R.id.hint_order, "field 'hintOrder'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hintPrivate = null;
    target.mVP = null;
    target.rg_tabs = null;
    target.hintOrder = null;

    this.target = null;
  }
}
