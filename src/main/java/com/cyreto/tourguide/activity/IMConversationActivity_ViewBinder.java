/*
 * Creates the binding for a conversation activity; the Unbinder it returns is what later releases
 * the title view.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IMConversationActivity_ViewBinder implements ViewBinder<IMConversationActivity> {
    @Override
    public Unbinder bind(Finder finder, IMConversationActivity target, Object source) {
        return new IMConversationActivity_ViewBinding<>(target, finder, source);
    }
}
