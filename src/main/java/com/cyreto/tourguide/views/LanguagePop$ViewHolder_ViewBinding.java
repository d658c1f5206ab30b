/*
 * Looks up a language row's name text, tick icon and divider by resource id inside the source and
 * stores them in the holder's fields. The binding keeps the holder until unbind, which nulls those
 * three fields and then drops its own reference.
 */
package com.cyreto.tourguide.views;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class LanguagePop$ViewHolder_ViewBinding<T extends LanguagePop.ViewHolder> implements Unbinder {
  protected T target;

  public LanguagePop$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_language, "field 'tvContent'", TextView.class);
    target.ivSelected = finder.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    target.vLine = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;
    target.ivSelected = null;
    target.vLine = null;

    this.target = null;
  }
}
