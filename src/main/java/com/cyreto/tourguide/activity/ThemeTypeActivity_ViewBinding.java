/*
 * Connects ThemeTypeActivity to its layout by storing the title view and the two RecyclerViews
 * rv_type and rv_theme in its fields, with no listeners attached. unbind nulls those three fields
 * and target, and a second call throws.
 */
package com.cyreto.tourguide.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.TitleView;

public class ThemeTypeActivity_ViewBinding<T extends ThemeTypeActivity> implements Unbinder {
  protected T target;

  public ThemeTypeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The title is bound from v_fitsSystemWindows, the same id the other activities here use for
    // their title view.
    target.mTitleView = finder.findRequiredViewAsType(source, R.id.v_fitsSystemWindows, "field 'mTitleView'", TitleView.class);
    target.rv_type = finder.findRequiredViewAsType(source, R.id.rv_type, "field 'rv_type'", RecyclerView.class);
    target.rv_theme = finder.findRequiredViewAsType(source, R.id.rv_theme, "field 'rv_theme'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.rv_type = null;
    target.rv_theme = null;

    this.target = null;
  }
}
