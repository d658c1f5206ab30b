/*
 * Looks up the five status child views of a ContentStatusView through a Butter Knife Finder and
 * assigns them to the target's fields, then clears them again on unbind. The constructor fills
 * every field in one pass. unbind nulls those same fields and drops the target, so a second unbind
 * throws.
 */
package com.cyreto.tourguide.views;

import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class ContentStatusView_ViewBinding<T extends ContentStatusView> implements Unbinder {
  protected T target;

  public ContentStatusView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not of the given class;
    // the quoted string names the field in that error.
    target.v_progress = finder.findRequiredViewAsType(source, R.id.v_progress, "field 'v_progress'", ProgressBar.class);
    target.tv_empty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.vg_failed = finder.findRequiredViewAsType(source, R.id.vg_failed, "field 'vg_failed'", ViewGroup.class);
    target.tv_failed = finder.findRequiredViewAsType(source, R.id.tv_failed, "field 'tv_failed'", TextView.class);
    // v_failed is looked up as a plain View, so no class check applies to it.
    target.v_failed = finder.findRequiredView(source, R.id.v_failed, "field 'v_failed'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.v_progress = null;
    target.tv_empty = null;
    target.vg_failed = null;
    target.tv_failed = null;
    target.v_failed = null;

    this.target = null;
  }
}
