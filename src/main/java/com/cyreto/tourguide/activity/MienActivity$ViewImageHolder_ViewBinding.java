/*
 * Looks up the photo grid holder's image and delete-icon views by id in source and assigns them to
 * its fields, failing if either view is absent. unbind sets both fields back to null.
 */
package com.cyreto.tourguide.activity;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class MienActivity$ViewImageHolder_ViewBinding<T extends MienActivity.ViewImageHolder> implements Unbinder {
  protected T target;

  public MienActivity$ViewImageHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_mien_image = finder.findRequiredViewAsType(source, R.id.iv_mien_image, "field 'iv_mien_image'", ImageView.class);
    target.iv_delete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_mien_image = null;
    target.iv_delete = null;

    this.target = null;
  }
}
