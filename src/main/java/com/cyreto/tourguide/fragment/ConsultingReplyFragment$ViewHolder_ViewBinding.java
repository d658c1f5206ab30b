/*
 * Fills the eight view fields of a consulting reply row holder by resource id from the given
 * source, and clears them again on unbind. The constructor does every lookup at once, so a layout
 * missing any of these ids fails while the binding is being built. Unbind can run only once: it
 * drops the target reference, and a second call throws.
 */
package com.cyreto.tourguide.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class ConsultingReplyFragment$ViewHolder_ViewBinding<T extends ConsultingReplyFragment.ViewHolder> implements Unbinder {
  protected T target;

  public ConsultingReplyFragment$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // v_space and vg_reply are taken as plain View; the other six are looked up with a type check
    // against their widget class.
    target.v_space = finder.findRequiredView(source, R.id.v_space, "field 'v_space'");
    target.iv_image = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_reading_quantity = finder.findRequiredViewAsType(source, R.id.tv_reading_quantity, "field 'tv_reading_quantity'", TextView.class);
    target.tv_status = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.vg_reply = finder.findRequiredView(source, R.id.vg_reply, "field 'vg_reply'");
    target.tv_reply = finder.findRequiredViewAsType(source, R.id.tv_reply, "field 'tv_reply'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.v_space = null;
    target.iv_image = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_reading_quantity = null;
    target.tv_status = null;
    target.vg_reply = null;
    target.tv_reply = null;

    this.target = null;
  }
}
