/*
 * Lets ButterKnife bind AuthenticationFailedActivity by passing finder, activity and source to a
 * new AuthenticationFailedActivity_ViewBinding, which does the work.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AuthenticationFailedActivity_ViewBinder implements ViewBinder<AuthenticationFailedActivity> {
  @Override
  public Unbinder bind(Finder finder, AuthenticationFailedActivity target, Object source) {
    return new AuthenticationFailedActivity_ViewBinding<>(target, finder, source);
  }
}
