/*
 * Looks up one list row's content, time and money TextViews by ID from source when it is
 * constructed, and stores them in the holder. unbind nulls those fields and drops the kept target.
 */
package com.cyreto.tourguide.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class ComeMoneyFragment$ViewHolder_ViewBinding<T extends ComeMoneyFragment.ViewHolder> implements Unbinder {
  protected T target;

  public ComeMoneyFragment$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.money = finder.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content = null;
    target.time = null;
    target.money = null;

    this.target = null;
  }
}
