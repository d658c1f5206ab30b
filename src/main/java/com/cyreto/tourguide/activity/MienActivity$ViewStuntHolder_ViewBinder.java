/*
 * Butter Knife binder for the skill grid's view holder: bind returns a ViewStuntHolder binding
 * built for target and source.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MienActivity$ViewStuntHolder_ViewBinder implements ViewBinder<MienActivity.ViewStuntHolder> {
  @Override 
  public Unbinder bind(Finder finder, MienActivity.ViewStuntHolder target, Object source) {
    return new MienActivity$ViewStuntHolder_ViewBinding<>(target, finder, source);
  }
}
