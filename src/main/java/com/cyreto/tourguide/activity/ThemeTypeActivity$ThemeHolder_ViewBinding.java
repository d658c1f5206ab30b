/*
 * One theme row's check box is found by id when this is constructed and stored in the holder.
 * unbind drops the reference and then refuses a second call.
 */
package com.cyreto.tourguide.activity;

import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

/**
 * Binds one theme check box.
 */
public class ThemeTypeActivity$ThemeHolder_ViewBinding<T extends ThemeTypeActivity.ThemeHolder> implements Unbinder {
  protected T target;

  public ThemeTypeActivity$ThemeHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.cb_theme = finder.findRequiredViewAsType(source, R.id.cb_theme, "field 'cb_theme'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this guards against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cb_theme = null;

    this.target = null;
  }
}
