package com.cyreto.tourguide.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills a PageLoadingView's progress, empty and failure views.
 */
public final class PageLoadingView_ViewBinder implements ViewBinder<PageLoadingView> {
  @Override
  public Unbinder bind(Finder finder, PageLoadingView target, Object source) {
    return new PageLoadingView_ViewBinding<>(target, finder, source);
  }
}
