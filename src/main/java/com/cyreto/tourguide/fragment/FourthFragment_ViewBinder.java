/*
 * Lets ButterKnife bind the fragment by creating a FourthFragment_ViewBinding, returned as its
 * Unbinder.
 */
package com.cyreto.tourguide.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FourthFragment_ViewBinder implements ViewBinder<FourthFragment> {
  @Override
  public Unbinder bind(Finder finder, FourthFragment target, Object source) {
    return new FourthFragment_ViewBinding<>(target, finder, source);
  }
}
