/*
 * Butter Knife entry point for ReplyConsultingActivity: bind builds a
 * ReplyConsultingActivity_ViewBinding, which looks up the views, and returns it as the Unbinder.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReplyConsultingActivity_ViewBinder implements ViewBinder<ReplyConsultingActivity> {
  @Override
  public Unbinder bind(Finder finder, final ReplyConsultingActivity target, Object source) {
    return new ReplyConsultingActivity_ViewBinding<>(target, finder, source);
  }
}
