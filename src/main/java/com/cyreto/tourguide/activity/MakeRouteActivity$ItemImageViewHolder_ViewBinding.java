/*
 * Butter Knife binding for one picture grid cell: the constructor finds the picture and
 * delete-icon ImageViews by id and stores them in the holder's fields, and unbind nulls both
 * fields and the target.
 */
package com.cyreto.tourguide.activity;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class MakeRouteActivity$ItemImageViewHolder_ViewBinding<T extends MakeRouteActivity.ItemImageViewHolder> implements Unbinder {
  protected T target;

  public MakeRouteActivity$ItemImageViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_mien_image = finder.findRequiredViewAsType(source, R.id.iv_mien_image, "field 'iv_mien_image'", ImageView.class);
    target.delete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_mien_image = null;
    target.delete = null;

    this.target = null;
  }
}
