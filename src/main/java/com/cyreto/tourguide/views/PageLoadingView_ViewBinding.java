package com.cyreto.tourguide.views;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

/**
 * v_progress, tv_empty and tv_failed are all required ids in the bound layout.
 */
public class PageLoadingView_ViewBinding<T extends PageLoadingView> implements Unbinder {
  protected T target;

  public PageLoadingView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.v_progress = finder.findRequiredView(source, R.id.v_progress, "field 'v_progress'");
    target.tv_empty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_failed = finder.findRequiredViewAsType(source, R.id.tv_failed, "field 'tv_failed'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.v_progress = null;
    target.tv_empty = null;
    target.tv_failed = null;

    this.target = null;
  }
}
