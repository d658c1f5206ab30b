/*
 * Gives Butter Knife an AddBankActivity_ViewBinding, which binds the activity's views and confirm
 * click and is returned as the Unbinder that clears them.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddBankActivity_ViewBinder implements ViewBinder<AddBankActivity> {
  @Override public Unbinder bind(Finder finder, AddBankActivity target, Object source) {
    return new AddBankActivity_ViewBinding<>(target, finder, source);
  }
}
