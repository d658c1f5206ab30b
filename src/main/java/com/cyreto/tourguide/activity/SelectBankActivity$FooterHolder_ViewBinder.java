/*
 * Creates the binding for a SelectBankActivity footer holder by passing the finder, holder and
 * source view to SelectBankActivity$FooterHolder_ViewBinding, which it returns as the Unbinder.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectBankActivity$FooterHolder_ViewBinder implements ViewBinder<SelectBankActivity.FooterHolder> {
    @Override
    public Unbinder bind(Finder finder, SelectBankActivity.FooterHolder target, Object source) {
        return new SelectBankActivity$FooterHolder_ViewBinding<>(target, finder, source);
    }
}
