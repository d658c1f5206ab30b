/*
 * Connects AccountWithdrawalActivity's fields and click handlers to views found in the given
 * source. The constructor looks up each view by id and assigns it to the activity's field. For
 * clickable views it installs a DebouncingOnClickListener that forwards to the matching method,
 * and keeps the view so unbind can later remove the listener. unbind reverses all this and may run
 * once: a second call throws because target is already null.
 */
package com.cyreto.tourguide.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.TitleView;

public class AccountWithdrawalActivity_ViewBinding<T extends AccountWithdrawalActivity> implements Unbinder {
  protected T target;

  /**
   * Views that hold click listeners, kept only so unbind can detach them.
   */
  private View viewAllWithdrawal;

  private View viewSelectBank;

  private View viewNewBank;

  private View viewConfirmTransfer;

  public AccountWithdrawalActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is absent or the view has the wrong type; the quoted
    // description names the field in that error.
    target.titleView = finder.findRequiredViewAsType(source, R.id.v_fitsSystemWindows, "field 'titleView'", TitleView.class);
    target.mTVTotalAmount = finder.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'mTVTotalAmount'", TextView.class);
    target.mTVCanWithdrawalAmount = finder.findRequiredViewAsType(source, R.id.tv_can_withdrawal_amount, "field 'mTVCanWithdrawalAmount'", TextView.class);
    target.mTVBankName = finder.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTVBankName'", TextView.class);
    target.mTVAccountName = finder.findRequiredViewAsType(source, R.id.tv_account_name, "field 'mTVAccountName'", TextView.class);
    target.mTVTail = finder.findRequiredViewAsType(source, R.id.tv_tail, "field 'mTVTail'", TextView.class);
    target.mETEnterAmount = finder.findRequiredViewAsType(source, R.id.et_enter_amount, "field 'mETEnterAmount'", EditText.class);
    // This view is both a field and a click target, so it is found once as a plain View. It is
    // then cast for the field, while the uncast reference gets the listener.
    view = finder.findRequiredView(source, R.id.tv_all_withdrawal, "field 'mTVAllWithdrawal' and method 'onClickCanWithdrawalAmount'");
    target.mTVAllWithdrawal = finder.castView(view, R.id.tv_all_withdrawal, "field 'mTVAllWithdrawal'", TextView.class);
    viewAllWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickCanWithdrawalAmount(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select_bank, "field 'mVSelectBank' and method 'onClickSelectBank'");
    target.mVSelectBank = view;
    viewSelectBank = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one fast double
    // tap does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSelectBank(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_new_bank, "field 'mVNewBank' and method 'onClickNewBank'");
    target.mVNewBank = view;
    viewNewBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickNewBank(p0);
      }
    });
    // tv_confirm_transfer has no field, only the confirmTransfer handler, so only its listener
    // reference is kept.
    view = finder.findRequiredView(source, R.id.tv_confirm_transfer, "method 'confirmTransfer'");
    viewConfirmTransfer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirmTransfer(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.mTVTotalAmount = null;
    target.mTVCanWithdrawalAmount = null;
    target.mTVBankName = null;
    target.mTVAccountName = null;
    target.mTVTail = null;
    target.mETEnterAmount = null;
    target.mTVAllWithdrawal = null;
    target.mVSelectBank = null;
    target.mVNewBank = null;

    // Removing the listeners stops the views from reaching the activity through the anonymous
    // listener classes.
    viewAllWithdrawal.setOnClickListener(null);
    viewAllWithdrawal = null;
    viewSelectBank.setOnClickListener(null);
    viewSelectBank = null;
    viewNewBank.setOnClickListener(null);
    viewNewBank = null;
    viewConfirmTransfer.setOnClickListener(null);
    viewConfirmTransfer = null;
    
    this.target = null;
  }
}
