/*
 * Butter Knife binder for the photo grid's view holder: bind returns a new binding that fills the
 * holder's views from source.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MienActivity$ViewImageHolder_ViewBinder implements ViewBinder<MienActivity.ViewImageHolder> {
  @Override 
  public Unbinder bind(Finder finder, MienActivity.ViewImageHolder target, Object source) {
    return new MienActivity$ViewImageHolder_ViewBinding<>(target, finder, source);
  }
}
