/*
 * Shows one order from the static MyOrderFragment.Trips list, picked by the "position" extra, and
 * finishes at once when that position is missing or out of range. init splits the order total into
 * a guide service part and a car part and fills the price rows. It then lists both sets of days
 * through bindDates, which turns second timestamps into date text and uses a separate adapter for
 * each list. bindStatus sets the status text, colour and payment type from the status code and the
 * first service day.
 */
package com.cyreto.tourguide.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.fragment.MyOrderFragment;
import com.cyreto.tourguide.models.Trip;
import com.cyreto.tourguide.utils.Date;
import com.cyreto.tourguide.views.TitleView;

/**
 * 订单详情：游客预订导游（type 0）的订单，取自 MyOrderFragment.Trips 的第 position 条。
 */
public class OrderDetailsActivity extends BaseActivity {
    @BindView(R.id.v_fitsSystemWindows)
    TitleView titleView;
    @BindView(R.id.vg_status)
    View vg_status;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_order_total_amount)
    TextView tv_order_total_amount;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_breach_contract)
    TextView tv_breach_contract;
    @BindView(R.id.tv_cancel_time)
    TextView tv_cancel_time;
    @BindView(R.id.tv_guide)
    TextView tv_guide;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_service_fee)
    TextView tv_service_fee;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.ll_car)
    LinearLayout ll_car;
    @BindView(R.id.tv_brand_models)
    TextView tv_brand_models;
    @BindView(R.id.tv_car_fare)
    TextView tv_car_fare;
    @BindView(R.id.tv_car_date)
    TextView tv_car_date;
    @BindView(R.id.tv_car_amount)
    TextView tv_car_amount;
    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;
    @BindView(R.id.rv_trip_date)
    RecyclerView rv_trip_date;
    @BindView(R.id.rv_car_date)
    RecyclerView rv_car_date;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleView.back(this).title("订单详情");
        Intent intent = getIntent();
        // -1 is both the default for a missing extra and the value the check below rejects.
        int position = intent.getIntExtra("position", -1);
        // 同 CustomerDetailsActivity：位置无效（列表已变）时直接关闭
        if (position == -1 || position >= MyOrderFragment.Trips.size()) {
            finish();
            return;
        }
        Trip trip = MyOrderFragment.Trips.get(position);
        Trip.GuideTrip guideTrip = trip.getGuideTrip();

        // date 是逗号分隔的秒级时间戳，一天一个
        String[] dates = trip.getDate().split(",");
        // price 是实付总额（订单列表的支付金额），含用车费；没有用车时 cardate 为空
        int price = (int) guideTrip.getPrice();
        // An empty cardate is mapped to zero car days, because String.split on "" returns one
        // empty entry instead of none.
        String[] carDates = TextUtils.isEmpty(guideTrip.getCardate()) ? new String[0] : guideTrip.getCardate().split(",");
        // The cast applies to getCarprice() before the multiplication, so the daily car price is
        // truncated first; for example, 199.9 per day over 2 days gives 398.
        int carAmount = (int) guideTrip.getCarprice() * carDates.length;
        // For example, a price of 900 with a car price of 200 and two car days gives a carAmount
        // of 400 and a guideAmount of 500.
        int guideAmount = price - carAmount;

        // The first service day is converted from seconds to milliseconds so bindStatus can
        // compare it with the current time.
        bindStatus(trip.getStatus(), Long.parseLong(dates[0]) * 1000L);
        tv_order_total_amount.setText("￥" + price);
        tv_guide.setText(TextUtils.isEmpty(guideTrip.getNick()) ? guideTrip.getPhone() : guideTrip.getNick());
        tv_phone.setText(guideTrip.getPhone());
        // Integer division truncates the daily fee: 500 over 2 days shows ￥250/天, while 500 over 3
        // days shows ￥166/天.
        tv_service_fee.setText("￥" + guideAmount / dates.length + "/天");
        tv_amount.setText("￥" + guideAmount + "（" + dates.length + "天）");
        tv_total_amount.setText("￥" + price);
        bindDates(rv_trip_date, dateAdapter, dates);

        // The car section is hidden when there are no car days, but its text rows are still
        // filled.
        ll_car.setVisibility(carDates.length == 0 ? View.GONE : View.VISIBLE);
        tv_brand_models.setText(guideTrip.getCar_brand());
        tv_car_fare.setText("￥" + (int) guideTrip.getCarprice() + "/天");
        tv_car_date.setText(carDates.length + "天");
        tv_car_amount.setText("￥" + carAmount);
        bindDates(rv_car_date, carDateAdapter, carDates);
    }

    /**
     * Sets a vertical list and adds one formatted date per timestamp, converting seconds to
     * milliseconds for Date.getBirthDay, then attaches the adapter.
     */
    private void bindDates(RecyclerView rv, BaseRecyclerViewAdapter<String, DateHolder> adapter, String[] dates) {
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setNestedScrollingEnabled(false);
        for (String date : dates) {
            adapter.add(Date.getBirthDay(Long.parseLong(date) * 1000L));
        }
        rv.setAdapter(adapter);
    }

    /**
     * 0 待支付，1 已支付（出发日已过为已完成），2 已取消；与订单列表的状态图一致。
     */
    private void bindStatus(int status, long firstDayMillis) {
        // Status codes outside 0 to 2 leave the status text and background as the layout sets
        // them.
        switch (status) {
            case 0:
                tv_status.setText("待支付");
                vg_status.setBackgroundColor(Color.parseColor("#ff7029"));
                break;
            case 1:
                // A paid order whose first day is already past shows 已完成; a first day still ahead
                // shows 待出行.
                tv_status.setText(firstDayMillis < System.currentTimeMillis() ? "已完成" : "待出行");
                vg_status.setBackgroundColor(Color.parseColor("#4caf50"));
                break;
            case 2:
                tv_status.setText("已取消");
                vg_status.setBackgroundColor(Color.parseColor("#999999"));
                break;
            default:
                break;
        }
        // Only status 0 shows 未支付; every other code, including 2, shows 在线支付.
        tv_pay_type.setText(status == 0 ? "未支付" : "在线支付");
        // 订单数据里没有取消时间和违约金，这两行不显示
        tv_breach_contract.setVisibility(View.GONE);
        tv_cancel_time.setVisibility(View.GONE);
    }

    /**
     * Each list needs its own adapter, because an adapter holds its own items; sharing one would
     * mix trip and car dates. Both are created at construction, before init runs.
     */
    private BaseRecyclerViewAdapter<String, DateHolder> dateAdapter = newDateAdapter();
    private BaseRecyclerViewAdapter<String, DateHolder> carDateAdapter = newDateAdapter();

    private BaseRecyclerViewAdapter<String, DateHolder> newDateAdapter() {
        return new BaseRecyclerViewAdapter<String, DateHolder>(R.layout.item_order_date, R.id.tv_date) {
            @Override
            protected DateHolder getViewHolder(View view, int viewType) {
                return new DateHolder(view);
            }

            @Override
            protected void bindView(DateHolder holder, String item, int position, int viewType) {
                holder.tv_date.setText(item);
            }
        };
    }

    /**
     * A non-static inner class whose tv_date is filled by
     * OrderDetailsActivity$DateHolder_ViewBinding.
     */
    class DateHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        @BindView(R.id.tv_date)
        TextView tv_date;

        public DateHolder(View view) {
            super(view);
        }
    }
}
