/*
 * Builds the view binding for a RegisterActivity by constructing a RegisterActivity_ViewBinding,
 * whose Unbinder removes those bindings again when unbind() is called.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterActivity_ViewBinder implements ViewBinder<RegisterActivity> {
    @Override
    public Unbinder bind(Finder finder, RegisterActivity target, Object source) {
        return new RegisterActivity_ViewBinding<>(target, finder, source);
    }
}
