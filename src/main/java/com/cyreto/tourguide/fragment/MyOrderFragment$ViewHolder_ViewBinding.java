/*
 * Finds each view of an order row by id in the source and stores it on the ViewHolder, then clears
 * all of them again on unbind. The constructor does every lookup at once, and each findRequired
 * call fails if its id is absent from the row layout. unbind works only once, because it nulls
 * target and a second call throws.
 */
package com.cyreto.tourguide.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class MyOrderFragment$ViewHolder_ViewBinding<T extends MyOrderFragment.ViewHolder> implements Unbinder {
  protected T target;

  public MyOrderFragment$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // v_space stays a plain View, while the other seven are looked up with findRequiredViewAsType,
    // which checks each one against ImageView or TextView.
    target.v_space = finder.findRequiredView(source, R.id.v_space, "field 'v_space'");
    target.iv_image = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_disbursements_key = finder.findRequiredViewAsType(source, R.id.tv_disbursements_key, "field 'tv_disbursements_key'", TextView.class);
    target.tv_disbursements = finder.findRequiredViewAsType(source, R.id.tv_disbursements, "field 'tv_disbursements'", TextView.class);
    target.iv_status_image = finder.findRequiredViewAsType(source, R.id.iv_status_image, "field 'iv_status_image'", ImageView.class);
    target.go_time = finder.findRequiredViewAsType(source, R.id.go_time, "field 'go_time'", TextView.class);
    target.done_time = finder.findRequiredViewAsType(source, R.id.done_time, "field 'done_time'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field leaves the holder with no references to the row's views once the binding
    // is cleared.
    target.v_space = null;
    target.iv_image = null;
    target.tv_name = null;
    target.tv_disbursements_key = null;
    target.tv_disbursements = null;
    target.iv_status_image = null;
    target.go_time = null;
    target.done_time = null;

    this.target = null;
  }
}
