/*
 * Butter Knife entry point for SchedulingActivity: bind builds a SchedulingActivity_ViewBinding
 * and returns it as the Unbinder.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SchedulingActivity_ViewBinder implements ViewBinder<SchedulingActivity> {
  @Override
  public Unbinder bind(Finder finder, final SchedulingActivity target, Object source) {
    return new SchedulingActivity_ViewBinding<>(target, finder, source);
  }
}
