/*
 * Butter Knife binder for the booking notice fragment: bind returns a new ViewBinding that assigns
 * its views immediately and is kept for unbinding.
 */
package com.cyreto.tourguide.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfirmReserveNoticeFragment_ViewBinder implements ViewBinder<ConfirmReserveNoticeFragment> {
  @Override
  public Unbinder bind(Finder finder, ConfirmReserveNoticeFragment target, Object source) {
    return new ConfirmReserveNoticeFragment_ViewBinding<>(target, finder, source);
  }
}
