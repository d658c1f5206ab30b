/*
 * Entry point ButterKnife uses for CheckConsultingActivity: bind builds a
 * CheckConsultingActivity_ViewBinding, which fills the activity's view fields.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckConsultingActivity_ViewBinder implements ViewBinder<CheckConsultingActivity> {
  @Override public Unbinder bind(Finder finder, CheckConsultingActivity target, Object source) {
    return new CheckConsultingActivity_ViewBinding<>(target, finder, source);
  }
}
