/*
 * Butter Knife entry point for an order row: bind hands the holder, finder and source to a new
 * ViewBinding and returns it as the Unbinder.
 */
package com.cyreto.tourguide.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyOrderFragment$ViewHolder_ViewBinder implements ViewBinder<MyOrderFragment.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyOrderFragment.ViewHolder target, Object source) {
    return new MyOrderFragment$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
