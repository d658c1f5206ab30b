/*
 * Links the day-route row holder to Butter Knife: bind creates the binding object, which looks up
 * that holder's views in the given source.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReleaseActivity$DayRouteViewHolder_ViewBinder implements ViewBinder<ReleaseActivity.DayRouteViewHolder> {

    @Override
    public Unbinder bind(Finder finder, ReleaseActivity.DayRouteViewHolder target, Object source) {
        return new ReleaseActivity$DayRouteViewHolder_ViewBinding<>(target, finder, source);
    }
}
