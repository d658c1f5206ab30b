/*
 * Wires the login screen by storing the title bar and the two input fields into the target, and by
 * routing clicks on the login and forgot-password views to the target's login and forgetPwd
 * methods. It keeps those two clicked views so that unbind can detach their listeners as well as
 * null the fields.
 */
package com.cyreto.tourguide.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.TitleView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove this view's listener; the activity has no field for it.
   */
  private View loginView;
  private View forgetPwdView;

  /**
   * target is final because the click listeners below capture it.
   */
  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTVTitle = finder.findRequiredViewAsType(source, R.id.v_fitsSystemWindows, "field 'mTVTitle'", TitleView.class);
    target.mETPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'mETPhone'", EditText.class);
    target.mETPwd = finder.findRequiredViewAsType(source, R.id.et_pwd, "field 'mETPwd'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_login, "method 'login'");
    loginView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not send two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "method 'forgetPwd'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPwd(p0
        );
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTVTitle = null;
    target.mETPhone = null;
    target.mETPwd = null;

    // Removing the listeners stops the target reference they capture from outliving the unbind.
    loginView.setOnClickListener(null);
    loginView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;

    this.target = null;
  }
}
