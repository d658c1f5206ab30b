/*
 * Finds each view the fragment uses by its id, assigns it to the matching field, and attaches
 * debounced click listeners that call rob_order, schedule and come_money. The three clicked views
 * are kept so that unbind can detach their listeners and null every field. After unbind, this
 * binding cannot be used again.
 */
package com.cyreto.tourguide.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class HomepageFragment_ViewBinding<T extends HomepageFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener attached in the constructor.
   */
  private View tvRobView;

  private View tvScheduleView;

  private View comeMoneyView;

  public HomepageFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type, so the layout must
    // contain all of these views.
    target.mVP = finder.findRequiredViewAsType(source, R.id.vp, "field 'mVP'", ViewPager.class);
    target.civHeader = finder.findRequiredViewAsType(source, R.id.v_header, "field 'civHeader'", ImageView.class);
    target.llHeader = finder.findRequiredViewAsType(source, R.id.v_fitsSystemWindows, "field 'llHeader'", LinearLayout.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivLevel = finder.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    view = finder.findRequiredView(source, R.id.tv_rob, "field 'tv_rob' and method 'rob_order'");
    target.tv_rob = finder.castView(view, R.id.tv_rob, "field 'tv_rob'", TextView.class);
    tvRobView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap runs rob_order once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rob_order();
      }
    });
    target.tv_come_money = finder.findRequiredViewAsType(source, R.id.tv_come_money, "field 'tv_come_money'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_schedule, "field 'tv_schedule' and method 'schedule'");
    target.tv_schedule = finder.castView(view, R.id.tv_schedule, "field 'tv_schedule'", TextView.class);
    tvScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.schedule();
      }
    });
    target.rich_man = finder.findRequiredViewAsType(source, R.id.rich_man, "field 'rich_man'", ImageView.class);
    target.tv_bottom = finder.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tv_bottom'", TextView.class);
    // The come_money click target is a separate view from tv_come_money and is bound only for its
    // click, with no field in the fragment.
    view = finder.findRequiredView(source, R.id.come_money, "method 'come_money'");
    comeMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.come_money();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVP = null;
    target.civHeader = null;
    target.llHeader = null;
    target.tvName = null;
    target.ivLevel = null;
    target.tv_rob = null;
    target.tv_come_money = null;
    target.tv_schedule = null;
    target.rich_man = null;
    target.tv_bottom = null;

    // The anonymous listeners capture target, so detaching them releases those references to the
    // fragment.
    tvRobView.setOnClickListener(null);
    tvRobView = null;
    tvScheduleView.setOnClickListener(null);
    tvScheduleView = null;
    comeMoneyView.setOnClickListener(null);
    comeMoneyView = null;

    this.target = null;
  }
}
