/*
 * Fills the eight views of one day row in a ViewRouteHolder from source by id, and unbind nulls
 * them again so the holder stops referencing that row's views. Each lookup needs its id to exist
 * in source. findRequiredViewAsType also casts the view to the declared widget type, and the
 * quoted field name labels the failure when an id is missing.
 */
package com.cyreto.tourguide.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class TravelArrangeFragment$ViewRouteHolder_ViewBinding<T extends TravelArrangeFragment.ViewRouteHolder> implements Unbinder {
  protected T target;

  public TravelArrangeFragment$ViewRouteHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.v_line = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_how_many_days = finder.findRequiredViewAsType(source, R.id.tv_how_many_days, "field 'tv_how_many_days'", TextView.class);
    target.et_content = finder.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // et_content_ is a second description field. The fragment shows it only on the first day and
    // shows et_content on the other days, so both ids must exist in every row layout.
    target.et_content_ = finder.findRequiredViewAsType(source, R.id.et_content_, "field 'et_content_'", EditText.class);
    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_add_schedule = finder.findRequiredViewAsType(source, R.id.tv_add_schedule, "field 'tv_add_schedule'", TextView.class);
    target.tv_delete_schedule = finder.findRequiredViewAsType(source, R.id.tv_delete_schedule, "field 'tv_delete_schedule'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A binding that is already cleared refuses a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.v_line = null;
    target.et_name = null;
    target.tv_how_many_days = null;
    target.et_content = null;
    target.et_content_ = null;
    target.rv = null;
    target.tv_add_schedule = null;
    target.tv_delete_schedule = null;

    this.target = null;
  }
}
