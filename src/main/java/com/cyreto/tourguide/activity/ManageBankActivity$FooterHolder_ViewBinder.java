/*
 * Entry point for binding a FooterHolder. bind() creates the binding object, which looks up the
 * views at once, and returns it as the Unbinder that later releases them.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ManageBankActivity$FooterHolder_ViewBinder implements ViewBinder<ManageBankActivity.FooterHolder> {
  @Override
  public Unbinder bind(Finder finder, ManageBankActivity.FooterHolder target, Object source) {
    return new ManageBankActivity$FooterHolder_ViewBinding<>(target, finder, source);
  }
}
