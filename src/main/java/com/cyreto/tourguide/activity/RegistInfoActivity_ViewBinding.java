/*
 * Wires the registration-details screen. The constructor looks up each view in source by id,
 * stores it on the target activity's fields, and attaches click listeners that forward to the
 * activity's handler methods. Every lookup is required, so a layout missing any of these ids makes
 * binding fail in the constructor instead of leaving a null field. Views that carry a listener are
 * also kept in private fields here, and unbind() uses them to remove those listeners after
 * clearing the activity's fields. The binding is single-use: the constructor binds once, and
 * unbind() may be called once, after which target is null.
 */
package com.cyreto.tourguide.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.TitleView;

public class RegistInfoActivity_ViewBinding<T extends RegistInfoActivity> implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and that null is what makes a second
   * unbind() call throw.
   */
  protected T target;

  /**
   * These View fields exist so unbind() can detach each listener. That includes set_car_info and
   * v_submit, which have no field on target.
   */
  private View viewIdCardPositive;

  private View viewIdCardReverse;

  private View viewLegallyPositive;

  private View viewLegallyReverse;

  private View viewLanguages;

  private View viewCity;

  private View viewGuider;

  private View viewCustomer;

  private View viewIdCardInHand;

  private View viewUploadAvatar;

  private View viewCarInfo;

  private View viewNext;

  /**
   * target is final so the anonymous listeners below can capture it. Each listener therefore holds
   * a reference to the activity until unbind() detaches it.
   */
  public RegistInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The title bar is looked up under the v_fitsSystemWindows id and cast to TitleView.
    // findRequiredViewAsType fails if the view is absent or is of another type.
    target.mTVTitle = finder.findRequiredViewAsType(source, R.id.v_fitsSystemWindows, "field 'mTVTitle'", TitleView.class);
    target.mETName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'mETName'", EditText.class);
    target.mETIdCard = finder.findRequiredViewAsType(source, R.id.et_id_card, "field 'mETIdCard'", EditText.class);
    target.mETLegally1 = finder.findRequiredViewAsType(source, R.id.et_legally1, "field 'mETLegally1'", EditText.class);
    target.mETLegally2 = finder.findRequiredViewAsType(source, R.id.et_legally2, "field 'mETLegally2'", EditText.class);
    // A view that is both a field and a click target is fetched once by findRequiredView. castView
    // then checks its type for the field, and the same instance receives the listener. The
    // description string names both uses, so a missing-id error points at either one.
    view = finder.findRequiredView(source, R.id.iv_id_card_positive, "field 'mIVIdCardPositive' and method 'onClickICP'");
    target.mIVIdCardPositive = finder.castView(view, R.id.iv_id_card_positive, "field 'mIVIdCardPositive'", ImageView.class);
    viewIdCardPositive = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been dispatched, so a quick double tap on this image calls onClickICP once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickICP(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_id_card_reverse, "field 'mIVIdCardReverse' and method 'onClickICR'");
    target.mIVIdCardReverse = finder.castView(view, R.id.iv_id_card_reverse, "field 'mIVIdCardReverse'", ImageView.class);
    viewIdCardReverse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickICR(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_legally_positive, "field 'mIVLegallyPositive' and method 'onClickLP'");
    target.mIVLegallyPositive = finder.castView(view, R.id.iv_legally_positive, "field 'mIVLegallyPositive'", ImageView.class);
    viewLegallyPositive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLP(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_legally_reverse, "field 'mIVLegallyReverse' and method 'onClickLR'");
    target.mIVLegallyReverse = finder.castView(view, R.id.iv_legally_reverse, "field 'mIVLegallyReverse'", ImageView.class);
    viewLegallyReverse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLR(p0);
      }
    });
    target.mRGSex = finder.findRequiredViewAsType(source, R.id.rg_sex, "field 'mRGSex'", RadioGroup.class);
    // The field name mLLLangusges is used as spelled, because that is the name the activity's
    // field has. Renaming it here alone would not compile.
    view = finder.findRequiredView(source, R.id.ll_languages, "field 'mLLLangusges' and method 'onClickLanguages'");
    target.mLLLangusges = finder.castView(view, R.id.ll_languages, "field 'mLLLangusges'", LinearLayout.class);
    viewLanguages = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLanguages(p0);
      }
    });
    target.mTVLanguages = finder.findRequiredViewAsType(source, R.id.tv_languages, "field 'mTVLanguages'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_city, "field 'mLLCity' and method 'onClickCity'");
    target.mLLCity = finder.castView(view, R.id.ll_city, "field 'mLLCity'", LinearLayout.class);
    viewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCity(p0);
      }
    });
    target.mTVCity = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'mTVCity'", TextView.class);

    target.v_header = finder.findRequiredViewAsType(source, R.id.v_header, "field 'v_header'", ImageView.class);
    target.service_fee = finder.findRequiredViewAsType(source, R.id.service_fee, "field 'service_fee'", EditText.class);
    target.tv_can_aprove_car = finder.findRequiredViewAsType(source, R.id.tv_can_aprove_car, "field 'tv_can_aprove_car'", TextView.class);
    // guider() and customer() take no argument, so, unlike the image handlers, the clicked view is
    // not passed on.
    view = finder.findRequiredView(source, R.id.tv_guider, "field 'tv_guider' and method 'guider'");
    target.tv_guider = finder.castView(view, R.id.tv_guider, "field 'tv_guider'", TextView.class);
    viewGuider = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guider();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_customer, "field 'tv_customer' and method 'customer'");
    target.tv_customer = finder.castView(view, R.id.tv_customer, "field 'tv_customer'", TextView.class);
    viewCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customer();
      }
    });

    target.ll_guide_numb = finder.findRequiredViewAsType(source, R.id.ll_guide_numb, "field 'll_guide_numb'", LinearLayout.class);
    target.ll_guideId_photo = finder.findRequiredViewAsType(source, R.id.ll_guideId_photo, "field 'll_guideId_photo'", LinearLayout.class);
    target.type_fee = finder.findRequiredViewAsType(source, R.id.type_fee, "field 'type_fee'", TextView.class);
    // oprate_line and oprate_line2 are bound with plain findRequiredView, so only their presence
    // is checked, not their type.
    target.oprate_line=finder.findRequiredView(source,R.id.oprate_line,"field 'oprate_line'");
    target.oprate_line2=finder.findRequiredView(source,R.id.oprate_line2,"field 'oprate_line2'");

    view = finder.findRequiredView(source, R.id.iv_id_card, "field 'iv_id_card' and method 'onClickInHand'");
    target.iv_id_card = finder.castView(view, R.id.iv_id_card, "field 'iv_id_card'", ImageView.class);
    viewIdCardInHand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInHand(p0);
      }
    });

    // v_header is also the field bound above; set_car_info and v_submit have no field.
    view = finder.findRequiredView(source, R.id.v_header, "method 'selectAvatar'");
    viewUploadAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAvatar();
      }
    });
    view = finder.findRequiredView(source, R.id.set_car_info, "method 'settingCarInfo'");
    viewCarInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingCarInfo();
      }
    });
    // The submit click passes the view to onClickNext. This is the last binding, so if an earlier
    // lookup throws, this listener is never set.
    view = finder.findRequiredView(source, R.id.v_submit, "method 'onClickNext'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields first, then removes each stored listener and drops the
   * reference, so the views no longer reach the activity through the captured target. Finally it
   * nulls target, so a repeat call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTVTitle = null;
    target.mETName = null;
    target.mETIdCard = null;
    target.mETLegally1 = null;
    target.mETLegally2 = null;
    target.mIVIdCardPositive = null;
    target.mIVIdCardReverse = null;
    target.mIVLegallyPositive = null;
    target.mIVLegallyReverse = null;
    target.mRGSex = null;
    target.mLLLangusges = null;
    target.mTVLanguages = null;
    target.mLLCity = null;
    target.mTVCity = null;
    target.v_header = null;
    target.service_fee = null;
    target.tv_can_aprove_car = null;
    target.tv_guider = null;
    target.tv_customer = null;
    target.ll_guide_numb=null;
    target.ll_guideId_photo=null;
    target.type_fee = null;
    target.oprate_line=null;
    target.oprate_line2=null;
    target.iv_id_card= null;


    // Setting the listener to null is what releases the anonymous listener and the activity it
    // captured. Nulling the field only releases this binding's hold on the view.
    viewIdCardPositive.setOnClickListener(null);
    viewIdCardPositive = null;
    viewIdCardReverse.setOnClickListener(null);
    viewIdCardReverse = null;
    viewLegallyPositive.setOnClickListener(null);
    viewLegallyPositive = null;
    viewLegallyReverse.setOnClickListener(null);
    viewLegallyReverse = null;
    viewLanguages.setOnClickListener(null);
    viewLanguages = null;
    viewCity.setOnClickListener(null);
    viewCity = null;
    viewGuider.setOnClickListener(null);
    viewGuider = null;
    viewCustomer.setOnClickListener(null);
    viewCustomer = null;
    viewIdCardInHand.setOnClickListener(null);
    viewIdCardInHand = null;
    viewUploadAvatar.setOnClickListener(null);
    viewUploadAvatar = null;
    viewCarInfo.setOnClickListener(null);
    viewCarInfo = null;
    viewNext.setOnClickListener(null);
    viewNext = null;

    this.target = null;
  }
}
