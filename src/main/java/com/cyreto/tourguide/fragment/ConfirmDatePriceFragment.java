/*
 * Shows a booking calendar of the current month and the next two as seven-column grids inside one
 * scroll view. init runs initData, which builds a Day list per month, prices it from
 * ReleaseActivity.product and writes the month titles, then copies each list into its own adapter.
 * Each list has blanks before the 1st, one Day per date and blank padding after. In the current
 * month, today and earlier dates are state -1 with no price.
 */
package com.cyreto.tourguide.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.activity.ReleaseActivity;
import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.models.Day;
import com.cyreto.tourguide.models.Price;
import com.cyreto.tourguide.utils.Date;

import java.util.ArrayList;
import java.util.List;

/**
 * Description ：确认发布-填写日期
 */

public class ConfirmDatePriceFragment extends BaseReleaseFragment {
    @BindView(R.id.v_view)
    ScrollView scrollView;
    @BindView(R.id.tv_month)
    TextView mTVMonth;
    @BindView(R.id.rv_month)
    RecyclerView mRVMonth;
    @BindView(R.id.tv_next_month)
    TextView mTVNextMonth;
    @BindView(R.id.rv_next_month)
    RecyclerView mRVNextMonth;
    @BindView(R.id.tv_third_month)
    TextView mTVThirdMonth;
    @BindView(R.id.rv_third_month)
    RecyclerView mRVThirdMonth;
    /**
     * Cell lists per month; list index i lands in grid column i % 7.
     */
    public List<Day> sMonth = new ArrayList<>();
    public List<Day> sNextMonth = new ArrayList<>();
    public List<Day> sThirdMonth = new ArrayList<>();
    /**
     * Today's date is read once, when the fragment object is created; initData treats month as 1
     * to 12.
     */
    int year = Date.getYear();
    int month = Date.getMonth();
    int day = Date.getDay();

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_confirm_date_price;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // initData must come first: it fills the lists copied into the adapters below and writes
        // the month titles into already bound views.
        initData();

        // Nested scrolling is off so the outer scroll view moves all three grids together.
        mRVMonth.setNestedScrollingEnabled(false);

        // Seven spans give one column per weekday; clearing before addAll stops a repeated init
        // from adding the month twice.
        mRVMonth.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        mRVMonth.setHasFixedSize(true);
        mMonthAdapter.clear();
        mMonthAdapter.addAll(sMonth);
        mRVMonth.setAdapter(mMonthAdapter);

        mRVNextMonth.setNestedScrollingEnabled(false);

        mRVNextMonth.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        mRVNextMonth.setHasFixedSize(true);
        mMonthNextAdapter.clear();
        mMonthNextAdapter.addAll(sNextMonth);
        mRVNextMonth.setAdapter(mMonthNextAdapter);

        mRVThirdMonth.setNestedScrollingEnabled(false);

