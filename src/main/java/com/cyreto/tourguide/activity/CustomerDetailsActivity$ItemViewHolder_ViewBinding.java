/*
 * Connects the four TextViews of a passenger row to an ItemViewHolder and releases them again. The
 * constructor looks up each view by id in source and stores it in the holder's field. unbind
 * clears those fields and drops the kept target.
 */
package com.cyreto.tourguide.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class CustomerDetailsActivity$ItemViewHolder_ViewBinding<T extends CustomerDetailsActivity.ItemViewHolder> implements Unbinder {
  protected T target;

  public CustomerDetailsActivity$ItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent or the view is not a TextView,
    // and its message names the field.
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_card = finder.findRequiredViewAsType(source, R.id.tv_card, "field 'tv_card'", TextView.class);
    target.tv_phone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of unbind, a second unbind call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_name = null;
    target.tv_card = null;
    target.tv_phone = null;
    target.tv_price = null;

    this.target = null;
  }
}
