/*
 * Butter Knife view binder for the image cell holder: bind only constructs the matching
 * ViewBinding, which performs the view lookups and is returned as the Unbinder.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MakeRouteActivity$ItemImageViewHolder_ViewBinder implements ViewBinder<MakeRouteActivity.ItemImageViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final MakeRouteActivity.ItemImageViewHolder target, Object source) {
    return new MakeRouteActivity$ItemImageViewHolder_ViewBinding<>(target, finder, source);
  }
}
