/*
 * Creates the binding between a ReserveNoticeFragment and its view source. The returned Unbinder
 * later clears both bound fields.
 */
package com.cyreto.tourguide.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReserveNoticeFragment_ViewBinder implements ViewBinder<ReserveNoticeFragment> {
  @Override
  public Unbinder bind(Finder finder, ReserveNoticeFragment target, Object source) {
    return new ReserveNoticeFragment_ViewBinding<>(target, finder, source);
  }
}
