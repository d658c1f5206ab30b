/*
 * Binds a ComeMoneyFragment by creating a ComeMoneyFragment_ViewBinding, whose returned Unbinder
 * later clears the fragment's view fields.
 */
package com.cyreto.tourguide.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ComeMoneyFragment_ViewBinder implements ViewBinder<ComeMoneyFragment> {
  public Unbinder bind(Finder finder, ComeMoneyFragment target, Object source) {
    return new ComeMoneyFragment_ViewBinding<>(target, finder, source);
  }
}
