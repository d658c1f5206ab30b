/*
 * Radio group listener bound to one ProductReleaseActivity at creation; each checked change passes
 * the group and the new checked id, unchanged, to setPageByRadio.
 */
package com.cyreto.tourguide.activity;

import android.widget.RadioGroup;

final class ProductReleaseCheckedChangeHandler implements RadioGroup.OnCheckedChangeListener {
  private final ProductReleaseActivity activity;

  private ProductReleaseCheckedChangeHandler(ProductReleaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    activity.setPageByRadio(group, checkedId);
  }

  /**
   * The constructor is private, so instances come only from this factory.
   */
  public static RadioGroup.OnCheckedChangeListener create(ProductReleaseActivity activity) {
    return new ProductReleaseCheckedChangeHandler(activity);
  }
}
