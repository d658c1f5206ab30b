/*
 * Wires the ten view fields of the appraisal header holder to views found under a source, and
 * clears them again on unbind. The constructor stores the holder, then resolves each id through
 * the Finder, which throws if the view is missing or of the wrong type. unbind nulls every field
 * and then the target itself, so the binding can be released only once.
 */
package com.cyreto.tourguide.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.AppraiseView;
import com.cyreto.tourguide.views.LevelView;

public class AppraiseActivity$ViewHeadHolder_ViewBinding<T extends AppraiseActivity.ViewHeadHolder> implements Unbinder {
  protected T target;

  /**
   * Lookups run in field order, so a failure on one id stops the constructor with the earlier
   * fields already assigned.
   */
  public AppraiseActivity$ViewHeadHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_head_image = finder.findRequiredViewAsType(source, R.id.iv_head_image, "field 'iv_head_image'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.lv_level = finder.findRequiredViewAsType(source, R.id.lv_level, "field 'lv_level'", LevelView.class);
    target.tv_care_count = finder.findRequiredViewAsType(source, R.id.tv_care_count, "field 'tv_care_count'", TextView.class);
    target.tv_zan_count = finder.findRequiredViewAsType(source, R.id.tv_zan_count, "field 'tv_zan_count'", TextView.class);
    target.av_appraise = finder.findRequiredViewAsType(source, R.id.av_appraise, "field 'av_appraise'", AppraiseView.class);
    target.av_appraise1 = finder.findRequiredViewAsType(source, R.id.av_appraise1, "field 'av_appraise1'", AppraiseView.class);
    target.av_appraise2 = finder.findRequiredViewAsType(source, R.id.av_appraise2, "field 'av_appraise2'", AppraiseView.class);
    target.av_appraise3 = finder.findRequiredViewAsType(source, R.id.av_appraise3, "field 'av_appraise3'", AppraiseView.class);
    target.av_appraise4 = finder.findRequiredViewAsType(source, R.id.av_appraise4, "field 'av_appraise4'", AppraiseView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_head_image = null;
    target.tv_name = null;
    target.lv_level = null;
    target.tv_care_count = null;
    target.tv_zan_count = null;
    target.av_appraise = null;
    target.av_appraise1 = null;
    target.av_appraise2 = null;
    target.av_appraise3 = null;
    target.av_appraise4 = null;

    // Dropping the reference marks this binding as spent, and it no longer holds on to the holder.
    this.target = null;
  }
}
