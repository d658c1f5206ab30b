/*
 * Lets a guide set the dates and prices of the shared product in ReleaseActivity.product, then
 * sends them to the server. init works out a three-month window from today. It shows either one
 * adult price or a tiered group-price layout, depending on the product type, reads preselected
 * date timestamps from the intent, and refills fields from SettingDatePriceActivity.mPrice. With
 * no dates passed in, two DatePop pickers choose a start and end over day trees from buildYears,
 * and each choice trims the other picker's tree; otherwise the passed dates appear in month grids.
 * PeoplesPop listeners chain the tier bounds, confirm validates and saves, and the server result
 * is copied back into the shared product.
 */
package com.cyreto.tourguide.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.Month;
import com.cyreto.tourguide.models.PreProductModel;
import com.cyreto.tourguide.models.Price;
import com.cyreto.tourguide.models.Product;
import com.cyreto.tourguide.models.ProductModel;
import com.cyreto.tourguide.models.Year;
import com.cyreto.tourguide.utils.Date;
import com.cyreto.tourguide.utils.Toast;
import com.cyreto.tourguide.views.DatePop;
import com.cyreto.tourguide.views.PeoplesPop;
import com.cyreto.tourguide.views.TitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SettingDatePrice2Activity extends BaseActivity {

    /**
     * Initial window from today's date; init recomputes the derived months after it may move
     * currentMonth past a finished month. Rollover example: currentMonth 12 gives nextMonth 1 in
     * currentYear + 1, and thirdMonth 2 in that same year.
     */
    int currentMonth = Date.getMonth();
    int currentYear = Date.getYear();
    int currentDay = Date.getDay();
    int nextMonth = currentMonth == 12 ? 1 : currentMonth + 1;
    int nextMonthYear = currentMonth == 12 ? currentYear + 1 : currentYear;
    int thirdMonth = nextMonth == 12 ? 1 : nextMonth + 1;
    int thirdMonthYear = nextMonth == 12 ? nextMonthYear+1 : nextMonthYear;

    /**
     * Chosen range as yyyy-MM-dd text. Each timestamp is Date.getDate divided by 1000, the same
     * unit as the passed timestamp lists, which bindView multiplies by 1000 before formatting.
     */
    String startDate;
    long startTimestamp;
    String endDate;
    long endTimestamp;
    /**
     * Year, month and day trees offered by the start and end pickers; a selection in one picker
     * rebuilds and trims the other picker's tree.
     */
    List<Year> startYears = new ArrayList<>();
    List<Year> endYears = new ArrayList<>();
    /**
     * Shared by both pickers so the date listeners can dismiss whichever popup was opened last.
     */
    DatePop datePop;
    /**
     * People-count options from R.array.peoples; every entry must parse as an int, because the
     * tier click handlers call Integer.parseInt on each.
     */
    String[] peopleOptions;
    @BindView(R.id.et_adults)
    EditText et_adults;
    @BindView(R.id.ll_adults)
    LinearLayout ll_adults;
    @BindView(R.id.ll_more)
    LinearLayout ll_more;
    @BindView(R.id.et_one)
    EditText mETOne;
    @BindView(R.id.et_two)
    EditText mETTwo;
    @BindView(R.id.et_three)
    EditText mETThree;
    @BindView(R.id.et_four)
    EditText mETFour;
    @BindView(R.id.et_five)
    EditText mETFive;
    @BindView(R.id.et_child)
    EditText mETChild;

    @BindView(R.id.v_fitsSystemWindows)
    TitleView mTVTitle;
    @BindView(R.id.tv_start_month)
    TextView mTVStartMonth;
    @BindView(R.id.rv_start_month)
    RecyclerView mRVStartMonth;
    @BindView(R.id.vg_start_month)
    View mVGStartMonth;
    @BindView(R.id.tv_middle_month)
    TextView mTVMiddleMonth;
    @BindView(R.id.rv_middle_month)
    RecyclerView mRVMiddleMonth;
    @BindView(R.id.vg_middle_month)
    View mVGMiddleMonth;
    @BindView(R.id.tv_end_month)
    TextView mTVEndMonth;
    @BindView(R.id.rv_end_month)
    RecyclerView mRVEndMonth;
    @BindView(R.id.vg_end_month)
    View mVGEndMonth;
    @BindView(R.id.tv_start_date)
    TextView mTVStartDate;
    @BindView(R.id.tv_end_date)
    TextView mTVEndDate;
    @BindView(R.id.fl_selected_date)
    View mFLSelectedDate;
    @BindView(R.id.ll_selected_date)
    View mLLSelectedDate;
    @BindView(R.id.hint_top)
    TextView hint_top;
    @BindView(R.id.hint_bottom)
    LinearLayout hint_bottom;
    @BindView(R.id.tv_two_start)
    TextView mTVTwoStart;
    @BindView(R.id.tv_two_end)
    TextView mTVTwoEnd;
    @BindView(R.id.tv_three_start)
    TextView mTVThreeStart;
    @BindView(R.id.tv_three_end)
    TextView mTVThreeEnd;
    @BindView(R.id.tv_four_start)
    TextView mTVFourStart;
    @BindView(R.id.tv_four_end)
    TextView mTVFourEnd;
    @BindView(R.id.tv_five_start)
    TextView mTVFiveStart;
    @BindView(R.id.tv_five_end)
    TextView mTVFiveEnd;

    PeoplesPop peoplesPop;
    /**
     * Timestamps passed in by the previous screen under the extras month, next and third. When all
     * three are empty, the screen switches to range picking.
     */
    List<Long> monthDates;
    List<Long> nextMonthDates;
    List<Long> thirdMonthDates;
    /**
     * Filled by validateInput; a group tier price of 0 means no price was entered.
     */
    int adultPrice;
    int twoPrice, threePrice, fourPrice, fivePrice;
    int childPrice;
    /**
     * Tier bounds in people, where 0 means not chosen yet. The end listeners keep each tier's
     * start at the previous tier's end plus one.
     */
    int threeStartValue;
    int threeEndValue;
    int fourStartValue;
    int fourEndValue;
    int fiveStartValue;
    int fiveEndValue;

    /**
     * Fetched at the end of init; dispatchTouchEvent uses it on every finger-down.
     */
    InputMethodManager inputMethodManager;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_setting_date_price2;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // When today equals the count Date.getMonthDay gives for this month (the bound buildYears
        // loops up to), no day of this month is left after today, so the window starts at the next
        // month. Setting currentDay to 0 then makes every day of that month selectable, since
        // buildYears keeps only days greater than currentDay.
        if (Date.getMonthDay(currentYear, currentMonth) == currentDay) {
            if (currentMonth == 12) {
                currentMonth = 1;
                currentYear = currentYear + 1;
            } else {
                currentMonth = currentMonth + 1;
            }
            currentDay = 0;
        }
        // Recomputed because currentMonth and currentYear may have just moved; for example, a
        // shift from 11 to 12 gives nextMonth 1 of the following year and thirdMonth 2.
        nextMonth = currentMonth == 12 ? 1 : currentMonth + 1;
        nextMonthYear = currentMonth == 12 ? currentYear + 1 : currentYear;
        thirdMonth = nextMonth == 12 ? 1 : nextMonth + 1;
        thirdMonthYear = nextMonth == 12 ? nextMonthYear + 1 : nextMonthYear;

        mTVTitle.back(this).title(R.string.data_price_setting);

        // Type 0 takes a single adult price and hides the tier hints; any other type uses the
        // tiered layout with per-person and group prices.
        if (ReleaseActivity.product.getType()==0){
            ll_adults.setVisibility(View.VISIBLE);
            ll_more.setVisibility(View.GONE);
            hint_bottom.setVisibility(View.GONE);
            hint_top.setVisibility(View.GONE);
        }else {
            ll_adults.setVisibility(View.GONE);
            ll_more.setVisibility(View.VISIBLE);
        }
        // A missing key gives null, which parseTimestamps turns into an empty list. All three
        // lists must be parsed before setupDateViews, which picks the layout from their sizes.
        Intent data = getIntent();
        Bundle extras = data.getExtras();
        String strMonthDates = extras.getString("month");
        String strNextMonthDates = extras.getString("next");
        String strThirdMonthDates = extras.getString("third");
        monthDates = parseTimestamps(strMonthDates);
        nextMonthDates = parseTimestamps(strNextMonthDates);
        thirdMonthDates = parseTimestamps(strThirdMonthDates);

        setupDateViews();

        peopleOptions = getResources().getStringArray(R.array.peoples);

        // Refills the form from the price kept by SettingDatePriceActivity; a zero price or child
        // price leaves its field empty.
        Price mPrice = SettingDatePriceActivity.mPrice;
        if (mPrice != null) {
            if (mPrice.getPrice() != 0) {
                if (ReleaseActivity.product.getType() == 0) {
                    et_adults.setText(String.valueOf(mPrice.getPrice()));
                } else {
                    mETOne.setText(String.valueOf(mPrice.getPrice()));
                }
            }
            if (mPrice.getChildren() != 0) {
                mETChild.setText(String.valueOf(mPrice.getChildren()));
            }
            // Each getMore() entry is read as [start, end, price]. Entry 0 fills tier two, whose
            // start is not read, entries 1 to 3 fill tiers three to five, and entries past index 3
            // are ignored. Only the fields are set here; the end listeners are not called, so the
            // tiers are not re-chained.
            if (mPrice.getMore().size() != 0) {
                for (int i = 0; i < mPrice.getMore().size(); i++) {
                    switch (i) {
                        case 0:
                            mTVTwoEnd.setText(String.valueOf(mPrice.getMore().get(i).get(1)));
                            twoEndValue = mPrice.getMore().get(i).get(1);
                            mETTwo.setText(String.valueOf(mPrice.getMore().get(i).get(2)));

                            break;
                        case 1:
                            mTVThreeStart.setText(String.valueOf(mPrice.getMore().get(i).get(0)));
                            threeStartValue = mPrice.getMore().get(i).get(0);
                            mTVThreeEnd.setText(String.valueOf(mPrice.getMore().get(i).get(1)));
                            threeEndValue = mPrice.getMore().get(i).get(1);
                            mETThree.setText(String.valueOf(mPrice.getMore().get(i).get(2)));
                            break;
                        case 2:
                            mTVFourStart.setText(String.valueOf(mPrice.getMore().get(2).get(0)));
                            fourStartValue = mPrice.getMore().get(2).get(0);
                            mTVFourEnd.setText(String.valueOf(mPrice.getMore().get(2).get(1)));
                            fourEndValue = mPrice.getMore().get(2).get(1);
                            mETFour.setText(String.valueOf(mPrice.getMore().get(2).get(2)));
                            break;
                        case 3:
                            mTVFiveStart.setText(String.valueOf(mPrice.getMore().get(3).get(0)));
                            fiveStartValue = mPrice.getMore().get(3).get(0);
                            mTVFiveEnd.setText(String.valueOf(mPrice.getMore().get(3).get(1)));
                            fiveEndValue = mPrice.getMore().get(3).get(1);
                            mETFive.setText(String.valueOf(mPrice.getMore().get(3).get(2)));
                            break;
                    }
                }
            }

        }
        inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
    }

    /**
     * Reads a JSON array of numbers into a list. Null or empty text gives an empty list. On a
     * JSONException the stack trace is printed and the values read before the bad element are
     * kept, so [1, "x", 3] returns [1].
     */
    private List<Long> parseTimestamps(String data) {
        List<Long> list = new ArrayList<>();
        if(!TextUtils.isEmpty(data)){
            try {
                JSONArray jsonArray = new JSONArray(data);
                for (int i = 0; i < jsonArray.length(); i++) {
                    long value = jsonArray.getLong(i);
                    list.add(value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, hides the soft keyboard when the focused view is an EditText and
        // the touch lands outside it. The event is always passed on to super, so the touched view
        // still receives it.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            View view = getCurrentFocus();
            System.out.println("是否点击输入框："+view);
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null
                    && isShouldHideInput(view, ev)) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }



    /**
     * 构造起始时间最近的一天
     */
    private String buildStartDate() {
        // Takes the first day of the first month of the first year, which buildYears stores in
        // ascending order, and zero-pads month and day: month 7, day 3 gives yyyy-07-03.
        // startYears and its first month's day list must be non-empty, or get(0) throws.
        String year = "" + startYears.get(0).getName();
        int month = startYears.get(0).getMonths().get(0).getName();

        String sMonth = "";
        if (month < 10) {
            sMonth = "0" + month;
        } else {
            sMonth = "" + month;
        }
        String day;
        Year firstYear = startYears.get(0);
        if (firstYear != null) {

        }
        Month firstMonth = startYears.get(0).getMonths().get(0);
        List<Integer> daysList = firstMonth.getDays();
        int positon = 0;
        day = daysList.get(positon) + "";
        while (day.length() != 2) {
            day = "0" + day;
        }
        return year + "-" + sMonth + "-" + day;
    }

    /**
     * 构造结束时间
     */
    private String buildEndDate() {
        // The indices come from the last year, last month and last day of endYears, but the year,
        // month and day values are read from startYears at those indices. Both trees must
        // therefore have the same shape, as they do when setupDateViews calls this right after
        // building both. Example: a last month 1 whose days run to 31 gives yyyy-01-31.
        int size = endYears.size();
        int monthNum = endYears.get(size - 1).getMonths().size();
        int dayNum = endYears.get(size - 1).getMonths().get(monthNum - 1).getDays().size();
        String year = "" + startYears.get(size - 1).getName();
        int month = startYears.get(size - 1).getMonths().get(monthNum - 1).getName();

        String sMonth = "";
        if (month < 10) {
            sMonth = "0" + month;
        } else {
            sMonth = "" + month;
        }
        String day = "";
        int day1 = startYears.get(size - 1).getMonths().get(monthNum - 1).getDays().get(dayNum - 1);
        day = day1 + "";
        while (day.length() != 2) {
            day = "0" + day;
        }
        return year + "-" + sMonth + "-" + day;
    }

    private void setupDateViews() {
        // With no dates passed in, the range pickers start on the full window: start is the
        // earliest selectable day, end is the last day of the third month. Both trees must be
        // built before buildStartDate and buildEndDate, which index into them.
        if (monthDates.size() == 0 && nextMonthDates.size() == 0 && thirdMonthDates.size() == 0) {
            mFLSelectedDate.setVisibility(View.VISIBLE);
            mLLSelectedDate.setVisibility(View.GONE);
            startYears = buildYears();
            endYears = buildYears();
            startDate = buildStartDate();
            startTimestamp = Date.getDate(startDate)/1000;
            mTVStartDate.setText(startDate);
            endDate = buildEndDate();
            endTimestamp = Date.getDate(endDate)/1000;
            mTVEndDate.setText(endDate);

        } else {

            // Otherwise each month with passed dates gets its own seven-column grid labelled with
            // the zero-padded month number, and months with no dates are hidden. The three blocks
            // differ only in which list, label and RecyclerView they use.
            mFLSelectedDate.setVisibility(View.GONE);
            mLLSelectedDate.setVisibility(View.VISIBLE);
            if (monthDates.size() == 0) {
                mVGStartMonth.setVisibility(View.GONE);
            } else {
                mVGStartMonth.setVisibility(View.VISIBLE);
                mTVStartMonth.setText((currentMonth < 10 ? "0" : "") + currentMonth + "月");
                mRVStartMonth.setNestedScrollingEnabled(false);
                mRVStartMonth.setLayoutManager(new GridLayoutManager(this, 7));
                mRVStartMonth.setHasFixedSize(true);
                BaseRecyclerViewAdapter<Long, ViewHolder> adapter = new BaseRecyclerViewAdapter<Long, ViewHolder>(R.layout.item_date, R.id.gv_root) {
                    @Override
                    protected ViewHolder getViewHolder(View view, int viewType) {
                        return new ViewHolder(view);
                    }

                    @Override
                    protected void bindView(ViewHolder holder, Long item, int position, int viewType) {
                        // The seconds timestamp is scaled by 1000 before Date.getDay formats the
                        // cell's day text, the reverse of the division used for startTimestamp.
                        holder.tv_day.setText(Date.getDay(item * 1000L));
                    }
                };
                adapter.addAll(monthDates);
                mRVStartMonth.setAdapter(adapter);
            }
            if (nextMonthDates.size() == 0) {
                mVGMiddleMonth.setVisibility(View.GONE);
            } else {
                mVGMiddleMonth.setVisibility(View.VISIBLE);
                mTVMiddleMonth.setText((nextMonth < 10 ? "0" : "") + nextMonth + "月");
                mRVMiddleMonth.setNestedScrollingEnabled(false);
                mRVMiddleMonth.setLayoutManager(new GridLayoutManager(this, 7));
                mRVMiddleMonth.setHasFixedSize(true);
                BaseRecyclerViewAdapter<Long, ViewHolder> adapter = new BaseRecyclerViewAdapter<Long, ViewHolder>(R.layout.item_date, R.id.gv_root) {
                    @Override
                    protected ViewHolder getViewHolder(View view, int viewType) {
                        return new ViewHolder(view);
                    }

                    @Override
                    protected void bindView(ViewHolder holder, Long item, int position, int viewType) {
                        holder.tv_day.setText(Date.getDay(item * 1000L));
                    }
                };
                adapter.addAll(nextMonthDates);
                mRVMiddleMonth.setAdapter(adapter);
            }
            if (thirdMonthDates.size() == 0) {
                mVGEndMonth.setVisibility(View.GONE);
            } else {
                mVGEndMonth.setVisibility(View.VISIBLE);
                mTVEndMonth.setText((thirdMonth < 10 ? "0" : "") + thirdMonth + "月");
                mRVEndMonth.setNestedScrollingEnabled(false);
                mRVEndMonth.setLayoutManager(new GridLayoutManager(this, 7));
                mRVEndMonth.setHasFixedSize(true);
                BaseRecyclerViewAdapter<Long, ViewHolder> adapter = new BaseRecyclerViewAdapter<Long, ViewHolder>(R.layout.item_date, R.id.gv_root) {
                    @Override
                    protected ViewHolder getViewHolder(View view, int viewType) {
                        return new ViewHolder(view);
                    }

                    @Override
                    protected void bindView(ViewHolder holder, Long item, int position, int viewType) {
                        holder.tv_day.setText(Date.getDay(item * 1000L));
                    }
                };
                adapter.addAll(thirdMonthDates);
                mRVEndMonth.setAdapter(adapter);
            }
        }
    }

    /**
     * Holder for one item_date calendar cell, used by all three grid adapters.
     */
    class ViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        @BindView(R.id.tv_day)
        TextView tv_day;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * 构造可选日期：本月剩余的天数及之后两个月的全部天数
     */
    private List<Year> buildYears() {
        // Trace for currentMonth 11: the current year gets month 11 (days after today) and 12.
        // thirdMonth 1 is below nextMonth, so a new year thirdMonthYear holds month 1. For
        // currentMonth 12, the current year holds 12 and currentYear + 1 holds 1 and 2. For any
        // other month, one year holds all three months in order.
        List<Year> years = new ArrayList<>();
        int days = Date.getMonthDay(currentYear, currentMonth);
        List<Integer> dayList = new ArrayList<>();
        for (int i = 1; i <= days; i++) {
            // Only days after currentDay are kept; currentDay 0 keeps all of them.
            if (currentDay < i) {
                dayList.add(i);
            }
        }
        Year year = new Year();
        // The current month is added only if it still has days; otherwise the year is named in the
        // else branch below.
        if (dayList.size() != 0) {
            Month month = new Month();
            month.setName(currentMonth);
            month.setDays(dayList);
            year.setName(currentYear);
            year.getMonths().add(month);
            years.add(year);
        }

        days = Date.getMonthDay(nextMonthYear, nextMonth);
        dayList = new ArrayList<>();
        for (int i = 1; i <= days; i++) {
            dayList.add(i);
        }
        Month month = new Month();
        month.setName(nextMonth);
        month.setDays(dayList);
        // nextMonth is below currentMonth only when currentMonth is 12, so the next and third
        // months go into a new year, currentYear + 1.
        if (nextMonth < currentMonth) {
            year = new Year();
            year.setName(currentYear + 1);
            year.getMonths().add(month);
            years.add(year);
            days = Date.getMonthDay(thirdMonthYear, thirdMonth);
            dayList = new ArrayList<>();
            for (int i = 1; i <= days; i++) {
                dayList.add(i);
            }
            month = new Month();
            month.setName(thirdMonth);
            month.setDays(dayList);
            year.getMonths().add(month);
        } else {
            year.getMonths().add(month);
            if (years.size() == 0) {
                year.setName(currentYear);
                year.getMonths().add(month);
                years.add(year);
            }
            days = Date.getMonthDay(thirdMonthYear, thirdMonth);
            dayList = new ArrayList<>();
            for (int i = 1; i <= days; i++) {
                dayList.add(i);
            }
            month = new Month();
            month.setName(thirdMonth);
            month.setDays(dayList);

            // thirdMonth is below nextMonth only when nextMonth is 12, so the third month opens
            // its own year.
            if(thirdMonth<nextMonth){
                Year year1 = new Year();
                year1.setName(thirdMonthYear);
                year1.getMonths().add(month);
                years.add(year1);
            }else {
                year.getMonths().add(month);
            }
        }
        return years;
    }

    /**
     * Reads the form into the price fields, toasting the first problem and returning false. Type 0
     * needs a positive adult price. Other types need some date, either passed in or an endDate,
     * and a positive per-person price. A group tier price is read only when that tier's end is
     * set, with an empty field giving 0. A tier whose end is 0 keeps its previous price value. For
     * both types the child price is optional and becomes 0 when empty.
     */
    private boolean validateInput() {
        String content;
        if (ReleaseActivity.product.getType() == 0) {
            content = et_adults.getText().toString();
            if (TextUtils.isEmpty(content)) {
                toast("请输入成人单价");
                return false;
            }
            adultPrice = Integer.parseInt(content);
            if (adultPrice <= 0) {
                toast("价格不能为0");
                return false;
            }
        } else {
            if (monthDates.size() == 0 && nextMonthDates.size() == 0 && thirdMonthDates.size() == 0&&TextUtils.isEmpty(endDate)) {
                toast("请选择时间");
                return false;
            }
            content = mETOne.getText().toString();
            if (TextUtils.isEmpty(content)) {
                toast("请输入个人单价");
                return false;
            }
            adultPrice = Integer.parseInt(content);
            if (adultPrice <= 0) {
                toast("价格不能为0");
                return false;
            }
            if (twoEndValue != 0) {
                content = mETTwo.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    twoPrice = Integer.parseInt(content);
                } else {
                    twoPrice = 0;
                }
            }
            if (threeEndValue != 0) {
                content = mETThree.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    threePrice = Integer.parseInt(content);
                } else {
                    threePrice = 0;
                }
            }
            if (fourEndValue != 0) {
                content = mETFour.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    fourPrice = Integer.parseInt(content);
                } else {
                    fourPrice = 0;
                }
            }
            if (fiveEndValue != 0) {
                content = mETFive.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    fivePrice = Integer.parseInt(content);
                } else {
                    fivePrice = 0;
                }
            }
        }
        content = mETChild.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            childPrice = Integer.parseInt(content);
        } else {
            childPrice = 0;
        }
        return true;
    }


    /**
     * Joins the three timestamp lists and strips brackets and spaces, so [1, 2] becomes 1,2 and no
     * dates gives an empty string. A product id of 0 means the line is not yet saved, so
     * preSaveLine creates it with the product's details; otherwise setLinePrice updates the
     * existing line. Both calls send the tier bounds and prices as they stand, with unset bounds
     * as 0.
     */
    @OnClick(R.id.bt_confirm)
    void confirm(View view) {
        if (validateInput()) {
            List<Long> list = new ArrayList<>();
            list.addAll(monthDates);
            list.addAll(nextMonthDates);
            list.addAll(thirdMonthDates);
            String s = new JSONArray(list).toString().replace("[", "").replace("]", "").replace(" ", "").trim();
            showProgress();
            if (ReleaseActivity.product.getId() == 0) {
                TourGuideAPI.preSaveLine(SPHelp.getUid(), SPHelp.getSid(), ReleaseActivity.product.getZhuti(), ReleaseActivity.product.getTitle(), ReleaseActivity.product.getProvince(), ReleaseActivity.product.getCity(),
                        ReleaseActivity.product.getType(), adultPrice, childPrice, s, startTimestamp, endTimestamp, 2, twoEndValue, twoPrice, threeStartValue, threeEndValue, threePrice, fourStartValue, fourEndValue, fourPrice, fiveStartValue, fiveEndValue, fivePrice)
                        .compose(this.<PreProductModel>rxDestroy())
                        .subscribe(this::handlePriceResult, this::showNetError);
            } else {
                //设置本地价格
                TourGuideAPI.setLinePrice(ReleaseActivity.product.getId(), adultPrice, childPrice, s, startTimestamp, endTimestamp, 2, twoEndValue, twoPrice, threeStartValue, threeEndValue, threePrice, fourStartValue, fourEndValue, fourPrice, fiveStartValue, fiveEndValue, fivePrice)
                        .compose(this.<ProductModel>rxDestroy())
                        .subscribe(this::handleProductResult, this::handleError);
            }
        }
    }

    /**
     * On success, copies the server's price and new id into the shared product, so a later confirm
     * takes the setLinePrice path. ret 2 opens the parameter dialog, and any other failure shows
     * the server message. Progress is dismissed first in every case.
     */
    void handlePriceResult(PreProductModel responce) {
        dismissProgress();
        if (responce.isOK()) {
            Product product = responce.getData();
            ReleaseActivity.product.setPrice(product.getPrice());
            ReleaseActivity.product.setId(product.getId());
            Toast.show("价格设置成功");
            finish();
        } else if (responce.getRet() == 2) {
            showParamExceptionDialog();
        } else {
            Toast.show(responce.getMsg());
        }
    }

    /**
     * Error path of preSaveLine: hides progress, prints the trace and shows the generic network
     * error.
     */
    void showNetError(Throwable e) {
        dismissProgress();
        e.printStackTrace();
        Toast.show(R.string.net_error);
    }

    /**
     * On success, sets ProductReleaseActivity.isSetting and copies the price from the returned
     * product whose id matches the shared product. If none matches, no price is copied, but the
     * screen still reports success and closes.
     */
    void handleProductResult(ProductModel response) {
        dismissProgress();
        if (response.isOK()) {
            ProductReleaseActivity.isSetting = true;
            for (int i = 0; i < response.getData().size(); i++) {
                Product product = response.getData().get(i);
                //找到本地的线路信息
                if (ReleaseActivity.product.getId() == product.getId()) {
                    Product p = ReleaseActivity.product;
                    p.setPrice(product.getPrice());
                    break;
                }
            }
            toast("价格设置成功");
            finish();
        } else if (response.getRet() == 2) {
            showParamExceptionDialog();
        } else {
            Toast.show(response.getMsg());
        }
    }

    /**
     * Error path of setLinePrice; besides the same toast as showNetError, it also logs the error
     * text.
     */
    void handleError(Throwable e) {
        dismissProgress();
        e.printStackTrace();
        L.e("网络超时" + e.toString());
        toast(R.string.net_error);
    }

    @OnClick(R.id.tv_start_date)
    void onClickStartTime(View v) {
        datePop = new DatePop(this);
        datePop.setData(startYears);
        datePop.builder(startDateListener);
        datePop.show();
    }

    @OnClick(R.id.tv_end_date)
    void onClickEndTime(View v) {
        datePop = new DatePop(this);
        datePop.setData(endYears);
        datePop.builder(endDateListener);
        datePop.show();
    }

    /**
     * 选中起始时间的监听
     */
    DatePop.SelectDateListener startDateListener = new DatePop.SelectDateListener() {
        // Stores the zero-padded start date and its timestamp. It then rebuilds endYears from the
        // full window and drops every year, month and day earlier than the chosen date, so the end
        // picker only offers dates on or after the start. Example: a start on day 15 of month 6
        // leaves month 6 with days 15 onward and removes earlier months of that year. An end date
        // already chosen is not checked again.
        @Override
        public void onSelectDate(int year, int month, int day) {
            String sMonth = "";
            if (month < 10) {
                sMonth = "0" + month;
            } else {
                sMonth = "" + month;
            }
            String sDay = "";
            if (day < 10) {
                sDay = "0" + day;
            } else {
                sDay = "" + day;
            }
            startDate = year + "-" + sMonth + "-" + sDay;
            startTimestamp = Date.getDate(startDate) / 1000;
            mTVStartDate.setText(startDate);
            datePop.dismiss();

            endYears = buildYears();
            for (int i = 0; i < endYears.size(); i++) {
                Year curYear = endYears.get(i);
                if (curYear.getName() < year) {
                    // Stepping the index back after each removal keeps the following element from
                    // being skipped; the month and day loops do the same.
                    endYears.remove(i);
                    i--;
                } else if (curYear.getName() == year) {
                    List<Month> months = curYear.getMonths();
                    for (int j = 0; j < months.size(); j++) {
                        //月
                        Month curMonth = months.get(j);
                        if (curMonth.getName() < month) {
                            endYears.get(i).getMonths().remove(j);
                            j--;
                        } else if (curMonth.getName() == month) {
                            List<Integer> days = curMonth.getDays();
                            for (int k = 0; k < days.size(); k++) {
                                if (days.get(k) < day) {
                                    endYears.get(i).getMonths().get(j).getDays().remove(k);
                                    k--;
                                }
                            }
                        }
                    }
                }

            }

        }
    };
    /**
     * 选中结束时间的监听
     */
    DatePop.SelectDateListener endDateListener = new DatePop.SelectDateListener() {
        // Mirror of the start listener: stores the end date, rebuilds startYears, and removes
        // every year, month and day after it, so the start picker only offers dates on or before
        // the end.
        @Override
        public void onSelectDate(int year, int month, int day) {

            String sMonth = "";
            if (month < 10) {
                sMonth = "0" + month;
            } else {
                sMonth = "" + month;
            }
            String sDay = "";
            if (day < 10) {
                sDay = "0" + day;
            } else {
                sDay = "" + day;
            }
            endDate = year + "-" + sMonth + "-" + sDay;
            endTimestamp = Date.getDate(endDate) / 1000;
            mTVEndDate.setText(endDate);
            datePop.dismiss();
            startYears = buildYears();
            for (int i = 0; i < startYears.size(); i++) {
                Year curYear = startYears.get(i);
                if (curYear.getName() > year) {
                    startYears.remove(i);
                    i--;
                } else if (curYear.getName() == year) {
                    List<Month> months = curYear.getMonths();
                    for (int j = 0; j < months.size(); j++) {
                        //月
                        Month curMonth = months.get(j);
                        if (curMonth.getName() > month) {
                            startYears.get(i).getMonths().remove(j);
                            j--;
                        } else if (curMonth.getName() == month) {
                            List<Integer> days = curMonth.getDays();
                            for (int k = 0; k < days.size(); k++) {
                                if (days.get(k) > day) {
                                    startYears.get(i).getMonths().get(j).getDays().remove(k);
                                    k--;
                                }
                            }
                        }
                    }
                }

            }
        }
    };

    @OnClick(R.id.tv_two_end)
    void onClickTwoEnd(View v) {
        peoplesPop = new PeoplesPop(this);
        peoplesPop.setData(Arrays.asList(peopleOptions));
        peoplesPop.builder(twoEndListener);
        peoplesPop.show();
    }


    @OnClick(R.id.tv_three_end)
    void onClickThreeEnd(View v) {
        // Blocked when tier two already reaches the cap of 30, or has no end yet (threeStartValue
        // is 0). Only options at or above threeStartValue are offered, so a tier never ends before
        // it begins.
        if (twoEndValue == 30) {
            toast("人数已达到上限");
            return;
        }
        if (threeStartValue == 0) {
            toast("请先选择上一个位置人数");
            return;
        }
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < peopleOptions.length; i++) {
            int value = Integer.parseInt(peopleOptions[i]);
            if (value >= threeStartValue) {
                datas.add(peopleOptions[i]);
            }
        }
        peoplesPop = new PeoplesPop(this);
        peoplesPop.setData(datas);
        peoplesPop.builder(threeEndListener);
        peoplesPop.show();
    }

    @OnClick(R.id.tv_four_end)
    void onClickFourEnd(View v) {
        // Same rules one tier later: blocked when tier three ends at 30 or tier four has no start
        // yet.
        if (threeEndValue == 30) {
            toast("人数已达到上限");
            return;
        }
        if (fourStartValue == 0) {
            toast("请先选择上一个位置人数");
            return;
        }
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < peopleOptions.length; i++) {
            int value = Integer.parseInt(peopleOptions[i]);
            if (value >= fourStartValue) {
                datas.add(peopleOptions[i]);
            }
        }
        peoplesPop = new PeoplesPop(this);
        peoplesPop.setData(datas);
        peoplesPop.builder(fourEndListener);
        peoplesPop.show();
    }

    @OnClick(R.id.tv_five_end)
    void onClickFiveEnd(View v) {
        // No cap check here; threeEndListener disables this view when tier three reaches 30 or
        // more.
        if (fiveStartValue == 0) {
            toast("请先选择上一个位置人数");
            return;
        }
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < peopleOptions.length; i++) {
            int value = Integer.parseInt(peopleOptions[i]);
            if (value >= fiveStartValue) {
                datas.add(peopleOptions[i]);
            }
        }
        peoplesPop = new PeoplesPop(this);
        peoplesPop.setData(datas);
        peoplesPop.builder(fiveEndListener);
        peoplesPop.show();
    }

    /**
     * End of tier two, where 0 means unset. validateInput reads tier two's price only when this is
     * set, and confirm sends it as it stands.
     */
    int twoEndValue;
    PeoplesPop.SelectPeoplesListener twoEndListener = new PeoplesPop.SelectPeoplesListener() {
        // Choosing 30 makes tier two the last tier: tier three's start is cleared, and
        // threeEndListener(31) clears tiers three to five in a chain while the tier four and five
        // end views are disabled. A smaller value sets tier three's start to end + 1. If tier
        // three already ends below that start, its end is pushed up to the start, which cascades
        // further. Example: end 10 with tier three ending at 8 gives tier three 11 to 11 and tier
        // four starting at 12. Values over 30 change nothing.
        @Override
        public void onSelectPeoples(int peoples) {
            peoplesPop.dismiss();
            if (peoples == 30) {
                twoEndValue = peoples;
                mTVTwoEnd.setText("" + twoEndValue);
                threeStartValue = 0;
                mTVThreeStart.setText("");
                threeEndListener.onSelectPeoples(peoples + 1);
                mTVFourEnd.setEnabled(false);
            } else if (peoples < 30) {
                twoEndValue = peoples;
                mTVTwoEnd.setText("" + twoEndValue);
                mTVFourEnd.setEnabled(true);
                threeStartValue = twoEndValue + 1;
                mTVThreeStart.setText("" + threeStartValue);
                if (threeEndValue != 0) {
                    if (threeStartValue > threeEndValue) {
                        threeEndListener.onSelectPeoples(threeStartValue);
                    }

                }
            }
        }
    };

    PeoplesPop.SelectPeoplesListener threeEndListener = new PeoplesPop.SelectPeoplesListener() {
        // At 30 or more, tier three's end and tier four's start are cleared, tier four is cleared
        // through fourEndListener(peoples + 1), and tier five's end view is disabled. Exactly 30
        // then becomes tier three's end, while the 31 sent by the tier-two chain leaves it
        // cleared. Below 30, tier four's start becomes end + 1, tier five is re-enabled, and tier
        // four's end is pushed up if it falls below that start.
        @Override
        public void onSelectPeoples(int peoples) {
            peoplesPop.dismiss();

            if (peoples >= 30) {
                threeEndValue = 0;
                mTVThreeEnd.setText("");
                fourStartValue = 0;
                mTVFourStart.setText("");
                fourEndListener.onSelectPeoples(peoples + 1);
                mTVFiveEnd.setEnabled(false);
            }

            if (peoples == 30) {
                threeEndValue = peoples;
                mTVThreeEnd.setText("" + threeEndValue);
            }
            if (peoples < 30) {
                threeEndValue = peoples;
                mTVThreeEnd.setText("" + threeEndValue);
                mTVFiveEnd.setEnabled(true);
                fourStartValue = threeEndValue + 1;
                mTVFourStart.setText("" + fourStartValue);
                if (fourEndValue != 0) {
                    if (fourStartValue > fourEndValue) {
                        fourEndListener.onSelectPeoples(fourStartValue);
                    }

                }
            }
        }
    };
    PeoplesPop.SelectPeoplesListener fourEndListener = new PeoplesPop.SelectPeoplesListener() {
        // Same chaining for tier four against tier five, but without enabling or disabling any
        // view. At 30 or more, tier five is cleared through fiveEndListener(peoples + 1), and
        // exactly 30 then stays as the end. Below 30, tier five's start becomes end + 1.
        @Override
        public void onSelectPeoples(int peoples) {
            peoplesPop.dismiss();

            if (peoples >= 30) {
                fourEndValue = 0;
                mTVFourEnd.setText("");
                fiveStartValue = 0;
                mTVFiveStart.setText("");
                fiveEndListener.onSelectPeoples(peoples + 1);
            }
            if (peoples == 30) {
                fourEndValue = peoples;
                mTVFourEnd.setText("" + fourEndValue);
            }
            if (peoples < 30) {
                fourEndValue = peoples;
                mTVFourEnd.setText("" + fourEndValue);
                fiveStartValue = fourEndValue + 1;
                mTVFiveStart.setText("" + fiveStartValue);
                if (fiveEndValue != 0) {
                    if (fiveStartValue > fiveEndValue) {
                        fiveEndListener.onSelectPeoples(fiveStartValue);
                    }

                }
            }
        }
    };
    PeoplesPop.SelectPeoplesListener fiveEndListener = new PeoplesPop.SelectPeoplesListener() {
        // Last tier: values above 30, as sent by the chain, clear tier five's end; 30 or less is
        // stored as the end.
        @Override
        public void onSelectPeoples(int peoples) {
            peoplesPop.dismiss();

            if (peoples > 30) {
                fiveEndValue = 0;
                mTVFiveEnd.setText("");
            } else {
                fiveEndValue = peoples;
                mTVFiveEnd.setText("" + fiveEndValue);
            }
        }
    };

}
