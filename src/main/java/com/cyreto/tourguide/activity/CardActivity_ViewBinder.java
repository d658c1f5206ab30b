/*
 * Entry point ButterKnife uses for CardActivity: bind returns a CardActivity_ViewBinding, whose
 * constructor assigns the views.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CardActivity_ViewBinder implements ViewBinder<CardActivity> {
  @Override public Unbinder bind(Finder finder, CardActivity target, Object source) {
    return new CardActivity_ViewBinding<>(target, finder, source);
  }
}