        mRVThirdMonth.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        mRVThirdMonth.setHasFixedSize(true);
        mMonthThirdAdapter.clear();
        mMonthThirdAdapter.addAll(sThirdMonth);
        mRVThirdMonth.setAdapter(mMonthThirdAdapter);
    }

    @Override
    public View getScrollableView() {
        return scrollView;
    }

    /**
     * The next two adapters repeat this binding on their own lists; each reaches the fragment's
     * resources through its enclosing instance.
     */
    private BaseRecyclerViewAdapter<Day, ViewHolder> mMonthAdapter = new BaseRecyclerViewAdapter<Day, ViewHolder>(R.layout.item_date_price, R.id.vg_root) {
        @Override
        protected ViewHolder getViewHolder(View view, int viewType) {
            return new ViewHolder(view);
        }

        @Override
        protected void bindView(ViewHolder holder, Day model, int position, int viewType) {
            // State 1 fills the cell orange and state -1 greys both texts; other states keep a
            // white cell with a black date and an orange price.
            holder.vg_root.setBackgroundColor(model.getState() == 1 ? getResources().getColor(R.color.orange) : Color.WHITE);
            holder.tv_date.setTextColor(model.getState() == -1 ? getResources().getColor(R.color.bg_grey) : Color.BLACK);
            // A number or price of 0 shows as empty text, so dates without a matched price show no
            // price.
            holder.tv_date.setText(model.getNumber() == 0 ? "" : "" + model.getNumber());
            holder.tv_price.setTextColor(model.getState() == -1 ? getResources().getColor(R.color.bg_grey) : getResources().getColor(R.color.orange));
            holder.tv_price.setText(model.getPrice() == 0 ? "" : "" + model.getPrice());
            // Positions 0, 7, 14 and so on start each row, so the left divider is hidden there
            // only.
            holder.v_line_vertical.setVisibility(position % 7 == 0 ? View.GONE : View.VISIBLE);
        }
    };
    /**
     * Binds the second month's cells with the same rules as mMonthAdapter.
     */
    private BaseRecyclerViewAdapter<Day, ViewHolder> mMonthNextAdapter = new BaseRecyclerViewAdapter<Day, ViewHolder>(R.layout.item_date_price, R.id.vg_root) {
        @Override
        protected ViewHolder getViewHolder(View view, int viewType) {
            return new ViewHolder(view);
        }

        @Override
        protected void bindView(ViewHolder holder, Day model, int position, int viewType) {
            holder.vg_root.setBackgroundColor(model.getState() == 1 ? getResources().getColor(R.color.orange) : Color.WHITE);
            holder.tv_date.setTextColor(model.getState() == -1 ? getResources().getColor(R.color.bg_grey) : Color.BLACK);
            holder.tv_date.setText(model.getNumber() == 0 ? "" : "" + model.getNumber());
            holder.tv_price.setTextColor(model.getState() == -1 ? getResources().getColor(R.color.bg_grey) : getResources().getColor(R.color.orange));
            holder.tv_price.setText(model.getPrice() == 0 ? "" : "" + model.getPrice());
            holder.v_line_vertical.setVisibility(position % 7 == 0 ? View.GONE : View.VISIBLE);
        }
    };
    private BaseRecyclerViewAdapter<Day, ViewHolder> mMonthThirdAdapter = new BaseRecyclerViewAdapter<Day, ViewHolder>(R.layout.item_date_price, R.id.vg_root) {
        @Override
        protected ViewHolder getViewHolder(View view, int viewType) {
            return new ViewHolder(view);
        }

        @Override
        protected void bindView(ViewHolder holder, Day model, int position, int viewType) {
            holder.vg_root.setBackgroundColor(model.getState() == 1 ? getResources().getColor(R.color.orange) : Color.WHITE);
            holder.tv_date.setTextColor(model.getState() == -1 ? getResources().getColor(R.color.bg_grey) : Color.BLACK);
            holder.tv_date.setText(model.getNumber() == 0 ? "" : "" + model.getNumber());
            holder.tv_price.setTextColor(model.getState() == -1 ? getResources().getColor(R.color.bg_grey) : getResources().getColor(R.color.orange));
            holder.tv_price.setText(model.getPrice() == 0 ? "" : "" + model.getPrice());
            holder.v_line_vertical.setVisibility(position % 7 == 0 ? View.GONE : View.VISIBLE);
        }
    };


    /**
     * Reads the shared ReleaseActivity.product price list, which must be set before this runs, and
     * rebuilds all three lists from scratch.
     */
    private void initData() {
        List<Price> priceList = ReleaseActivity.product.getPrice();
        mTVMonth.setText(getString(R.string.year_month, year, month));
        sMonth.clear();
        sNextMonth.clear();
        sThirdMonth.clear();
        // Date.getWeek of the 1st is taken as the number of blank cells before it; a value of 3
        // puts the 1st in the fourth column.
        int startDay = Date.getWeek(year + "-" + month + "-1");
        for (int i = 0; i < startDay; i++) {
            sMonth.add(new Day());
        }
        int monthDays = Date.getMonthDay(year, month);
        for (int i = 1; i <= monthDays; i++) {
            int week = Date.getWeek(year + "-" + month + "-" + i);
            long date = Date.getDate(year + "-" + month + "-" + i);
            // Only dates after today get a price and state 0; today and earlier dates get state -1
            // and price 0.
            if (i > day) {
                int price = 0;
                // The first entry whose day equals date / 1000 wins; with no match the price stays
                // 0.
                for (int j = 0; j < priceList.size(); j++) {
                    if (priceList.get(j).getDay() == date / 1000) {
                        price = priceList.get(j).getPrice();
                        break;
                    }
                }
                sMonth.add(new Day(i, week, 0, date, price));
            } else {
                sMonth.add(new Day(i, week, -1, date, 0));
            }
        }
        // Pads to full rows: 33 cells give 33 % 7 = 5, so 2 blanks make 35; a count already
        // divisible by 7 gets 7 blanks, one empty row.
        int days = 7 - sMonth.size() % 7;
        for (int i = 0; i < days; i++) {
            sMonth.add(new Day());
        }

        int tempMonth = month;
        int tempYear = year;
        // December rolls over to January of the next year for the title and date strings below.
        if (month == 12) {
            tempYear = year + 1;
            tempMonth = 1;
        } else {
            tempMonth = month + 1;
        }
        mTVNextMonth.setText(getString(R.string.year_month, tempYear, tempMonth));
        startDay = Date.getWeek(tempYear + "-" + tempMonth + "-1");
        for (int i = 0; i < startDay; i++) {
            sNextMonth.add(new Day());
        }
        monthDays = Date.getMonthDay(tempYear, tempMonth);
        // Every date here is after today, so all of them get state 0 and a price lookup.
        for (int i = 1; i <= monthDays; i++) {
            int week = Date.getWeek(tempYear + "-" + tempMonth + "-" + i);
            long date = Date.getDate(tempYear + "-" + tempMonth + "-" + i);

            int price = 0;
            for (int j = 0; j < priceList.size(); j++) {
                if (priceList.get(j).getDay() == date / 1000) {
                    price = priceList.get(j).getPrice();
                    break;
                }
            }
            sNextMonth.add(new Day(i, week, 0, date, price));
        }
        days = 7 - sNextMonth.size() % 7;
        for (int i = 0; i < days; i++) {
            sNextMonth.add(new Day());
        }

        // Advances again with the same rollover: from month 11 the second grid is 12 and the third
        // is January of the next year.
        if (tempMonth == 12) {
            tempYear = tempYear + 1;
            tempMonth = 1;
        } else {
            tempMonth = tempMonth + 1;
        }
        mTVThirdMonth.setText(getString(R.string.year_month, tempYear, tempMonth));
        startDay = Date.getWeek(tempYear + "-" + tempMonth + "-1");
        for (int i = 0; i < startDay; i++) {
            sThirdMonth.add(new Day());
        }
        monthDays = Date.getMonthDay(tempYear, tempMonth);
        // The third month is built like the second: all dates priced, then padded to full rows.
        for (int i = 1; i <= monthDays; i++) {
            int week = Date.getWeek(tempYear + "-" + tempMonth + "-" + i);
            long date = Date.getDate(tempYear + "-" + tempMonth + "-" + i);

            int price = 0;
            for (int j = 0; j < priceList.size(); j++) {
                if (priceList.get(j).getDay() == date / 1000) {
                    price = priceList.get(j).getPrice();
                    break;
                }
            }
            sThirdMonth.add(new Day(i, week, 0, date, price));
        }
        days = 7 - sThirdMonth.size() % 7;
        for (int i = 0; i < days; i++) {
            sThirdMonth.add(new Day());
        }
    }

    /**
     * Views of one item_date_price cell, left package-private so the generated binding can assign
     * and clear them.
     */
    class ViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        @BindView(R.id.vg_root)
        View vg_root;
        @BindView(R.id.v_line_vertical)
        View v_line_vertical;
        @BindView(R.id.v_line_horizontal)
        View v_line_horizontal;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_price)
        TextView tv_price;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
