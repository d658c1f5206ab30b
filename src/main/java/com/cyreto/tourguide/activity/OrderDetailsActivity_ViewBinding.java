/*
 * Attaches the views of an OrderDetailsActivity layout to that activity's fields, and detaches
 * them again later. The constructor looks up each id in source through the Finder and stores the
 * view in the matching field. It keeps target so that unbind can null every field it set and then
 * drop target. Because target is null after the first unbind, a second call throws instead of
 * silently passing.
 */
package com.cyreto.tourguide.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.TitleView;

/**
 * The type parameter lets this binding also serve subclasses of OrderDetailsActivity, since it
 * only touches fields they inherit.
 */
public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> implements Unbinder {
  protected T target;

  public OrderDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup here is a required one, so a layout missing any of these ids makes binding
    // fail. The quoted text names the field in that failure message. titleView is bound to the
    // v_fitsSystemWindows id rather than an id matching its name.
    target.titleView = finder.findRequiredViewAsType(source, R.id.v_fitsSystemWindows, "field 'titleView'", TitleView.class);
    // vg_status is fetched as a plain View with no type check, unlike the typed lookups around it.
    target.vg_status = finder.findRequiredView(source, R.id.vg_status, "field 'vg_status'");
    target.tv_status = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_order_total_amount = finder.findRequiredViewAsType(source, R.id.tv_order_total_amount, "field 'tv_order_total_amount'", TextView.class);
    target.tv_pay_type = finder.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_breach_contract = finder.findRequiredViewAsType(source, R.id.tv_breach_contract, "field 'tv_breach_contract'", TextView.class);
    target.tv_cancel_time = finder.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tv_cancel_time'", TextView.class);
    target.tv_guide = finder.findRequiredViewAsType(source, R.id.tv_guide, "field 'tv_guide'", TextView.class);
    target.tv_phone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_service_fee = finder.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tv_service_fee'", TextView.class);
    target.tv_amount = finder.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.ll_car = finder.findRequiredViewAsType(source, R.id.ll_car, "field 'll_car'", LinearLayout.class);
    target.tv_brand_models = finder.findRequiredViewAsType(source, R.id.tv_brand_models, "field 'tv_brand_models'", TextView.class);
    target.tv_car_fare = finder.findRequiredViewAsType(source, R.id.tv_car_fare, "field 'tv_car_fare'", TextView.class);
    target.tv_car_date = finder.findRequiredViewAsType(source, R.id.tv_car_date, "field 'tv_car_date'", TextView.class);
    target.tv_car_amount = finder.findRequiredViewAsType(source, R.id.tv_car_amount, "field 'tv_car_amount'", TextView.class);
    target.tv_total_amount = finder.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
    // Two separate RecyclerViews are bound, one for trip dates and one for car dates.
    target.rv_trip_date = finder.findRequiredViewAsType(source, R.id.rv_trip_date, "field 'rv_trip_date'", RecyclerView.class);
    target.rv_car_date = finder.findRequiredViewAsType(source, R.id.rv_car_date, "field 'rv_car_date'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local before the null check, and that check is what rejects a
    // repeated unbind.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.vg_status = null;
    target.tv_status = null;
    target.tv_order_total_amount = null;
    target.tv_pay_type = null;
    target.tv_breach_contract = null;
    target.tv_cancel_time = null;
    target.tv_guide = null;
    target.tv_phone = null;
    target.tv_service_fee = null;
    target.tv_amount = null;
    target.ll_car = null;
    target.tv_brand_models = null;
    target.tv_car_fare = null;
    target.tv_car_date = null;
    target.tv_car_amount = null;
    target.tv_total_amount = null;
    target.rv_trip_date = null;
    target.rv_car_date = null;

    // target is cleared only after all fields are nulled, so the guard above trips on any later
    // call.
    this.target = null;
  }
}
