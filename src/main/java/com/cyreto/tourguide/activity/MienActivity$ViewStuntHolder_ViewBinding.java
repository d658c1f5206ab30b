/*
 * Sets ViewStuntHolder.cbContent to one row's R.id.cb_stunt check box, and clears it on unbind.
 */
package com.cyreto.tourguide.activity;

import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

/**
 * Binds one skill row's check box into ViewStuntHolder.
 */
public class MienActivity$ViewStuntHolder_ViewBinding<T extends MienActivity.ViewStuntHolder> implements Unbinder {
  protected T target;

  public MienActivity$ViewStuntHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The row layout must contain cb_stunt as a CheckBox; otherwise the lookup throws.
    target.cbContent = finder.findRequiredViewAsType(source, R.id.cb_stunt, "field 'cbContent'", CheckBox.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first unbind cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cbContent = null;

    this.target = null;
  }
}
