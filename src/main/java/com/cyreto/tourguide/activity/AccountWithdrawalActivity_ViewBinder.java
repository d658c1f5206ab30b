/*
 * Gives Butter Knife an AccountWithdrawalActivity_ViewBinding, which does all view lookups and
 * listener setup in its constructor; the returned Unbinder undoes them.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountWithdrawalActivity_ViewBinder implements ViewBinder<AccountWithdrawalActivity> {
  @Override public Unbinder bind(Finder finder, AccountWithdrawalActivity target, Object source) {
    return new AccountWithdrawalActivity_ViewBinding<>(target, finder, source);
  }
}
