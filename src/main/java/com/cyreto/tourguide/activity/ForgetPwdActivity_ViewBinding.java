/*
 * Wires ForgetPwdActivity's title, four input fields and code button, plus its two click handlers.
 * The constructor looks up each view by id in source. It then attaches debouncing click listeners
 * that call getVerification and confirmUpdatePwd on the target. unbind clears the view fields,
 * removes both listeners through the stored views and forgets the target, so a second call throws.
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

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
  protected T target;

  /**
   * These two views are kept only so that unbind can remove the listeners set on them.
   */
  private View verificationButton;
  private View confirmButton;

  public ForgetPwdActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTVTitle = finder.findRequiredViewAsType(source, R.id.v_fitsSystemWindows, "field 'mTVTitle'", TitleView.class);
    target.mETPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'mETPhone'", EditText.class);
    target.mETNewPwd = finder.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mETNewPwd'", EditText.class);
    target.mETPwd = finder.findRequiredViewAsType(source, R.id.et_pwd, "field 'mETPwd'", EditText.class);
    target.mETVerification = finder.findRequiredViewAsType(source, R.id.et_verification, "field 'mETVerification'", EditText.class);
    // tv_get_ver is both a field and a click target. It is found once as a plain View, then cast
    // separately for the field.
    View view = finder.findRequiredView(source, R.id.tv_get_ver, "field 'mTVGetVerification' and method 'getVerification'");
    target.mTVGetVerification = finder.castView(view, R.id.tv_get_ver, "field 'mTVGetVerification'", TextView.class);
    verificationButton = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerification(p0);
      }
    });
    // tv_update has no field in the activity. It is looked up only to attach its click listener.
    view = finder.findRequiredView(source, R.id.tv_update, "method 'confirmUpdatePwd'");
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmUpdatePwd(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTVTitle = null;
    target.mETPhone = null;
    target.mETNewPwd = null;
    target.mETPwd = null;
    target.mETVerification = null;
    target.mTVGetVerification = null;

    // The listeners are removed before the references are dropped, so the views stop calling into
    // the unbound target.
    verificationButton.setOnClickListener(null);
    verificationButton = null;
    confirmButton.setOnClickListener(null);
    confirmButton = null;

    this.target = null;
  }
}
