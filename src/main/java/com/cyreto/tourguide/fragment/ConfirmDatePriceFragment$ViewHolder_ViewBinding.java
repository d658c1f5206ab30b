/*
 * Assigns the five views of one calendar cell to the holder's fields in the constructor and clears
 * them in unbind. The instance keeps the holder until unbind, which may run only once.
 */
package com.cyreto.tourguide.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class ConfirmDatePriceFragment$ViewHolder_ViewBinding<T extends ConfirmDatePriceFragment.ViewHolder>
    implements Unbinder {
  protected T target;

  public ConfirmDatePriceFragment$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a cell layout lacking one of these ids fails binding at
    // construction; the quoted text names the field in that failure.
    target.vg_root = finder.findRequiredView(source, R.id.vg_root, "field 'vg_root'");
    target.v_line_vertical = finder.findRequiredView(source, R.id.v_line_vertical, "field 'v_line_vertical'");
    target.v_line_horizontal = finder.findRequiredView(source, R.id.v_line_horizontal, "field 'v_line_horizontal'");
    target.tv_date = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vg_root = null;
    target.v_line_vertical = null;
    target.v_line_horizontal = null;
    target.tv_date = null;
    target.tv_price = null;

    this.target = null;
  }
}
