/*
 * Fills, and later clears, the view fields of a ProductReleaseFragment.ViewHolder. The constructor
 * stores the target and looks up each field by resource id in source through the finder. unbind
 * nulls every field and drops the target. The constructor must therefore run first, and unbind may
 * run at most once.
 */
package com.cyreto.tourguide.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class ProductReleaseFragment$ViewHolder_ViewBinding<T extends ProductReleaseFragment.ViewHolder> implements Unbinder {
  protected T target;

  public ProductReleaseFragment$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails with the quoted field description if the id is absent, so the
    // item layout must contain all thirteen ids.
    target.v_space = finder.findRequiredView(source, R.id.v_space, "field 'v_space'");
    target.iv_image = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.vg_preview = finder.findRequiredView(source, R.id.vg_preview, "field 'vg_preview'");
    // The field tv_prieview is filled from R.id.tv_preview, and tv_sale below from R.id.sales; the
    // id is what must match the layout, not the field name.
    target.tv_prieview = finder.findRequiredViewAsType(source, R.id.tv_preview, "field 'tv_prieview'", TextView.class);
    target.vg_update = finder.findRequiredView(source, R.id.vg_update, "field 'vg_update'");
    target.tv_update = finder.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
    target.vg_putaway = finder.findRequiredView(source, R.id.vg_putaway, "field 'vg_putaway'");
    target.tv_putaway = finder.findRequiredViewAsType(source, R.id.tv_putaway, "field 'tv_putaway'", TextView.class);
    target.vg_soldout = finder.findRequiredView(source, R.id.vg_soldout, "field 'vg_soldout'");
    target.tv_soldout = finder.findRequiredViewAsType(source, R.id.tv_soldout, "field 'tv_soldout'", TextView.class);
    target.tv_sale = finder.findRequiredViewAsType(source, R.id.sales, "field 'tv_sale'", TextView.class);
    target.status = finder.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.v_space = null;
    target.iv_image = null;
    target.tv_name = null;
    target.vg_preview = null;
    target.tv_prieview = null;
    target.vg_update = null;
    target.tv_update = null;
    target.vg_putaway = null;
    target.tv_putaway = null;
    target.vg_soldout = null;
    target.tv_soldout = null;
    target.tv_sale = null;
    target.status = null;

    this.target = null;
  }
}
