/*
 * Binds the release screen's views to ReleaseActivity fields, including a RecyclerView for day
 * routes and a ScrollableLayout. Clicks are forwarded to the activity's handlers for type
 * selection, city, cover, price, and adding or deleting a day. Views with listeners are also held
 * here, so unbind() can remove those listeners once the activity's fields are cleared.
 */
package com.cyreto.tourguide.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.scrollablelayout.ScrollableLayout;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.TitleView;

public class ReleaseActivity_ViewBinding<T extends ReleaseActivity> implements Unbinder {
  protected T target;

  private View viewSelectProductType;

  private View viewCity;

  private View viewProductCover;

  private View viewSetPrice;

  private View viewDeleteDay;

  private View viewAddDay;

  /**
   * All lookups are required. A missing id, or a view of the wrong class for a typed lookup, makes
   * the constructor throw before the later views are bound.
   */
  public ReleaseActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTitleView = finder.findRequiredViewAsType(source, R.id.v_fitsSystemWindows, "field 'mTitleView'", TitleView.class);
    target.rv_day_route = finder.findRequiredViewAsType(source, R.id.rv_day_route, "field 'rv_day_route'", RecyclerView.class);
    target.scrollable = finder.findRequiredViewAsType(source, R.id.scrollable, "field 'scrollable'", ScrollableLayout.class);
    view = finder.findRequiredView(source, R.id.select_product_type, "field 'select_product_type' and method 'to_select'");
    target.select_product_type = finder.castView(view, R.id.select_product_type, "field 'select_product_type'", TextView.class);
    viewSelectProductType = view;
    // to_select takes no argument, while onClickCity below receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.to_select();
      }
    });
    // The view with id city is stored in the field tv_city. The description strings name the
    // field, so errors mention tv_city rather than the id.
    view = finder.findRequiredView(source, R.id.city, "field 'tv_city' and method 'onClickCity'");
    target.tv_city = finder.castView(view, R.id.city, "field 'tv_city'", TextView.class);
    viewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCity(p0);
      }
    });
    // The field and the handler both use the name product_cover, one a view and one a method,
    // which Java allows because fields and methods live in separate namespaces. set_price below
    // works the same way.
    view = finder.findRequiredView(source, R.id.product_cover, "field 'product_cover' and method 'product_cover'");
    target.product_cover = finder.castView(view, R.id.product_cover, "field 'product_cover'", ImageView.class);
    viewProductCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.product_cover();
      }
    });
    view = finder.findRequiredView(source, R.id.set_price, "field 'set_price' and method 'set_price'");
    target.set_price = finder.castView(view, R.id.set_price, "field 'set_price'", TextView.class);
    viewSetPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set_price();
      }
    });
    target.et_title = finder.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    // delete_day and add_day are click targets only, so viewDeleteDay and viewAddDay are the only
    // references this binding keeps to them.
    view = finder.findRequiredView(source, R.id.delete_day, "method 'delete_day'");
    viewDeleteDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete_day();
      }
    });
    view = finder.findRequiredView(source, R.id.add_day, "method 'add_day'");
    viewAddDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add_day();
      }
    });
  }

  /**
   * Clears the eight activity fields, removes all six listeners, then nulls target. A second call
   * finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.rv_day_route = null;
    target.scrollable = null;
    target.select_product_type = null;
    target.tv_city = null;
    target.product_cover = null;
    target.set_price = null;
    target.et_title = null;

    viewSelectProductType.setOnClickListener(null);
    viewSelectProductType = null;
    viewCity.setOnClickListener(null);
    viewCity = null;
    viewProductCover.setOnClickListener(null);
    viewProductCover = null;
    viewSetPrice.setOnClickListener(null);
    viewSetPrice = null;
    viewDeleteDay.setOnClickListener(null);
    viewDeleteDay = null;
    viewAddDay.setOnClickListener(null);
    viewAddDay = null;

    this.target = null;
  }
}
