/*
 * Lets ButterKnife bind the appraisal header holder: bind passes finder, holder and source to a
 * new AppraiseActivity$ViewHeadHolder_ViewBinding, which does the lookups.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppraiseActivity$ViewHeadHolder_ViewBinder implements ViewBinder<AppraiseActivity.ViewHeadHolder> {
  @Override
  public Unbinder bind(Finder finder, AppraiseActivity.ViewHeadHolder target, Object source) {
    return new AppraiseActivity$ViewHeadHolder_ViewBinding<>(target, finder, source);
  }
}
