/*
 * Fills ResetPwdActivity's title and three password fields from the layout and routes clicks on
 * the confirm view to target.confirm. unbind clears those fields and the listener. The second call
 * to unbind throws, because the first call nulls target.
 */
package com.cyreto.tourguide.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.TitleView;

public class ResetPwdActivity_ViewBinding<T extends ResetPwdActivity> implements Unbinder {
  protected T target;

  private View viewSource;

  public ResetPwdActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTVTitle = finder.findRequiredViewAsType(source, R.id.v_fitsSystemWindows, "field 'mTVTitle'", TitleView.class);
    target.mETOldPwd = finder.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'mETOldPwd'", EditText.class);
    target.mETNewPwd = finder.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mETNewPwd'", EditText.class);
    target.mETPwd = finder.findRequiredViewAsType(source, R.id.et_pwd, "field 'mETPwd'", EditText.class);

    // The confirm view is not stored in a field. It is kept in viewSource only so unbind can
    // remove its debounced click listener, and the clicked view is passed on to confirm.
    View view = finder.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTVTitle = null;
    target.mETOldPwd = null;
    target.mETNewPwd = null;
    target.mETPwd = null;

    viewSource.setOnClickListener(null);
    viewSource = null;

    this.target = null;
  }
}
