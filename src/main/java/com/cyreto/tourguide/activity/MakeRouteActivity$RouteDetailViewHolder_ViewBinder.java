/*
 * Butter Knife view binder for the route line row holder: bind only constructs the matching
 * ViewBinding, which performs the view lookups and is returned as the Unbinder.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MakeRouteActivity$RouteDetailViewHolder_ViewBinder implements ViewBinder<MakeRouteActivity.RouteDetailViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final MakeRouteActivity.RouteDetailViewHolder target, Object source) {
    return new MakeRouteActivity$RouteDetailViewHolder_ViewBinding<>(target, finder, source);
  }
}
