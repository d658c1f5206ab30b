/*
 * Binds the single title view of ReviewingActivity. No click listener is set, so unbind only
 * clears that field and target. A second unbind throws.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.TitleView;

public class ReviewingActivity_ViewBinding<T extends ReviewingActivity> implements Unbinder {
  protected T target;

  public ReviewingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.v_fitsSystemWindows, "field 'tvTitle'", TitleView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;

    this.target = null;
  }
}
