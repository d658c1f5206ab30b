/*
 * Binds a ComeMoneyFragment list row holder by creating a
 * ComeMoneyFragment$ViewHolder_ViewBinding, whose returned Unbinder later clears that row's view
 * fields.
 */
package com.cyreto.tourguide.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ComeMoneyFragment$ViewHolder_ViewBinder implements ViewBinder<ComeMoneyFragment.ViewHolder> {
  public Unbinder bind(Finder finder, ComeMoneyFragment.ViewHolder target, Object source) {
    return new ComeMoneyFragment$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
