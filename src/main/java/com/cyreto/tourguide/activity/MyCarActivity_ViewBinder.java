/*
 * Hands binding of a MyCarActivity to MyCarActivity_ViewBinding, which finds its views in source
 * and returns the Unbinder that clears them.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCarActivity_ViewBinder implements ViewBinder<MyCarActivity> {
  @Override
  public Unbinder bind(final Finder finder, final MyCarActivity target, Object source) {
    return new MyCarActivity_ViewBinding<>(target, finder, source);
  }
}
