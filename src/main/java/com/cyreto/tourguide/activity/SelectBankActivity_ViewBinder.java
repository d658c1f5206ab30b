/*
 * Creates the view binding for SelectBankActivity by passing the finder, activity and source to
 * SelectBankActivity_ViewBinding.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectBankActivity_ViewBinder implements ViewBinder<SelectBankActivity> {
    @Override
    public Unbinder bind(Finder finder, SelectBankActivity target, Object source) {
        return new SelectBankActivity_ViewBinding<>(target, finder, source);
    }
}
