/*
 * Fills the six view fields of a bank-card row holder from source when constructed. unbind() nulls
 * each of them and the target, so a second unbind() is rejected.
 */
package com.cyreto.tourguide.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class ManageBankActivity$ViewHolder_ViewBinding<T extends ManageBankActivity.ViewHolder> implements Unbinder {
  protected T target;

  public ManageBankActivity$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // v_space and v_line are bound as plain Views because the adapter only toggles their
    // visibility.
    target.v_space = finder.findRequiredView(source, R.id.v_space, "field 'v_space'");
    target.v_line = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
    // The remaining fields use typed lookups, so a view of the wrong class in the row layout fails
    // here instead of when it is first used.
    target.tv_bank_name = finder.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_account_name = finder.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tv_account_name'", TextView.class);
    target.tv_card_no = finder.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tv_card_no'", TextView.class);
    target.iv_delete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() has already run, and a repeat call throws instead of being
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.v_space = null;
    target.v_line = null;
    target.tv_bank_name = null;
    target.tv_account_name = null;
    target.tv_card_no = null;
    target.iv_delete = null;

    this.target = null;
  }
}
