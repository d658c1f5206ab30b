/*
 * Supplies ButterKnife with the binder for GuideDetailActivity. bind wraps the target and source
 * in a new GuideDetailActivity_ViewBinding and returns it as the Unbinder.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuideDetailActivity_ViewBinder implements ViewBinder<GuideDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, GuideDetailActivity target, Object source) {
    return new GuideDetailActivity_ViewBinding<>(target, finder, source);
  }
}
