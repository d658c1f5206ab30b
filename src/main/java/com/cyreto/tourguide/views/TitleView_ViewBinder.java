/*
 * Hands ButterKnife a TitleView_ViewBinding for each bind request, passing target, finder and
 * source straight through.
 */
package com.cyreto.tourguide.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TitleView_ViewBinder implements ViewBinder<TitleView> {
    @Override
    public Unbinder bind(Finder finder, TitleView target, Object source) {
        return new TitleView_ViewBinding<>(target, finder, source);
    }
}
