/*
 * Connects MyCarActivity's annotated fields and click methods to views found in source, and undoes
 * that in unbind. The constructor looks up each view by id, casts it into the activity field, and
 * for clickable views keeps the view and attaches a DebouncingOnClickListener that calls the
 * matching handler. unbind nulls the activity fields, removes the five listeners and drops the
 * target, so it can run only once.
 */
package com.cyreto.tourguide.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.TitleView;

public class MyCarActivity_ViewBinding<T extends MyCarActivity> implements Unbinder {
  /**
   * Activity being filled; set to null by unbind, which marks the binding as spent.
   */
  protected T target;

  /**
   * Clickable views are kept here, apart from the activity fields, so unbind can still remove
   * their listeners after nulling those fields.
   */
  private View carImageView;

  private View carImage1View;

  private View carImage2View;

  private View submitView;

  private View paiLiangView;

  public MyCarActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A view that is absent or of another type raises an error whose text names the field being
    // bound.
    target.titleView = finder.findRequiredViewAsType(source, R.id.v_fitsSystemWindows, "field 'titleView'", TitleView.class);
    target.mETCarNo = finder.findRequiredViewAsType(source, R.id.et_car_no, "field 'mETCarNo'", EditText.class);
    target.mETCarType = finder.findRequiredViewAsType(source, R.id.et_car_type, "field 'mETCarType'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_car_image, "field 'mIVCarImage' and method 'onClickImage'");
    target.mIVCarImage = finder.castView(view, R.id.iv_car_image, "field 'mIVCarImage'", ImageView.class);
    carImageView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so one quick double tap starts one photo request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_car_image1, "field 'mIVCarImage1' and method 'onClickImage1'");
    target.mIVCarImage1 = finder.castView(view, R.id.iv_car_image1, "field 'mIVCarImage1'", ImageView.class);
    carImage1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage1(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_car_image2, "field 'mIVCarImage2' and method 'onClickImage2'");
    target.mIVCarImage2 = finder.castView(view, R.id.iv_car_image2, "field 'mIVCarImage2'", ImageView.class);
    carImage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage2(p0);
      }
    });
    // The label is only bound; its clicks come through pai_liang_ below.
    target.pailiang = finder.findRequiredViewAsType(source, R.id.pai_liang, "field 'pailiang'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_submit_audit, "field 'tv_submit_audit' and method 'submitAudit'");
    target.tv_submit_audit = finder.castView(view, R.id.tv_submit_audit, "field 'tv_submit_audit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitAudit(p0);
      }
    });
    target.et_service_fee = finder.findRequiredViewAsType(source, R.id.service_fee, "field 'et_service_fee'", EditText.class);
    target.ll_car_service_fee = finder.findRequiredViewAsType(source, R.id.ll_car_service_fee, "field 'll_car_service_fee'", LinearLayout.class);
    // Only a click target: no activity field is set, so this view is reachable only through
    // paiLiangView.
    view = finder.findRequiredView(source, R.id.pai_liang_, "method 'onClickPaiLiang'");
    paiLiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPaiLiang(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.mETCarNo = null;
    target.mETCarType = null;
    target.mIVCarImage = null;
    target.mIVCarImage1 = null;
    target.mIVCarImage2 = null;
    target.pailiang = null;
    target.tv_submit_audit = null;
    target.et_service_fee = null;
    target.ll_car_service_fee = null;

    // Removing the listeners stops the views from calling back into a finished activity.
    carImageView.setOnClickListener(null);
    carImageView = null;
    carImage1View.setOnClickListener(null);
    carImage1View = null;
    carImage2View.setOnClickListener(null);
    carImage2View = null;
    submitView.setOnClickListener(null);
    submitView = null;
    paiLiangView.setOnClickListener(null);
    paiLiangView = null;

    // Cleared last, after the fields and listeners, so any later unbind throws.
    this.target = null;
  }
}
