/*
 * Finds the container, the text field and the counter label of CostExplainFragment and stores them
 * on the target, then sets them to null on unbind. A second unbind throws.
 */
package com.cyreto.tourguide.fragment;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class CostExplainFragment_ViewBinding<T extends CostExplainFragment> implements Unbinder {
  protected T target;

  public CostExplainFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView does no cast, since this field is a plain View.
    target.view = finder.findRequiredView(source, R.id.v_view, "field 'view'");
    target.et_cost_explain = finder.findRequiredViewAsType(source, R.id.et_cost_explain, "field 'et_cost_explain'", EditText.class);
    target.tv_hint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view = null;
    target.et_cost_explain = null;
    target.tv_hint = null;

    this.target = null;
  }
}
