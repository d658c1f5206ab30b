/*
 * Supplies the binding for PersonalDataActivity.HeaderHolder: bind builds the matching
 * ViewBinding, which fills the holder's fields at once, and returns it so the caller can unbind
 * later.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalDataActivity$HeaderHolder_ViewBinder implements ViewBinder<PersonalDataActivity.HeaderHolder> {
  @Override
  public Unbinder bind(Finder finder, PersonalDataActivity.HeaderHolder target, Object source) {
    return new PersonalDataActivity$HeaderHolder_ViewBinding<>(target, finder, source);
  }
}
