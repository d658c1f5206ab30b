/*
 * Creates an IntroActivity_ViewBinding for the given target and source; the returned Unbinder
 * clears the pager field when unbind is called.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills IntroActivity's page pager.
 */
public final class IntroActivity_ViewBinder implements ViewBinder<IntroActivity> {
  @Override
  public Unbinder bind(Finder finder, IntroActivity target, Object source) {
    return new IntroActivity_ViewBinding<>(target, finder, source);
  }
}
