/*
 * Butter Knife entry point for ReviewingActivity: bind builds a ReviewingActivity_ViewBinding and
 * returns it as the Unbinder that undoes the lookups.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReviewingActivity_ViewBinder implements ViewBinder<ReviewingActivity> {
  @Override
  public Unbinder bind(Finder finder, final ReviewingActivity target, Object source) {
    return new ReviewingActivity_ViewBinding<>(target, finder, source);
  }
}
