/*
 * Connects a MienActivity to its layout. The constructor fills the title, two RecyclerViews, the
 * avatar, several text and edit fields and the scroll view with typed lookups. It also wires a
 * debounced click on tv_ok that calls the activity's ok(View). unbind() nulls every field,
 * detaches that one listener and drops the target, after which a further unbind() throws
 * IllegalStateException.
 */
package com.cyreto.tourguide.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.TitleView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MienActivity_ViewBinding<T extends MienActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the tv_ok view so unbind() can remove its listener even after mTVok has been nulled.
   */
  private View viewOk;

  public MienActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTitleView = finder.findRequiredViewAsType(source, R.id.v_fitsSystemWindows, "field 'mTitleView'", TitleView.class);
    target.mRVStunt = finder.findRequiredViewAsType(source, R.id.rv, "field 'mRVStunt'", RecyclerView.class);
    target.mRVImage = finder.findRequiredViewAsType(source, R.id.rv_image, "field 'mRVImage'", RecyclerView.class);
    target.mCIVHeader = finder.findRequiredViewAsType(source, R.id.v_header, "field 'mCIVHeader'", CircleImageView.class);
    target.mTVName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTVName'", TextView.class);
    target.mTVExperience = finder.findRequiredViewAsType(source, R.id.tv_experience, "field 'mTVExperience'", TextView.class);
    target.mTVRegion = finder.findRequiredViewAsType(source, R.id.tv_region, "field 'mTVRegion'", TextView.class);
    target.mIVCarLcon = finder.findRequiredViewAsType(source, R.id.iv_car_lcon, "field 'mIVCarLcon'", ImageView.class);
    target.mETSignature = finder.findRequiredViewAsType(source, R.id.et_signature, "field 'mETSignature'", EditText.class);
    target.mTVRemainder = finder.findRequiredViewAsType(source, R.id.tv_remainder, "field 'mTVRemainder'", TextView.class);
    target.mETIntroduce = finder.findRequiredViewAsType(source, R.id.et_introduce, "field 'mETIntroduce'", EditText.class);
    target.mTVIntroduceHint = finder.findRequiredViewAsType(source, R.id.tv_introduce_hint, "field 'mTVIntroduceHint'", TextView.class);
    // tv_ok serves as both a field and a click target. It is looked up once as a plain View, cast
    // for mTVok, and reused for the listener, and the description names both uses so a missing
    // view's error mentions each.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'mTVok' and method 'ok'");
    target.mTVok = finder.castView(view, R.id.tv_ok, "field 'mTVok'", TextView.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // ok receives the clicked view, unlike add() and delete() in the route binding, which take
        // no arguments.
        target.ok(p0);
      }
    });
    target.sv = finder.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mRVStunt = null;
    target.mRVImage = null;
    target.mCIVHeader = null;
    target.mTVName = null;
    target.mTVExperience = null;
    target.mTVRegion = null;
    target.mIVCarLcon = null;
    target.mETSignature = null;
    target.mTVRemainder = null;
    target.mETIntroduce = null;
    target.mTVIntroduceHint = null;
    target.mTVok = null;
    target.sv = null;

    // The listener captures the target, so it is removed before viewOk is dropped and the TextView
    // stops pointing back at the activity.
    viewOk.setOnClickListener(null);
    viewOk = null;

    this.target = null;
  }
}
