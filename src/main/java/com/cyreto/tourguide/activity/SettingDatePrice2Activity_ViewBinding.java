/*
 * Connects SettingDatePrice2Activity to its layout. The constructor looks up every required view
 * by id, stores most of them in the activity's fields and attaches debounced click listeners that
 * call onClickTwoEnd, onClickThreeEnd, onClickFourEnd, onClickFiveEnd, confirm, onClickStartTime
 * and onClickEndTime. The seven views that carry listeners are also kept in private fields so that
 * unbind can detach them. unbind nulls every bound field and may be called only once.
 */
package com.cyreto.tourguide.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.TitleView;

public class SettingDatePrice2Activity_ViewBinding<T extends SettingDatePrice2Activity> implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * twoEndView through endTimeView each hold a view that got a click listener here, so unbind can
   * clear each listener without reading the activity's fields.
   */
  private View twoEndView;

  private View threeEndView;

  private View fourEndView;

  private View fiveEndView;

  private View confirmView;

  private View startTimeView;

  private View endTimeView;

  /**
   * Each findRequired lookup throws an exception that includes its description string when the id
   * is absent, so a layout missing any of these ids fails here, at bind time.
   */
  public SettingDatePrice2Activity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTVTitle = finder.findRequiredViewAsType(source, R.id.v_fitsSystemWindows, "field 'mTVTitle'", TitleView.class);
    // mFLSelectedDate, mLLSelectedDate and the three mVG groups are assigned without a cast, so
    // for them the lookup checks only that the id exists.
    target.mFLSelectedDate = finder.findRequiredView(source, R.id.fl_selected_date, "field 'mFLSelectedDate'");
    target.mLLSelectedDate = finder.findRequiredView(source, R.id.ll_selected_date, "field 'mLLSelectedDate'");
    // Start, middle and end month each bind a group view, a title TextView and a RecyclerView, in
    // that order.
    target.mVGStartMonth = finder.findRequiredView(source, R.id.vg_start_month, "field 'mVGStartMonth'");
    target.mTVStartMonth = finder.findRequiredViewAsType(source, R.id.tv_start_month, "field 'mTVStartMonth'", TextView.class);
    target.mRVStartMonth = finder.findRequiredViewAsType(source, R.id.rv_start_month, "field 'mRVStartMonth'", RecyclerView.class);
    target.mVGMiddleMonth = finder.findRequiredView(source, R.id.vg_middle_month, "field 'mVGMiddleMonth'");
    target.mTVMiddleMonth = finder.findRequiredViewAsType(source, R.id.tv_middle_month, "field 'mTVMiddleMonth'", TextView.class);
    target.mRVMiddleMonth = finder.findRequiredViewAsType(source, R.id.rv_middle_month, "field 'mRVMiddleMonth'", RecyclerView.class);
    target.mVGEndMonth = finder.findRequiredView(source, R.id.vg_end_month, "field 'mVGEndMonth'");
    target.mTVEndMonth = finder.findRequiredViewAsType(source, R.id.tv_end_month, "field 'mTVEndMonth'", TextView.class);
    target.mRVEndMonth = finder.findRequiredViewAsType(source, R.id.rv_end_month, "field 'mRVEndMonth'", RecyclerView.class);
    target.mTVStartDate = finder.findRequiredViewAsType(source, R.id.tv_start_date, "field 'mTVStartDate'", TextView.class);
    target.mTVEndDate = finder.findRequiredViewAsType(source, R.id.tv_end_date, "field 'mTVEndDate'", TextView.class);
    target.mTVTwoStart = finder.findRequiredViewAsType(source, R.id.tv_two_start, "field 'mTVTwoStart'", TextView.class);
    View view;
    // In each of the rows two to five, the start view is a plain field, while the end view also
    // gets a listener that passes the clicked view to the matching onClick method.
    view = finder.findRequiredView(source, R.id.tv_two_end, "field 'mTVTwoEnd' and method 'onClickTwoEnd'");
    // castView checks the view already found against TextView and reports the field description on
    // a mismatch, so no second lookup is needed.
    target.mTVTwoEnd = finder.castView(view, R.id.tv_two_end, "field 'mTVTwoEnd'", TextView.class);
    twoEndView = view;
    // DebouncingOnClickListener skips a click that comes too soon after an earlier debounced
    // click, so rapid taps do not run the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTwoEnd(p0);
      }
    });
    target.mTVThreeStart = finder.findRequiredViewAsType(source, R.id.tv_three_start, "field 'mTVThreeStart'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_three_end, "field 'mTVThreeEnd' and method 'onClickThreeEnd'");
    target.mTVThreeEnd = finder.castView(view, R.id.tv_three_end, "field 'mTVThreeEnd'", TextView.class);
    threeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickThreeEnd(p0);
      }
    });
    target.mTVFourStart = finder.findRequiredViewAsType(source, R.id.tv_four_start, "field 'mTVFourStart'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_four_end, "field 'mTVFourEnd' and method 'onClickFourEnd'");
    target.mTVFourEnd = finder.castView(view, R.id.tv_four_end, "field 'mTVFourEnd'", TextView.class);
    fourEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFourEnd(p0);
      }
    });
    target.mTVFiveStart = finder.findRequiredViewAsType(source, R.id.tv_five_start, "field 'mTVFiveStart'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_five_end, "field 'mTVFiveEnd' and method 'onClickFiveEnd'");
    target.mTVFiveEnd = finder.castView(view, R.id.tv_five_end, "field 'mTVFiveEnd'", TextView.class);
    fiveEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFiveEnd(p0);
      }
    });
    // mETOne to mETFive and mETChild are the six EditText fields; none of them gets a listener
    // here.
    target.mETOne = finder.findRequiredViewAsType(source, R.id.et_one, "field 'mETOne'", EditText.class);
    target.mETTwo = finder.findRequiredViewAsType(source, R.id.et_two, "field 'mETTwo'", EditText.class);
    target.mETThree = finder.findRequiredViewAsType(source, R.id.et_three, "field 'mETThree'", EditText.class);
    target.mETFour = finder.findRequiredViewAsType(source, R.id.et_four, "field 'mETFour'", EditText.class);
    target.mETFive = finder.findRequiredViewAsType(source, R.id.et_five, "field 'mETFive'", EditText.class);
    target.mETChild = finder.findRequiredViewAsType(source, R.id.et_child, "field 'mETChild'", EditText.class);
    // hint_bottom is bound as a LinearLayout, while hint_top is a TextView.
    target.ll_more = finder.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.ll_adults = finder.findRequiredViewAsType(source, R.id.ll_adults, "field 'll_adults'", LinearLayout.class);
    target.et_adults = finder.findRequiredViewAsType(source, R.id.et_adults, "field 'et_adults'", EditText.class);
    target.hint_top = finder.findRequiredViewAsType(source, R.id.hint_top, "field 'hint_top'", TextView.class);
    target.hint_bottom = finder.findRequiredViewAsType(source, R.id.hint_bottom, "field 'hint_bottom'", LinearLayout.class);
    // bt_confirm has no field in the activity; only confirmView refers to it, so that its listener
    // can be removed.
    view = finder.findRequiredView(source, R.id.bt_confirm, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm(p0);
      }
    });
    // tv_start_date and tv_end_date are looked up a second time here; the result is the same view
    // already stored in mTVStartDate and mTVEndDate, which now gets its click listener.
    view = finder.findRequiredView(source, R.id.tv_start_date, "method 'onClickStartTime'");
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartTime(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_date, "method 'onClickEndTime'");
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEndTime(p0);
      }
    });
  }

  /**
   * Nulls every activity field that the constructor set, then removes each of the seven listeners,
   * and clears target last so that a second call throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTVTitle = null;
    target.mFLSelectedDate = null;
    target.mLLSelectedDate = null;
    target.mVGStartMonth = null;
    target.mTVStartMonth = null;
    target.mRVStartMonth = null;
    target.mVGMiddleMonth = null;
    target.mTVMiddleMonth = null;
    target.mRVMiddleMonth = null;
    target.mVGEndMonth = null;
    target.mTVEndMonth = null;
    target.mRVEndMonth = null;
    target.mTVStartDate = null;
    target.mTVEndDate = null;
    target.mTVTwoStart = null;
    target.mTVTwoEnd = null;
    target.mTVThreeStart = null;
    target.mTVThreeEnd = null;
    target.mTVFourStart = null;
    target.mTVFourEnd = null;
    target.mTVFiveStart = null;
    target.mTVFiveEnd = null;
    target.mETOne = null;
    target.mETTwo = null;
    target.mETThree = null;
    target.mETFour = null;
    target.mETFive = null;
    target.mETChild = null;
    target.ll_more = null;
    target.ll_adults = null;
    target.et_adults = null;
    target.hint_top = null;
    target.hint_bottom = null;

    // Clearing the listener drops its reference to the activity, and the holder field is then
    // cleared as well.
    twoEndView.setOnClickListener(null);
    twoEndView = null;
    threeEndView.setOnClickListener(null);
    threeEndView = null;
    fourEndView.setOnClickListener(null);
    fourEndView = null;
    fiveEndView.setOnClickListener(null);
    fiveEndView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;

    this.target = null;
  }
}
