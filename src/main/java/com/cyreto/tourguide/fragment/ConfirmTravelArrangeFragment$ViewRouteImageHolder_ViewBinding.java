/*
 * Finds the picture image and its delete icon in a picture cell and stores them on the holder,
 * then sets both to null on unbind. Each lookup throws if the id is missing or is not an
 * ImageView.
 */
package com.cyreto.tourguide.fragment;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class ConfirmTravelArrangeFragment$ViewRouteImageHolder_ViewBinding<T extends ConfirmTravelArrangeFragment.ViewRouteImageHolder> implements Unbinder {
  protected T target;

  public ConfirmTravelArrangeFragment$ViewRouteImageHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    target.iv_mien_image = finder.findRequiredViewAsType(source, R.id.iv_mien_image, "field 'iv_mien_image'", ImageView.class);
    target.iv_delete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_mien_image = null;
    target.iv_delete = null;

    this.target = null;
  }
}
