/*
 * Assigns the conversation screen's single title view from source and clears it on unbind. unbind
 * throws on a second call, because the first call nulls the target reference.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.TitleView;

public class IMConversationActivity_ViewBinding<T extends IMConversationActivity> implements Unbinder {
    protected T target;

    public IMConversationActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Fails at bind time if the layout lacks this id or holds another view type under it.
        target.v_fitsSystemWindows = finder.findRequiredViewAsType(source, R.id.v_fitsSystemWindows, "field 'v_fitsSystemWindows'", TitleView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.v_fitsSystemWindows = null;

        this.target = null;
    }
}
