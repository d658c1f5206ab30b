/*
 * Fills the picture and the delete icon of one day-picture slot from source by id, casts both to
 * ImageView, and nulls them again in unbind. A missing id makes the lookup fail, with the quoted
 * field name in the message.
 */
package com.cyreto.tourguide.fragment;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class TravelArrangeFragment$ViewRouteImageHolder_ViewBinding<T extends TravelArrangeFragment.ViewRouteImageHolder> implements Unbinder {
  protected T target;

  public TravelArrangeFragment$ViewRouteImageHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_mien_image = finder.findRequiredViewAsType(source, R.id.iv_mien_image, "field 'iv_mien_image'", ImageView.class);
    target.iv_delete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_mien_image = null;
    target.iv_delete = null;

    this.target = null;
  }
}
