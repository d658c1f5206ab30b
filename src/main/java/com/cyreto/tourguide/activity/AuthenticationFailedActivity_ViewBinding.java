/*
 * Binds the title bar field and routes clicks on the tv_resubmit view to the activity's resubmit
 * method.
 */
package com.cyreto.tourguide.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.TitleView;

public class AuthenticationFailedActivity_ViewBinding<T extends AuthenticationFailedActivity> implements Unbinder {
  protected T target;

  /**
   * The view is kept so that unbind can remove its click listener, which captures the final
   * target.
   */
  private View resubmitButton;

  public AuthenticationFailedActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.v_fitsSystemWindows, "field 'tvTitle'", TitleView.class);
    view = finder.findRequiredView(source, R.id.tv_resubmit, "method 'resubmit'");
    resubmitButton = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a rapid
    // double tap calls resubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resubmit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;

    // The listener is removed before target is released because it still refers to the activity
    // after the field is nulled.
    resubmitButton.setOnClickListener(null);
    resubmitButton = null;

    this.target = null;
  }
}
