/*
 * Creates the binding for a SelectBankActivity row holder by handing the finder, holder and source
 * to SelectBankActivity$ViewHolder_ViewBinding and returning it as the Unbinder.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectBankActivity$ViewHolder_ViewBinder implements ViewBinder<SelectBankActivity.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, SelectBankActivity.ViewHolder target, Object source) {
        return new SelectBankActivity$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
