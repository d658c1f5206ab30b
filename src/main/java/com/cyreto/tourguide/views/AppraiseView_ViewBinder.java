/*
 * Entry point that passes an AppraiseView and its view source to AppraiseView_ViewBinding, which
 * looks up and assigns the view fields.
 */
package com.cyreto.tourguide.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ViewBinder for {@link AppraiseView}.
 *
 * @see AppraiseView_ViewBinding
 */

public final class AppraiseView_ViewBinder implements ViewBinder<AppraiseView> {
  @Override
  public Unbinder bind(Finder finder, AppraiseView target, Object source) {
    return new AppraiseView_ViewBinding<>(target, finder, source);
  }
}
