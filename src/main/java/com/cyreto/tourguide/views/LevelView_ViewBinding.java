/*
 * Looks up the five star images of a LevelView by resource id inside the source and assigns them
 * to its fields. unbind later nulls all five fields and releases the view. The description string
 * passed with each lookup names the field whose view is being found.
 */
package com.cyreto.tourguide.views;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class LevelView_ViewBinding<T extends LevelView> implements Unbinder {
  protected T target;

  public LevelView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mIVLevel = finder.findRequiredViewAsType(source, R.id.iv_level, "field 'mIVLevel'", ImageView.class);
    target.mIVLevel1 = finder.findRequiredViewAsType(source, R.id.iv_level1, "field 'mIVLevel1'", ImageView.class);
    target.mIVLevel2 = finder.findRequiredViewAsType(source, R.id.iv_level2, "field 'mIVLevel2'", ImageView.class);
    target.mIVLevel3 = finder.findRequiredViewAsType(source, R.id.iv_level3, "field 'mIVLevel3'", ImageView.class);
    target.mIVLevel4 = finder.findRequiredViewAsType(source, R.id.iv_level4, "field 'mIVLevel4'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice: once target has been cleared below, any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIVLevel = null;
    target.mIVLevel1 = null;
    target.mIVLevel2 = null;
    target.mIVLevel3 = null;
    target.mIVLevel4 = null;

    this.target = null;
  }
}
