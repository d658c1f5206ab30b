/*
 * Lets ButterKnife bind AppraiseActivity by handing finder, activity and source to a new
 * AppraiseActivity_ViewBinding.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppraiseActivity_ViewBinder implements ViewBinder<AppraiseActivity> {
  @Override
  public Unbinder bind(Finder finder, AppraiseActivity target, Object source) {
    return new AppraiseActivity_ViewBinding<>(target, finder, source);
  }
}
