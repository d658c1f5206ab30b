/*
 * Lets ButterKnife bind a TravelArrangeFragment by creating its binding object for the given
 * target and source.
 */
package com.cyreto.tourguide.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TravelArrangeFragment_ViewBinder implements ViewBinder<TravelArrangeFragment> {
    @Override
    public Unbinder bind(Finder finder, TravelArrangeFragment target, Object source) {
        return new TravelArrangeFragment_ViewBinding<>(target, finder, source);
    }
}
