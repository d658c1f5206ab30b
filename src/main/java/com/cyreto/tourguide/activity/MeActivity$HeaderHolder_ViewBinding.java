/*
 * Fills a MeActivity.HeaderHolder with the header's cover image, its radio group and its four
 * radio buttons, each looked up by id in the source and cast to its widget class. The constructor
 * binds everything at once. unbind() nulls the six fields and then the stored target.
 */
package com.cyreto.tourguide.activity;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class MeActivity$HeaderHolder_ViewBinding<T extends MeActivity.HeaderHolder> implements Unbinder {
  protected T target;

  public MeActivity$HeaderHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if its id is missing or the view is not of the given class, so a header
    // layout without one of these six views fails here at bind time rather than later in
    // initHeader().
    target.iv = finder.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.rg = finder.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rb_scheduling = finder.findRequiredViewAsType(source, R.id.rb_scheduling, "field 'rb_scheduling'", RadioButton.class);
    target.rb_mien = finder.findRequiredViewAsType(source, R.id.rb_mien, "field 'rb_mien'", RadioButton.class);
    target.rb_service_price = finder.findRequiredViewAsType(source, R.id.rb_service_price, "field 'rb_service_price'", RadioButton.class);
    target.rb_appraise = finder.findRequiredViewAsType(source, R.id.rb_appraise, "field 'rb_appraise'", RadioButton.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, because the last step below clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.rg = null;
    target.rb_scheduling = null;
    target.rb_mien = null;
    target.rb_service_price = null;
    target.rb_appraise = null;

    this.target = null;
  }
}
