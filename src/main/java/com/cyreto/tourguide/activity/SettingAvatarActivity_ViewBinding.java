/*
 * Connects SettingAvatarActivity to its layout: the constructor fills mTVTitle and mIVAvatar and
 * routes clicks on the avatar to selectHead and clicks on the submit view to submitAudit. Both
 * listeners are DebouncingOnClickListener, which skips clicks that come too soon after an earlier
 * debounced click. unbind undoes this by nulling the fields and listeners, and it may run only
 * once.
 */
package com.cyreto.tourguide.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.TitleView;

public class SettingAvatarActivity_ViewBinding<T extends SettingAvatarActivity> implements Unbinder {
  protected T target;

  private View avatarView;

  private View submitView;

  public SettingAvatarActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTVTitle = finder.findRequiredViewAsType(source, R.id.v_fitsSystemWindows, "field 'mTVTitle'", TitleView.class);
    View view;
    // The avatar view is looked up once and then serves both as the mIVAvatar field and as the
    // click target.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIVAvatar' and method 'selectHead'");
    target.mIVAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIVAvatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectHead();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit_audit, "method 'submitAudit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitAudit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTVTitle = null;
    target.mIVAvatar = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
