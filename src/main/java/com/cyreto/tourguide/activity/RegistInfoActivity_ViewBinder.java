/*
 * Builds the view binding for a RegistInfoActivity by constructing a
 * RegistInfoActivity_ViewBinding, whose returned Unbinder later undoes every field and click
 * binding.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegistInfoActivity_ViewBinder implements ViewBinder<RegistInfoActivity> {
    @Override
    public Unbinder bind(Finder finder, RegistInfoActivity target, Object source) {
        return new RegistInfoActivity_ViewBinding<>(target, finder, source);
    }
}
