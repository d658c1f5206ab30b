package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills one skill label of the guide detail's skill grid.
 */
public final class GuideDetailActivity$SkillHolder_ViewBinder implements ViewBinder<GuideDetailActivity.SkillHolder> {
  @Override
  public Unbinder bind(Finder finder, GuideDetailActivity.SkillHolder target, Object source) {
    return new GuideDetailActivity$SkillHolder_ViewBinding<>(target, finder, source);
  }
}
