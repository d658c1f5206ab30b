/*
 * Binds a ConfirmCostExplainFragment by creating a ConfirmCostExplainFragment_ViewBinding, whose
 * Unbinder later clears that fragment's views.
 */
package com.cyreto.tourguide.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfirmCostExplainFragment_ViewBinder implements ViewBinder<ConfirmCostExplainFragment> {
  public Unbinder bind(Finder finder, ConfirmCostExplainFragment target, Object source) {
    return new ConfirmCostExplainFragment_ViewBinding<>(target, finder, source);
  }
}
