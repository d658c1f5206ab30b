/*
 * Butter Knife entry point for the activity: bind returns a MakeRouteActivity_ViewBinding built
 * from the target and source, which serves as its Unbinder.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MakeRouteActivity_ViewBinder implements ViewBinder<MakeRouteActivity> {
  @Override
  public Unbinder bind(final Finder finder, final MakeRouteActivity target, Object source) {
    return new MakeRouteActivity_ViewBinding<>(target, finder, source);
  }
}
