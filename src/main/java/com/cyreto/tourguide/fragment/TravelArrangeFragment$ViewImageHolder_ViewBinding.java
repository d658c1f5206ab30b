/*
 * Fills a ViewImageHolder's four view fields by id from source in the constructor and clears them
 * again in unbind. findRequiredView and findRequiredViewAsType need each id to exist in source,
 * and the latter also casts the view to ImageView. The quoted field name labels the failure when
 * an id is missing.
 */
package com.cyreto.tourguide.fragment;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class TravelArrangeFragment$ViewImageHolder_ViewBinding<T extends TravelArrangeFragment.ViewImageHolder> implements Unbinder {
  protected T target;

  public TravelArrangeFragment$ViewImageHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_image = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.ll_select = finder.findRequiredView(source, R.id.ll_select, "field 'll_select'");
    target.iv_select = finder.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.iv_delete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once: target is nulled at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_image = null;
    target.ll_select = null;
    target.iv_select = null;
    target.iv_delete = null;

    this.target = null;
  }
}
