/*
 * One type row's radio button is found by id when this is constructed and stored in the holder.
 * unbind drops the reference and then refuses a second call.
 */
package com.cyreto.tourguide.activity;

import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

/**
 * Binds one product type radio button.
 */
public class ThemeTypeActivity$TypeHolder_ViewBinding<T extends ThemeTypeActivity.TypeHolder> implements Unbinder {
  protected T target;

  public ThemeTypeActivity$TypeHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rb_type = finder.findRequiredViewAsType(source, R.id.rb_type, "field 'rb_type'", RadioButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this guards against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rb_type = null;

    this.target = null;
  }
}
