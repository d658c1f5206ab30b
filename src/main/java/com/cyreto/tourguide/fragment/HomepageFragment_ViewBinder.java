/*
 * Used by ButterKnife to bind a HomepageFragment: bind just constructs a
 * HomepageFragment_ViewBinding for the given target and source.
 */
package com.cyreto.tourguide.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomepageFragment_ViewBinder implements ViewBinder<HomepageFragment> {
  @Override public Unbinder bind(Finder finder, HomepageFragment target, Object source) {
    return new HomepageFragment_ViewBinding<>(target, finder, source);
  }
}
