/*
 * Binds AddBankActivity's title view and two text fields by id, and routes clicks on tv_confirm to
 * confirm through a DebouncingOnClickListener. The confirm view is kept only so unbind can detach
 * its listener. unbind nulls the fields and target, so a second call throws.
 */
package com.cyreto.tourguide.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.TitleView;

public class AddBankActivity_ViewBinding<T extends AddBankActivity> implements Unbinder {
  protected T target;

  private View viewConfirm;

  public AddBankActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleView = finder.findRequiredViewAsType(source, R.id.v_fitsSystemWindows, "field 'titleView'", TitleView.class);
    target.mETCardholder = finder.findRequiredViewAsType(source, R.id.et_cardholder, "field 'mETCardholder'", EditText.class);
    target.mETCardNo = finder.findRequiredViewAsType(source, R.id.et_card_no, "field 'mETCardNo'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirm(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.mETCardholder = null;
    target.mETCardNo = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    
    this.target = null;
  }
}
