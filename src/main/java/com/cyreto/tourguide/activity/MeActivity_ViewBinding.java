/*
 * Fills MeActivity's titleView and rv from source using required lookups checked against TitleView
 * and RecyclerView. unbind() clears both fields and the target, and a repeat call throws.
 */
package com.cyreto.tourguide.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.TitleView;

public class MeActivity_ViewBinding<T extends MeActivity> implements Unbinder {
  protected T target;

  public MeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleView = finder.findRequiredViewAsType(source, R.id.v_fitsSystemWindows, "field 'titleView'", TitleView.class);
    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.rv = null;

    this.target = null;
  }
}
