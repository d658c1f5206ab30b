/*
 * Gives ButterKnife the binding for a MeActivity.FooterHolder: bind() returns a
 * MeActivity$FooterHolder_ViewBinding that fills the holder's view field.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MeActivity$FooterHolder_ViewBinder implements ViewBinder<MeActivity.FooterHolder> {
  @Override public Unbinder bind(Finder finder, MeActivity.FooterHolder target, Object source) {
    return new MeActivity$FooterHolder_ViewBinding<>(target, finder, source);
  }
}
