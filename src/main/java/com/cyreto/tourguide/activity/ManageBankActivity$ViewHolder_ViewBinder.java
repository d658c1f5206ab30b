/*
 * Entry point for binding a ManageBankActivity row holder. bind() creates the binding, which looks
 * up all row views right away, and returns it as the Unbinder.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ManageBankActivity$ViewHolder_ViewBinder implements ViewBinder<ManageBankActivity.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ManageBankActivity.ViewHolder target, Object source) {
    return new ManageBankActivity$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
