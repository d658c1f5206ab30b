/*
 * Shows the guide's schedule as three month grids, the current month and the two after it, in a
 * swipeable pager kept in step with a row of month radio buttons. initMonthDate fills three shared
 * static Day lists that the MonthAdapters from initView read. loadData then asks the server for
 * per-day states, writes them into those same Day objects and refreshes the adapters. A saved
 * IS_LOAD_SCHEDULE flag and the static needUpdate flag decide whether a fetch happens at all.
 */
package com.cyreto.tourguide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.activity.SchedulingActivity;
import com.cyreto.tourguide.adapter.MonthAdapter;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.OkHttp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.Day;
import com.cyreto.tourguide.utils.Date;
import com.cyreto.tourguide.utils.SP;
import com.cyreto.tourguide.views.MonthGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleFragment extends BaseFragment {


    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.vp_month)
    ViewPager vMonthView;
    @BindView(R.id.rb_month)
    RadioButton rb_month;
    @BindView(R.id.rb_next_month)
    RadioButton rb_next_month;
    @BindView(R.id.rb_third_month)
    RadioButton rb_third_month;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_day)
    TextView tvDay;

    /**
     * Shared by every instance and by the adapters built in initView; they are cleared and
     * refilled, never replaced, so the adapters keep pointing at the current data.
     */
    public static List<Day> sMonth = new ArrayList<>();
    public static List<Day> sNextMonth = new ArrayList<>();
    public static List<Day> sThirdMonth = new ArrayList<>();
    MonthAdapter mMonthAdapter;
    MonthAdapter mNextMonthAdapter;
    MonthAdapter mThirdMonthAdapter;
    /**
     * These start at today's date; initMonthDate may move month and year forward and reset day to
     * 0.
     */
    int year = Date.getYear();
    int month = Date.getMonth();
    int day = Date.getDay();
    int week = 0;
    /**
     * Key of a saved boolean: while it is true, or needUpdate is set, loadData fetches from the
     * server, and a server response sets it back to false.
     */
    private static final String IS_LOAD_SCHEDULE = "IS_LOAD_SCHEDULE";
    public static boolean needUpdate = false;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_schedule;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        initView();
        initMonthDate();
        loadData(1);
        setView();
        // Saved after the fetch is started, so the next loadData, such as the one in onResume,
        // fetches again unless a response has already cleared the flag.
        new SP().save(IS_LOAD_SCHEDULE, true);
    }

    public void initView() {
        // Each page is inflated with no parent because the pager attaches it itself in
        // MyAdapter.instantiateItem.
        View month1 = LayoutInflater.from(getActivity()).inflate(R.layout.item_month, null);
        MonthGridView v_month = (MonthGridView) month1.findViewById(R.id.v_month);
        mMonthAdapter = new MonthAdapter(getActivity(), sMonth);
        mMonthAdapter.setIsOnClick(false);
        v_month.setAdapter(mMonthAdapter);

        View month2 = LayoutInflater.from(getActivity()).inflate(R.layout.item_month, null);
        MonthGridView v_month2 = (MonthGridView) month2.findViewById(R.id.v_month);
        mNextMonthAdapter = new MonthAdapter(getActivity(), sNextMonth);
        mNextMonthAdapter.setIsOnClick(false);
        v_month2.setAdapter(mNextMonthAdapter);

        View month3 = LayoutInflater.from(getActivity()).inflate(R.layout.item_month, null);
        MonthGridView v_month3 = (MonthGridView) month3.findViewById(R.id.v_month);
        mThirdMonthAdapter = new MonthAdapter(getActivity(), sThirdMonth);
        mThirdMonthAdapter.setIsOnClick(false);
        v_month3.setAdapter(mThirdMonthAdapter);

        List<View> mMonths = new ArrayList<>();
        mMonths.add(month1);
        mMonths.add(month2);
        mMonths.add(month3);
        MyAdapter adapter = new MyAdapter(mMonths);
        vMonthView.setAdapter(adapter);
        vMonthView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page index doubles as the radio group child index, so the group's first
                // three children must be the month buttons in page order, or the cast fails.
                RadioButton rb_button = (RadioButton) rg.getChildAt(position);
                rb_button.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vMonthView.setCurrentItem(0);
    }

    /**
     * 初始化数据
     */
    private void initMonthDate() {
        // When today is the last day of the month, the grids start from the next month and day
        // becomes 0, so every day of it counts as upcoming; for example the 31st of month 12 rolls
        // to month 1 of the next year with day 0.
        if (Date.getMonthDay(year, month) == day) {     // 如果此月时间过去，下一月时间开始
            if (month == 12) {
                month = 1;
                year = year + 1;
            } else {
                month = month + 1;
            }
            day = 0;
        }
        sMonth.clear();
        sNextMonth.clear();
        sThirdMonth.clear();
        week = Date.getWeek(year + "-" + month + "-" + day);
        // 本月数据
        int startWeek = Date.getWeek(year + "-" + month + "-1");
        for (int i = 0; i < startWeek; i++) {
            sMonth.add(new Day());
        }
        int monthDay = Date.getMonthDay(year, month);
        for (int i = 1; i <= monthDay; i++) {
            int week = Date.getWeek(year + "-" + month + "-" + i);
            long date = Date.getDate(year + "-" + month + "-" + i);
            // The local week and day shadow the fields, which is why the comparison below uses
            // this.day.
            Day day;
            // Days after today start with state 2, and today and earlier with state 3, which
            // loadData leaves untouched; with day 15, days 1 to 15 get 3 and 16 onward get 2.
            if (i > this.day) {
                day = new Day(i, week, 2, date);
            } else {
                day = new Day(i, week, 3, date);
            }
            sMonth.add(day);
        }
        // 下月数据
        int nextMonth;
        int nextYear = year;
        nextMonth = month;
        // Same rollover as above: month 12 is followed by month 1 of the next year, and the third
        // month repeats this step from the next month.
        if (nextMonth == 12) {
            nextYear++;
            nextMonth = 1;
        } else {
            nextMonth++;
        }
        // Each label shows the month number above a line break; the first button is checked to
        // match page 0.
        rb_month.setText(month + "\n月");
        rb_month.setChecked(true);
        rb_next_month.setText(nextMonth + "\n月");
        int nextStartWeek = Date.getWeek(nextYear + "-" + nextMonth + "-1");
        for (int i = 0; i < nextStartWeek; i++) {
            sNextMonth.add(new Day());
        }
        int nextMonthDay = Date.getMonthDay(nextYear, nextMonth);
        for (int i = 1; i <= nextMonthDay; i++) {
            int week = Date.getWeek(nextYear + "-" + nextMonth + "-" + i);
            Day day = new Day(i, week, 2, Date.getDate(nextYear + "-" + nextMonth + "-" + i));
            sNextMonth.add(day);
        }
        // 下下月数据
        int thirdMonth, thirdYear = nextYear;
        thirdMonth = nextMonth;
        if (thirdMonth == 12) {
            thirdYear++;
            thirdMonth = 1;
        } else {
            thirdMonth++;
        }
        rb_third_month.setText(thirdMonth + "\n月");
        int thirdStartWeek = Date.getWeek(thirdYear + "-" + thirdMonth + "-1");
        for (int i = 0; i < thirdStartWeek; i++) {
            sThirdMonth.add(new Day());
        }
        int thirdMonthDay = Date.getMonthDay(thirdYear, thirdMonth);
        for (int i = 1; i <= thirdMonthDay; i++) {
            int week = Date.getWeek(thirdYear + "-" + thirdMonth + "-" + i);
            Day day = new Day(i, week, 2, Date.getDate(thirdYear + "-" + thirdMonth + "-" + i));
            sThirdMonth.add(day);
        }
    }

    private void setView() {
        tvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SchedulingActivity.class));
            }
        });
        // Shows the real date from Date, not the rolled-forward fields, while tvDay uses the week
        // computed in initMonthDate.
        tvDate.setText(Date.getYear() + "年" + Date.getMonth() + "月" + Date.getDay() + "日");
        tvDay.setText(Date.getDayWeek(week));
    }

    private void loadData(int type) {
        if (new SP().load(IS_LOAD_SCHEDULE, true) || needUpdate) {
            TourGuideAPI.getSchedule(SPHelp.getUid(), SPHelp.getSid(), new OkHttp.ResultCallback() {
                // A failed request leaves both flags as they were, so the next call tries again.
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Both flags are cleared before parsing, so a response that fails to parse
                    // still counts as loaded and is not fetched again.
                    needUpdate = false;
                    new SP().save(IS_LOAD_SCHEDULE, false);
                    try {
                        JSONObject jsonObject;
                        String content = response.body().string();
                        L.e("排班表：" + content);
                        jsonObject = new JSONObject(content);
                        // A missing data object becomes empty, which resets every day that is not
                        // past to state 2.
                        JSONObject dataObj = jsonObject.optJSONObject("data");
                        if (dataObj == null) {
                            dataObj = new JSONObject();
                        }
                        // The keys are date values as strings; they are parsed to longs so they
                        // can be matched against each Day's getDate().
                        Iterator<String> iterator = dataObj.keys();
                        List<Long> arrTime = new ArrayList<>();
                        while (iterator.hasNext()) {
                            arrTime.add(Long.parseLong(iterator.next()));
                        }
                        // A day whose date value appears as a key takes that key's integer as its
                        // state, and any other day goes back to 2; for example data {"123": 4}
                        // gives state 4 to the day whose getDate() is 123.
                        for (int i = 0; i < sThirdMonth.size(); i++) {
                            Day day = sThirdMonth.get(i);
                            if (arrTime.contains(day.getDate())) {
                                day.setState(dataObj.getInt("" + day.getDate()));
                            } else {
                                day.setState(2);
                            }
                        }
                        for (int i = 0; i < sNextMonth.size(); i++) {
                            Day day = sNextMonth.get(i);
                            if (arrTime.contains(day.getDate())) {
                                day.setState(dataObj.getInt("" + day.getDate()));
                            } else {
                                day.setState(2);
                            }
                        }
                        for (int i = 0; i < sMonth.size(); i++) {
                            Day day = sMonth.get(i);
                            // In the current month, state 3 days (today and earlier) keep their
                            // state whatever the server sends.
                            if (arrTime.contains(day.getDate()) && day.getState() != 3) {
                                day.setState(dataObj.getInt("" + day.getDate()));
                            } else if (day.getState() != 3) {
                                day.setState(2);
                            }
                        }
                        mMonthAdapter.notifyDataSetChanged();
                        mNextMonthAdapter.notifyDataSetChanged();
                        mThirdMonthAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        // Runs on every return to the fragment, but only fetches when one of the flags allows it.
        loadData(1);
        super.onResume();
    }

    /**
     * Serves the three month views built once in initView; the same view objects are added and
     * removed as pages, so their grids and adapters survive page changes.
     */
    public class MyAdapter extends PagerAdapter {

        List<View> mView = new ArrayList<>();

        /**
         * 适配
         *
         * @param views 各月份的视图
         */
        public MyAdapter(List<View> views) {
            this.mView = views;
        }

        @Override
        public int getCount() {
            return mView.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Adds the stored view at index 0 of the pager and returns the view itself as the page
         * key, which isViewFromObject compares by identity.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mView.get(position), 0);
            return mView.get(position);
        }
    }
}
