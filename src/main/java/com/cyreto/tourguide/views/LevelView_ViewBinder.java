/*
 * Creates the binding that fills a LevelView's five star image fields from the given source.
 */
package com.cyreto.tourguide.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LevelView_ViewBinder implements ViewBinder<LevelView> {
  @Override
  public Unbinder bind(Finder finder, LevelView target, Object source) {
    return new LevelView_ViewBinding<>(target, finder, source);
  }
}
