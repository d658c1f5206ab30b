/*
 * Supplies the binding for PersonalDataActivity.ViewLangHolder: bind creates the matching
 * ViewBinding, which fills the holder's fields immediately, and returns it as the Unbinder.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalDataActivity$ViewLangHolder_ViewBinder implements ViewBinder<PersonalDataActivity.ViewLangHolder> {
  @Override
  public Unbinder bind(Finder finder, PersonalDataActivity.ViewLangHolder target, Object source) {
    return new PersonalDataActivity$ViewLangHolder_ViewBinding<>(target, finder, source);
  }
}
