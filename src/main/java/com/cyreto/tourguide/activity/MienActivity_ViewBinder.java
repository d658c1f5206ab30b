/*
 * Entry point for binding a MienActivity. bind() returns a binding that looks up all its views
 * immediately.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MienActivity_ViewBinder implements ViewBinder<MienActivity> {
  @Override
  public Unbinder bind(Finder finder, MienActivity target, Object source) {
    return new MienActivity_ViewBinding<>(target, finder, source);
  }
}
