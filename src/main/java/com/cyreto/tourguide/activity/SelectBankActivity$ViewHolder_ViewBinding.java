/*
 * Looks up the six required views of one bank row in the source and stores them in the row
 * holder's fields, casting four of them to TextView or ImageView. unbind sets each field back to
 * null.
 */
package com.cyreto.tourguide.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class SelectBankActivity$ViewHolder_ViewBinding<T extends SelectBankActivity.ViewHolder> implements Unbinder {
    protected T target;

    public SelectBankActivity$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredView fails at bind time if the row layout lacks any of these ids, so the
        // layout must define all six.
        target.root = finder.findRequiredView(source, R.id.vg_root, "field 'root'");
        target.lineView = finder.findRequiredView(source, R.id.v_line, "field 'lineView'");
        target.tv_bank_name = finder.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
        target.tv_account_name = finder.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tv_account_name'", TextView.class);
        target.tv_tail = finder.findRequiredViewAsType(source, R.id.tv_tail, "field 'tv_tail'", TextView.class);
        target.iv_selected = finder.findRequiredViewAsType(source, R.id.iv_selected, "field 'iv_selected'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Because target is cleared last, any repeated unbind raises an IllegalStateException
        // instead of running a silent second pass.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.root = null;
        target.lineView = null;
        target.tv_bank_name = null;
        target.tv_account_name = null;
        target.tv_tail = null;
        target.iv_selected = null;
        this.target = null;
    }
}
