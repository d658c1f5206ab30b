/*
 * Links the photo-grid row holder to Butter Knife: bind creates the binding object, which looks up
 * that holder's views in the given source.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReleaseActivity$ItemImageViewHolder_ViewBinder implements ViewBinder<ReleaseActivity.ItemImageViewHolder> {

    @Override
    public Unbinder bind(Finder finder, ReleaseActivity.ItemImageViewHolder target, Object source) {
        return new ReleaseActivity$ItemImageViewHolder_ViewBinding<>(target, finder, source);
    }
}
