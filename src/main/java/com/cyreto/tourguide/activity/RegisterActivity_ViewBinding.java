/*
 * Binds the sign-up screen's views to RegisterActivity fields and routes clicks on the code,
 * register and login views to getVerification, regist and toLogin. Views that carry a listener are
 * kept here so unbind() can detach them after nulling the activity's fields.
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

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Only the three clickable views are kept. The register and login views have no field on the
   * activity, so these are the only references to them.
   */
  private View viewGetVerification;

  private View viewRegister;

  private View viewRegisteredLogin;

  /**
   * Every lookup is required, so a layout without any of these ids makes construction throw.
   */
  public RegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTVTitle = finder.findRequiredViewAsType(source, R.id.v_fitsSystemWindows, "field 'mTVTitle'", TitleView.class);
    target.mETPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'mETPhone'", EditText.class);
    target.mETPwd = finder.findRequiredViewAsType(source, R.id.et_pwd, "field 'mETPwd'", EditText.class);
    target.mETVerification = finder.findRequiredViewAsType(source, R.id.et_verification, "field 'mETVerification'", EditText.class);
    target.invite_numb = finder.findRequiredViewAsType(source, R.id.et_invite_numb, "field 'invite_numb'", EditText.class);

    view = finder.findRequiredView(source, R.id.tv_get_verification, "field 'mTVGetVerification' and method 'getVerification'");
    target.mTVGetVerification = finder.castView(view, R.id.tv_get_verification, "field 'mTVGetVerification'", TextView.class);
    viewGetVerification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerification(p0);
      }
    });
    // agreement is bound as a field only; RegisterActivity attaches its click listener itself in
    // init.
    target.agreement = finder.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_register, "method 'regist'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regist(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_registered_login, "method 'toLogin'");
    viewRegisteredLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin(p0);
      }
    });
  }

  /**
   * Must be called at most once: it ends by nulling target, so a second call throws
   * IllegalStateException. Removing the listeners drops the captured activity reference they hold.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTVTitle = null;
    target.mETPhone = null;
    target.mETPwd = null;
    target.mETVerification = null;
    target.invite_numb = null;
    target.mTVGetVerification = null;
    target.agreement = null;

    viewGetVerification.setOnClickListener(null);
    viewGetVerification = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewRegisteredLogin.setOnClickListener(null);
    viewRegisteredLogin = null;

    this.target = null;
  }
}
