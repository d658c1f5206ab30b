/*
 * Creates the binding between a PrivateChatFragment and its view source. The returned Unbinder is
 * the handle that later clears the bound title field.
 */
package com.cyreto.tourguide.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PrivateChatFragment_ViewBinder implements ViewBinder<PrivateChatFragment> {
  @Override
  public Unbinder bind(Finder finder, PrivateChatFragment target, Object source) {
    return new PrivateChatFragment_ViewBinding<>(target, finder, source);
  }
}
