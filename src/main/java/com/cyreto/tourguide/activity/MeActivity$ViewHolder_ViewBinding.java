/*
 * Fills a MeActivity.ViewHolder with the nine views of one menu row. The two spacer views are
 * found without a cast, and the text views, switch, images and switch container are cast to their
 * classes. unbind() nulls all nine fields and then the target, so calling it twice throws
 * IllegalStateException.
 */
package com.cyreto.tourguide.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ch.ielse.view.SwitchView;

import com.cyreto.tourguide.R;

public class MeActivity$ViewHolder_ViewBinding<T extends MeActivity.ViewHolder> implements Unbinder {
  protected T target;

  public MeActivity$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // v_space and v_line stay plain Views because MeItemAdapter only toggles their visibility.
    target.v_space = finder.findRequiredView(source, R.id.v_space, "field 'v_space'");
    target.v_line = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_jiang = finder.findRequiredViewAsType(source, R.id.tv_jiang, "field 'tv_jiang'", TextView.class);
    target.tv_info = finder.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.sv_switch = finder.findRequiredViewAsType(source, R.id.sv_switch, "field 'sv_switch'", SwitchView.class);
    target.iv_image = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.switch_parent = finder.findRequiredViewAsType(source, R.id.switch_parent, "field 'switch_parent'", FrameLayout.class);
    target.iv_update = finder.findRequiredViewAsType(source, R.id.iv_update, "field 'iv_update'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The target is cleared only at the very end, so the null check is what rejects a repeated
    // unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.v_space = null;
    target.v_line = null;
    target.tv_name = null;
    target.tv_jiang = null;
    target.tv_info = null;
    target.sv_switch = null;
    target.iv_image = null;
    target.switch_parent = null;
    target.iv_update = null;

    this.target = null;
  }
}
