/*
 * Looks up the logout view in the footer source and stores it in the holder's tv_exit_login field.
 * unbind() nulls that field and then the stored target, so a second unbind() throws
 * IllegalStateException.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class MeActivity$FooterHolder_ViewBinding<T extends MeActivity.FooterHolder> implements Unbinder {
  protected T target;

  public MeActivity$FooterHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView fails when the source has no R.id.tv_exit_login view, and the quoted field
    // name goes into that error.
    target.tv_exit_login = finder.findRequiredView(source, R.id.tv_exit_login, "field 'tv_exit_login'");
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_exit_login = null;

    this.target = null;
  }
}
