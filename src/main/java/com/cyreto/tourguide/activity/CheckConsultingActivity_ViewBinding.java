/*
 * Fills the six view fields of a CheckConsultingActivity by id in its constructor, and nulls them
 * in unbind, which may run only once.
 */
package com.cyreto.tourguide.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.TitleView;

public class CheckConsultingActivity_ViewBinding<T extends CheckConsultingActivity> implements Unbinder {
  protected T target;

  public CheckConsultingActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required and type-checked; et_reply_content is bound as a TextView, so any
    // TextView subclass in the layout fits.
    target.mTVTitle = finder.findRequiredViewAsType(source, R.id.v_fitsSystemWindows, "field 'mTVTitle'", TitleView.class);
    target.mIVHead = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'mIVHead'", ImageView.class);
    target.mTVName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTVName'", TextView.class);
    target.mTVTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTVTime'", TextView.class);
    target.mTVLocation = finder.findRequiredViewAsType(source, R.id.tv_location, "field 'mTVLocation'", TextView.class);
    target.mETReplyContent = finder.findRequiredViewAsType(source, R.id.et_reply_content, "field 'mETReplyContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTVTitle = null;
    target.mIVHead = null;
    target.mTVName = null;
    target.mTVTime = null;
    target.mTVLocation = null;
    target.mETReplyContent = null;

    // Dropping the reference marks the bindings as cleared.
    this.target = null;
  }
}
