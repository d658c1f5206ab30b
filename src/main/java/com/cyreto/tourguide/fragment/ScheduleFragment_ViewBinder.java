/*
 * Hands ButterKnife a binding that sets ScheduleFragment's view fields from the given source.
 */
package com.cyreto.tourguide.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScheduleFragment_ViewBinder implements ViewBinder<ScheduleFragment> {
  @Override
  public Unbinder bind(Finder finder, ScheduleFragment target, Object source) {
    return new ScheduleFragment_ViewBinding<>(target, finder, source);
  }
}
