/*
 * Butter Knife entry point for MyOrderFragment: bind passes the fragment, finder and source to a
 * new MyOrderFragment_ViewBinding and returns it.
 */
package com.cyreto.tourguide.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyOrderFragment_ViewBinder implements ViewBinder<MyOrderFragment> {
  @Override
  public Unbinder bind(Finder finder, MyOrderFragment target, Object source) {
    return new MyOrderFragment_ViewBinding<>(target, finder, source);
  }
}
