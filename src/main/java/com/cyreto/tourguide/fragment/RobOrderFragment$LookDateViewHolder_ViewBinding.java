/*
 * Fills the three view fields of a date row holder in the constructor, and nulls them and its own
 * target in unbind, so each instance binds once and unbinds once.
 */
package com.cyreto.tourguide.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class RobOrderFragment$LookDateViewHolder_ViewBinding<T extends RobOrderFragment.LookDateViewHolder> implements Unbinder {
  protected T target;

  public RobOrderFragment$LookDateViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source; the quoted field name is used
    // in that error.
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_language, "field 'tvContent'", TextView.class);
    target.ivSelected = finder.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    target.v = finder.findRequiredView(source, R.id.v_line, "field 'v'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;
    target.ivSelected = null;
    target.v = null;

    this.target = null;
  }
}
