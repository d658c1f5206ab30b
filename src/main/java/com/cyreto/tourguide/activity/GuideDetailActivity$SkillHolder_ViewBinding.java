/*
 * Fills the tv_skill field of a GuideDetailActivity.SkillHolder from its item view, and clears it
 * again in unbind.
 */
package com.cyreto.tourguide.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

/**
 * Binds one skill label of the guide detail's skill grid.
 */
public class GuideDetailActivity$SkillHolder_ViewBinding<T extends GuideDetailActivity.SkillHolder> implements Unbinder {
  protected T target;

  public GuideDetailActivity$SkillHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup throws if the item layout has no tv_skill view or that view is not a TextView.
    target.tv_skill = finder.findRequiredViewAsType(source, R.id.tv_skill, "field 'tv_skill'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_skill = null;

    this.target = null;
  }
}
