/*
 * Connects the activity's @BindView fields and @OnClick methods to its views through ButterKnife's
 * Finder, and undoes that in unbind. The constructor finds each view, casts it, and sets its
 * listeners; unbind clears the fields and listeners and may run only once.
 */
package com.cyreto.tourguide.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.scrollablelayout.ScrollableLayout;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.TitleView;

public class ProductReleaseActivity_ViewBinding<T extends ProductReleaseActivity> implements Unbinder {
  protected T target;

  /**
   * Views that have click listeners are kept here so that unbind can remove those listeners later.
   */
  private View tvProvinceView;

  private View guideTypeView;

  private View datePriceView;

  public ProductReleaseActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The findRequired lookups throw if the layout lacks the id or the view has the wrong type;
    // the string names the field in that error.
    target.mTitleView = finder.findRequiredViewAsType(source, R.id.v_fitsSystemWindows, "field 'mTitleView'", TitleView.class);
    target.mSL = finder.findRequiredViewAsType(source, R.id.sl_root, "field 'mSL'", ScrollableLayout.class);
    target.mVP = finder.findRequiredViewAsType(source, R.id.vp, "field 'mVP'", ViewPager.class);
    target.mRG = finder.findRequiredViewAsType(source, R.id.rg, "field 'mRG'", RadioGroup.class);
    target.mTVType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'mTVType'", TextView.class);
    target.mETTitle = finder.findRequiredViewAsType(source, R.id.et_title, "field 'mETTitle'", EditText.class);
    View view;
    // This one view fills the mTVProvince field and also sends its clicks to onClickCity.
    view = finder.findRequiredView(source, R.id.tv_province, "field 'mTVProvince' and method 'onClickCity'");
    target.mTVProvince = finder.castView(view, R.id.tv_province, "field 'mTVProvince'", TextView.class);
    tvProvinceView = view;
    // A DebouncingOnClickListener drops a repeat click that comes before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCity(p0);
      }
    });
    target.mTVDatePriceHint = finder.findRequiredViewAsType(source, R.id.tv_date_price_hint, "field 'mTVDatePriceHint'", TextView.class);
    target.root = finder.findRequiredViewAsType(source, R.id.ll_root, "field 'root'", LinearLayout.class);
    // This view has no field bound to it and only sends its clicks to onClickGuideType.
    view = finder.findRequiredView(source, R.id.ll_type, "method 'onClickGuideType'");
    guideTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGuideType(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_date_price, "method 'onClickDatePrice'");
    datePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDatePrice(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mSL = null;
    target.mVP = null;
    target.mRG = null;
    target.mTVType = null;
    target.mETTitle = null;
    target.mTVProvince = null;
    target.mTVDatePriceHint = null;
    target.root = null;

    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    guideTypeView.setOnClickListener(null);
    guideTypeView = null;
    datePriceView.setOnClickListener(null);
    datePriceView = null;

    this.target = null;
  }
}
