/*
 * Builds the view binding for a ReleaseActivity by constructing a ReleaseActivity_ViewBinding,
 * which is undone through the returned Unbinder.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReleaseActivity_ViewBinder implements ViewBinder<ReleaseActivity> {
    @Override
    public Unbinder bind(Finder finder, ReleaseActivity target, Object source) {
        return new ReleaseActivity_ViewBinding<>(target, finder, source);
    }
}
