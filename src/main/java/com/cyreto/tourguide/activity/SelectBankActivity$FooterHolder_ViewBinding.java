/*
 * Fills the footer holder's foot field with the required view under R.id.vg_root in the source.
 * unbind later clears that field and drops the holder reference, so a second unbind call throws
 * IllegalStateException.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class SelectBankActivity$FooterHolder_ViewBinding<T extends SelectBankActivity.FooterHolder> implements Unbinder {
    protected T target;

    public SelectBankActivity$FooterHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.foot = finder.findRequiredView(source, R.id.vg_root, "field 'foot'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.foot = null;
        this.target = null;
    }
}
