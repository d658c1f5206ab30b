/*
 * Each date row's item view has its day label found by id and stored in the holder when the
 * binding is built. unbind clears that reference. A required view that is missing makes
 * construction fail.
 */
package com.cyreto.tourguide.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

/**
 * Binds one date row's day label into SettingDatePrice2Activity.ViewHolder.
 */
public class SettingDatePrice2Activity$ViewHolder_ViewBinding<T extends SettingDatePrice2Activity.ViewHolder> implements Unbinder {
  protected T target;

  public SettingDatePrice2Activity$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_day = finder.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled by the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_day = null;

    this.target = null;
  }
}
