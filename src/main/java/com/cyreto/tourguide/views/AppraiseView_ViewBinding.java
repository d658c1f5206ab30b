/*
 * Fills the four view fields of an AppraiseView from a view source and clears them again on
 * unbind. Every lookup goes through the finder's required-view calls, and target is kept only so
 * unbind can null the fields.
 */
package com.cyreto.tourguide.views;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

/**
 * Generated class from Butter Knife. Do not modify; changes will be overwritten by the processor.
 *
 * @see AppraiseView_ViewBinder
 */

public class AppraiseView_ViewBinding<T extends AppraiseView> implements Unbinder {
  protected T target;

  public AppraiseView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is passed to the finder for the message it reports when the view is
    // missing or has the wrong type.
    target.mTVKey = finder.findRequiredViewAsType(source, R.id.tv_key, "field 'mTVKey'", TextView.class);
    target.mTVValue = finder.findRequiredViewAsType(source, R.id.tv_value, "field 'mTVValue'", TextView.class);
    target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.right = finder.findRequiredView(source, R.id.right, "field 'right'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding works only once: after the first call target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTVKey = null;
    target.mTVValue = null;
    target.left = null;
    target.right = null;

    this.target = null;
  }
}
