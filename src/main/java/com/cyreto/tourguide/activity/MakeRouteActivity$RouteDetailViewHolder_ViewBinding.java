/*
 * Butter Knife binding for one route line row: the constructor finds the picture grid RecyclerView
 * and the title and description EditTexts by id and assigns them to the holder, and unbind nulls
 * them and the target.
 */
package com.cyreto.tourguide.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class MakeRouteActivity$RouteDetailViewHolder_ViewBinding<T extends MakeRouteActivity.RouteDetailViewHolder> implements Unbinder {
  protected T target;

  public MakeRouteActivity$RouteDetailViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is absent or is not of the requested class, so the
    // row layout must contain all three ids.
    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_content = finder.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.et_name = null;
    target.et_content = null;

    this.target = null;
  }
}
