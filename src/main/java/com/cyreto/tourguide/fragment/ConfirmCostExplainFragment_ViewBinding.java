/*
 * Looks up the fragment's ScrollView and cost-explanation TextView by ID from source and stores
 * them in v and tv_cost_explain. unbind nulls both fields and the kept target, and a repeated
 * unbind throws.
 */
package com.cyreto.tourguide.fragment;

import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class ConfirmCostExplainFragment_ViewBinding<T extends ConfirmCostExplainFragment> implements Unbinder {
  protected T target;

  public ConfirmCostExplainFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.v = finder.findRequiredViewAsType(source, R.id.v_view, "field 'v'", ScrollView.class);
    target.tv_cost_explain = finder.findRequiredViewAsType(source, R.id.tv_cost_explain, "field 'tv_cost_explain'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.v = null;
    target.tv_cost_explain = null;

    this.target = null;
  }
}
