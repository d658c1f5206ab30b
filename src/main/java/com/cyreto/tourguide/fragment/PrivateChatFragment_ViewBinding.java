/*
 * Binds the PrivateChatFragment title bar, looked up by the v_fitsSystemWindows id, into mTVTitle.
 * A missing view or a wrong type fails at construction. unbind nulls that field and then the
 * stored target, so a second call throws IllegalStateException.
 */
package com.cyreto.tourguide.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.TitleView;

public class PrivateChatFragment_ViewBinding<T extends PrivateChatFragment> implements Unbinder {
  protected T target;

  public PrivateChatFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTVTitle = finder.findRequiredViewAsType(source, R.id.v_fitsSystemWindows, "field 'mTVTitle'", TitleView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTVTitle = null;

    this.target = null;
  }
}
