/*
 * Gives Butter Knife a factory that binds MainActivity's @BindView fields by creating a
 * MainActivity_ViewBinding for the given finder and source.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
    @Override
    public Unbinder bind(Finder finder, MainActivity target, Object source) {
        return new MainActivity_ViewBinding<>(target, finder, source);
    }
}
