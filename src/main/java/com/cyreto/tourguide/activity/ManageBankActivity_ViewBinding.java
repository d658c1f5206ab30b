/*
 * Fills ManageBankActivity's title bar and RecyclerView from source using typed, required lookups.
 * unbind() nulls both fields and the target.
 */
package com.cyreto.tourguide.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.TitleView;

public class ManageBankActivity_ViewBinding<T extends ManageBankActivity> implements Unbinder {
  protected T target;

  public ManageBankActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTVTitle = finder.findRequiredViewAsType(source, R.id.v_fitsSystemWindows, "field 'mTVTitle'", TitleView.class);
    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(), which would otherwise clear an already-cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTVTitle = null;
    target.rv = null;

    this.target = null;
  }
}
