/*
 * Entry point for binding a ManageBankActivity. bind() creates the binding, which fills the title
 * and list fields at once, and returns it as the Unbinder.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ManageBankActivity_ViewBinder implements ViewBinder<ManageBankActivity> {
  @Override
  public Unbinder bind(Finder finder, ManageBankActivity target, Object source) {
    return new ManageBankActivity_ViewBinding<>(target, finder, source);
  }
}
