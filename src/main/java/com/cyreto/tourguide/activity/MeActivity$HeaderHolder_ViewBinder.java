/*
 * Gives ButterKnife the binding for a MeActivity.HeaderHolder: bind() returns a
 * MeActivity$HeaderHolder_ViewBinding that fills the six header fields.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MeActivity$HeaderHolder_ViewBinder implements ViewBinder<MeActivity.HeaderHolder> {
  @Override public Unbinder bind(Finder finder, MeActivity.HeaderHolder target, Object source) {
    return new MeActivity$HeaderHolder_ViewBinding<>(target, finder, source);
  }
}
