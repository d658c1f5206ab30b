/*
 * Fills FooterHolder.tv_add_bank with the tv_add_bank view from source and fails if that view is
 * missing. unbind() clears the field and the target, and a repeated call throws
 * IllegalStateException.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class ManageBankActivity$FooterHolder_ViewBinding<T extends ManageBankActivity.FooterHolder> implements Unbinder {
  protected T target;

  public ManageBankActivity$FooterHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_add_bank = finder.findRequiredView(source, R.id.tv_add_bank, "field 'tv_add_bank'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_add_bank = null;

    this.target = null;
  }
}
