/*
 * Fills the four view fields of an appraisal list row holder from ids under the given source, and
 * empties them on unbind. Each lookup goes through the Finder, which throws if the view is absent
 * or is not the named type. unbind throws when it is called a second time, because the first call
 * sets target to null.
 */
package com.cyreto.tourguide.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class AppraiseActivity$ViewHolder_ViewBinding<T extends AppraiseActivity.ViewHolder> implements Unbinder {
  protected T target;

  public AppraiseActivity$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_image = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_image = null;
    target.tv_name = null;
    target.tv_title = null;
    target.tv_time = null;

    this.target = null;
  }
}
