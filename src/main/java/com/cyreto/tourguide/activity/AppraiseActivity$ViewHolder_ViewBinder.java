/*
 * Lets ButterKnife bind an appraisal list row holder by passing finder, holder and source to a new
 * AppraiseActivity$ViewHolder_ViewBinding.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppraiseActivity$ViewHolder_ViewBinder implements ViewBinder<AppraiseActivity.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AppraiseActivity.ViewHolder target, Object source) {
    return new AppraiseActivity$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
