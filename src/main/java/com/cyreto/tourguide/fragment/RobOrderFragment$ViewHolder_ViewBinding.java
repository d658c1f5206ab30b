/*
 * Fills the six view fields of an order row holder in the constructor, and nulls them and its
 * target in unbind. RobOrderFragment$ViewHolder_ViewBinder creates it, and the fragment's bindView
 * reads these fields, so they must be bound before a row is drawn.
 */
package com.cyreto.tourguide.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class RobOrderFragment$ViewHolder_ViewBinding<T extends RobOrderFragment.ViewHolder> implements Unbinder {
  protected T target;

  public RobOrderFragment$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // name goes into that error.
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tv_time_difference = finder.findRequiredViewAsType(source, R.id.tv_time_difference, "field 'tv_time_difference'", TextView.class);
    target.tvState = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvReceiveOrder = finder.findRequiredViewAsType(source, R.id.tv_receive_order, "field 'tvReceiveOrder'", TextView.class);
    target.look_detail = finder.findRequiredViewAsType(source, R.id.look_detail, "field 'look_detail'", TextView.class);
    target.iv_delete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;
    target.tv_time_difference = null;
    target.tvState = null;
    target.tvReceiveOrder = null;
    target.look_detail = null;
    target.iv_delete = null;

    this.target = null;
  }
}
