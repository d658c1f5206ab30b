/*
 * Fills and clears the three fields of a PersonalDataActivity.ViewLangHolder, one row of the
 * language dialog. unbind nulls each field and then target, so a repeated call throws
 * IllegalStateException.
 */
package com.cyreto.tourguide.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class PersonalDataActivity$ViewLangHolder_ViewBinding<T extends PersonalDataActivity.ViewLangHolder> implements Unbinder {
  protected T target;

  public PersonalDataActivity$ViewLangHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The field names differ from their ids: tvContent comes from tv_language and v from v_line.
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_language, "field 'tvContent'", TextView.class);
    target.ivSelected = finder.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    target.v = finder.findRequiredView(source, R.id.v_line, "field 'v'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;
    target.ivSelected = null;
    target.v = null;

    this.target = null;
  }
}
