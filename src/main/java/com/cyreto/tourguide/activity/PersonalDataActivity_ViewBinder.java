/*
 * Supplies the binding for PersonalDataActivity: bind creates the ViewBinding, which fills the
 * title and list fields, and returns it for a later unbind.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalDataActivity_ViewBinder implements ViewBinder<PersonalDataActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonalDataActivity target, Object source) {
    return new PersonalDataActivity_ViewBinding<>(target, finder, source);
  }
}
