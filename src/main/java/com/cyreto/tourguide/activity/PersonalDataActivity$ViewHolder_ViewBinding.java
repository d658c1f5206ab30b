/*
 * Fills the five view fields of a PersonalDataActivity.ViewHolder, the row holder of the personal
 * data list, from source via the Finder. unbind nulls them all and clears target, so calling it
 * twice throws IllegalStateException.
 */
package com.cyreto.tourguide.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class PersonalDataActivity$ViewHolder_ViewBinding<T extends PersonalDataActivity.ViewHolder> implements Unbinder {
  protected T target;

  public PersonalDataActivity$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // v_space and v_line are fetched as plain Views because the row binding only toggles their
    // visibility.
    target.v_space = finder.findRequiredView(source, R.id.v_space, "field 'v_space'");
    target.v_line = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_info = finder.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.iv_image = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.v_space = null;
    target.v_line = null;
    target.tv_name = null;
    target.tv_info = null;
    target.iv_image = null;

    this.target = null;
  }
}
