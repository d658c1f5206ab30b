/*
 * Fills and later clears the three view fields of a PersonalDataActivity.HeaderHolder, looking
 * each one up in source through the Finder. unbind nulls the fields and then target, so a second
 * unbind throws IllegalStateException.
 */
package com.cyreto.tourguide.activity;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalDataActivity$HeaderHolder_ViewBinding<T extends PersonalDataActivity.HeaderHolder> implements Unbinder {
  protected T target;

  public PersonalDataActivity$HeaderHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ll_root = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    // civ_head is bound to the iv_head id and must be a CircleImageView. A missing view or a
    // different type fails binding.
    target.civ_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'civ_head'", CircleImageView.class);
    target.iv_image = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_root = null;
    target.civ_head = null;
    target.iv_image = null;

    this.target = null;
  }
}
