/*
 * Assigns the title view and ClipImageLayout of a ClipImageActivity by id, and nulls both in
 * unbind.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.ClipImageLayout;
import com.cyreto.tourguide.views.TitleView;

public class ClipImageActivity_ViewBinding<T extends ClipImageActivity> implements Unbinder {
  protected T target;

  public ClipImageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups are required and type-checked, so a layout lacking either id makes binding
    // fail.
    target.mTitleView = finder.findRequiredViewAsType(source, R.id.v_fitsSystemWindows, "field 'mTitleView'", TitleView.class);
    target.mClipImageLayout = finder.findRequiredViewAsType(source, R.id.clipImageLayout, "field 'mClipImageLayout'", ClipImageLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mClipImageLayout = null;

    this.target = null;
  }
}
