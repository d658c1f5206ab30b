/*
 * Gives ButterKnife the binding for a MeActivity.ViewHolder: bind() returns a
 * MeActivity$ViewHolder_ViewBinding that fills the row holder's nine fields.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MeActivity$ViewHolder_ViewBinder implements ViewBinder<MeActivity.ViewHolder> {
  @Override public Unbinder bind(Finder finder, MeActivity.ViewHolder target, Object source) {
    return new MeActivity$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
