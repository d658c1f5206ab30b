/*
 * Lets ButterKnife bind the fragment by creating a CostExplainFragment_ViewBinding, returned as
 * its Unbinder.
 */
package com.cyreto.tourguide.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CostExplainFragment_ViewBinder implements ViewBinder<CostExplainFragment> {
  @Override
  public Unbinder bind(Finder finder, CostExplainFragment target, Object source) {
    return new CostExplainFragment_ViewBinding<>(target, finder, source);
  }
}
