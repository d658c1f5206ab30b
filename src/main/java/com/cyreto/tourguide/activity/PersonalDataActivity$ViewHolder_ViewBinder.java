/*
 * Supplies the binding for PersonalDataActivity.ViewHolder: bind constructs the ViewBinding that
 * fills the holder's fields and returns it for a later unbind.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalDataActivity$ViewHolder_ViewBinder implements ViewBinder<PersonalDataActivity.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PersonalDataActivity.ViewHolder target, Object source) {
    return new PersonalDataActivity$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
