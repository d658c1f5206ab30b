/*
 * Hooks the activity into ButterKnife by returning a ConfirmReleaseActivity_ViewBinding for the
 * given target and source.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfirmReleaseActivity_ViewBinder implements ViewBinder<ConfirmReleaseActivity> {
    @Override
    public Unbinder bind(Finder finder, ConfirmReleaseActivity target, Object source) {
        return new ConfirmReleaseActivity_ViewBinding<>(target, finder, source);
    }
}
