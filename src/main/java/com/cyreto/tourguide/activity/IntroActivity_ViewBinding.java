/*
 * Looks up the R.id.vp view in the constructor and assigns it to IntroActivity.mVP; unbind clears
 * that field and the target reference.
 */
package com.cyreto.tourguide.activity;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

/**
 * Binds IntroActivity's page pager.
 */
public class IntroActivity_ViewBinding<T extends IntroActivity> implements Unbinder {
  protected T target;

  public IntroActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mVP = finder.findRequiredViewAsType(source, R.id.vp, "field 'mVP'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVP = null;

    this.target = null;
  }
}
