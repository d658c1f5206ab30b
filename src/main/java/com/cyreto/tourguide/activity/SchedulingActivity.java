/*
 * Lets the user mark available days across three consecutive months and send the changes to the
 * server. init works out which months to show, labels them, and gives each grid a MonthAdapter
 * over the day lists held in ScheduleFragment's static fields. Each tap reaches toggleDayState,
 * which records the pending change in selectedDates or toggledDates. The title's right button
 * sends both lists through submitSchedule. Leaving with the back key first runs applyDayStates to
 * put the tapped days back.
 */
package com.cyreto.tourguide.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.adapter.MonthAdapter;
import com.cyreto.tourguide.fragment.ScheduleFragment;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.BaseModel;
import com.cyreto.tourguide.models.Day;
import com.cyreto.tourguide.utils.Date;
import com.cyreto.tourguide.utils.SP;
import com.cyreto.tourguide.utils.Toast;
import com.cyreto.tourguide.views.TitleView;

import java.util.ArrayList;
import java.util.List;

public class SchedulingActivity extends BaseActivity {

    @BindView(R.id.v_fitsSystemWindows) TitleView mTVTitle;
    @BindView(R.id.tv_month) TextView mTVMonth;
    @BindView(R.id.gv_month) GridView mGVMonth;
    @BindView(R.id.tv_next_month) TextView mTVNextMonth;
    @BindView(R.id.gv_next_month) GridView mGVNextMonth;
    @BindView(R.id.tv_third_month) TextView mTVThirdMonth;
    @BindView(R.id.gv_third_month) GridView mGVThirdMonth;

    /**
     * init replaces these lists with references to ScheduleFragment's lists, so state changes on
     * their Day objects are seen by that fragment too.
     */
    public List<Day> sMonth = new ArrayList<>();
    public List<Day> sNextMonth = new ArrayList<>();
    public List<Day> sThirdMonth = new ArrayList<>();

    /**
     * These values are taken when the activity is created and moved forward in init when today is
     * the month's last day. The code treats months as 1 to 12.
     */
    int year = Date.getYear();
    int month = Date.getMonth();

    /**
     * Pending changes since the screen opened: a date reported with status 2 goes into
     * selectedDates and one reported with status 1 into toggledDates, unless it cancels an entry
     * already in the other list.
     */
    List<Long> selectedDates = new ArrayList<>();
    List<Long> toggledDates = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_scheduling;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTVTitle.back(this).title(R.string.my_scheduling)
                .tvRight(R.string.finish, this::submitSchedule)
                .setRightBackground(R.drawable.bg_btn_consulting_reply)
                .setTextColor(Color.BLACK, Color.parseColor("#ff7029"));
        // 当天日期
        int day = Date.getDay();
        // 本月最后一天的日期
        int monthDay = Date.getMonthDay(year, month);
        // When today is the last day of the month, the first grid starts at the next month. For
        // example, on the last day of month 12, month becomes 1 and year rises by one.
        if (monthDay == day) {
            if (month == 12) {
                month = 1;
                year += 1;
            } else {
                month += 1;
            }
        }
        mTVMonth.setText(getString(R.string.year_month, String.valueOf(year), String.valueOf(month)));
        // The next and third months wrap the same way: starting at month 11 gives 12 of the same
        // year, then 1 of the following year.
        int nextMonth, nextYear = year;
        if (month == 12) {
            nextMonth = 1;
        } else {
            nextMonth = month + 1;
        }
        if (month == 12) nextYear += 1;
        mTVNextMonth.setText(getString(R.string.year_month, String.valueOf(nextYear), String.valueOf(nextMonth)));
        int thirdMonth, thirdYear = nextYear;
        if (nextMonth == 12) { thirdMonth = 1; } else { thirdMonth = nextMonth + 1; }
        if (nextMonth == 12) { thirdYear += 1; }
        mTVThirdMonth.setText(getString(R.string.year_month, String.valueOf(thirdYear), String.valueOf(thirdMonth)));
        sMonth = ScheduleFragment.sMonth;
        MonthAdapter monthAdapter = new MonthAdapter(this, sMonth);
        monthAdapter.setStatusChangeListener(this::onMonthDayClicked);
        mGVMonth.setAdapter(monthAdapter);
        setListViewHeightBasedOnChildren(mGVMonth);
        sNextMonth = ScheduleFragment.sNextMonth;
        MonthAdapter nextMonthAdapter = new MonthAdapter(this, sNextMonth);
        nextMonthAdapter.setStatusChangeListener(this::onNextMonthDayClicked);
        mGVNextMonth.setAdapter(nextMonthAdapter);
        setListViewHeightBasedOnChildren(mGVNextMonth);
        sThirdMonth = ScheduleFragment.sThirdMonth;
        MonthAdapter thirdMonthAdapter = new MonthAdapter(this, sThirdMonth);
        thirdMonthAdapter.setStatusChangeListener(this::onThirdMonthDayClicked);
        mGVThirdMonth.setAdapter(thirdMonthAdapter);
        setListViewHeightBasedOnChildren(mGVThirdMonth);
    }

    void submitSchedule(View view) {
        showProgress();
        // Both lists are sent as comma-joined dates, together with the stored uid and sid.
        TourGuideAPI.setSchedule(SPHelp.getUid(), buildSelectedDatesParam(), buildToggledDatesParam(), SPHelp.getSid())
                .compose(this.<BaseModel>rxDestroy())
                .subscribe(this::handleScheduleResult, this::handleScheduleError);
    }

    void handleScheduleResult(BaseModel model) {
        dismissProgress();
        if (model.isOK()) {
            // finish() does not go through onBackPressed, so the tapped states stay in the shared
            // lists and are not reverted.
            new SP().save("IS_LOAD_SCHEDULE", true);
            toggledDates.clear();
            selectedDates.clear();
            finish();
        } else {
            if (model.getRet() == 2) {
                showParamExceptionDialog();
            } else {
                Toast.show(model.getMsg());
            }
        }
    }

    void handleScheduleError(Throwable throwable) {
        // The pending lists are left untouched, so the user can submit again or press back to
        // revert the taps.
        throwable.printStackTrace();
        toast("网络错误");
        dismissProgress();
    }

    final void onThirdMonthDayClicked(Day day, int status) {
        toggleDayState(day, status);
    }

    final void onNextMonthDayClicked(Day day, int status) {
        toggleDayState(day, status);
    }

    final void onMonthDayClicked(Day day, int status) {
        toggleDayState(day, status);
    }

    /**
     * Two taps on the same day cancel out: status 2 adds the date to selectedDates, and a later
     * status 1 finds it there and removes it instead of adding it to toggledDates. Other status
     * values are ignored.
     */
    private void toggleDayState(Day day, int status) {
        if (status == 2) {
            if (toggledDates.contains(day.getDate())) {
                // Long.valueOf selects remove(Object), so the date is removed by value and not
                // treated as an index.
                toggledDates.remove(Long.valueOf(day.getDate()));
            } else {
                selectedDates.add(day.getDate());
            }
        } else if (status == 1){
            if (selectedDates.contains(day.getDate())) {
                selectedDates.remove(Long.valueOf(day.getDate()));
            } else {
                toggledDates.add(day.getDate());
            }
        }
    }

    /**
     * Joins the dates with commas and then cuts the trailing comma, so [a, b] gives "a,b". An
     * empty list gives an empty string, because TextUtils.isEmpty skips the cut.
     */
    private String buildSelectedDatesParam() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectedDates.size(); i++) {
            sb.append(selectedDates.get(i)).append(",");
        }
        if (!TextUtils.isEmpty(sb)) {
            sb.replace(sb.length() - 1, sb.length(), "");
        }
        return sb.toString().replaceAll(" ", "");
    }

    private String buildToggledDatesParam() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < toggledDates.size(); i++) {
            sb.append(toggledDates.get(i)).append(",");
        }
        if (!TextUtils.isEmpty(sb)) {
            sb.replace(sb.length() - 1, sb.length(), "");
        }
        return sb.toString().replaceAll(" ", "");
    }

    @Override
    public void onBackPressed() {
        // Changes not submitted are undone in the shared day lists before leaving (the grids set
        // each tapped day at once), so they do not outlive this screen.
        applyDayStates();
        super.onBackPressed();
    }

    /**
     * Every shown day whose date is in toggledDates gets state 2, and every one in selectedDates
     * gets state 1, across all three lists.
     */
    private void applyDayStates() {
        for (int i = 0; i < sMonth.size(); i++) {
            if (toggledDates.contains(sMonth.get(i).getDate())) {
                sMonth.get(i).setState(2);
            }
        }
        for (int i = 0; i < sNextMonth.size(); i++) {
            if (toggledDates.contains(sNextMonth.get(i).getDate())) {
                sNextMonth.get(i).setState(2);
            }
        }
        for (int i = 0; i < sThirdMonth.size(); i++) {
            if (toggledDates.contains(sThirdMonth.get(i).getDate())) {
                sThirdMonth.get(i).setState(2);
            }
        }
        for (int i = 0; i < sMonth.size(); i++) {
            if (selectedDates.contains(sMonth.get(i).getDate())) {
                sMonth.get(i).setState(1);
            }
        }
        for (int i = 0; i < sNextMonth.size(); i++) {
            if (selectedDates.contains(sNextMonth.get(i).getDate())) {
                sNextMonth.get(i).setState(1);
            }
        }
        for (int i = 0; i < sThirdMonth.size(); i++) {
            if (selectedDates.contains(sThirdMonth.get(i).getDate())) {
                sThirdMonth.get(i).setState(1);
            }
        }
    }

    /**
     * 动态设置GridView的高度
     */
    public void setListViewHeightBasedOnChildren(GridView gridView) {
        // 获取GridView对应的Adapter
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        // 每行7项，只测量每行的第一项
        for(int i = 0, len = listAdapter.getCount(); i < len; i += 7) {
            View listItem = listAdapter.getView(i, null, gridView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有行的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // The summed height replaces the grid's layout height, so all rows are laid out at full
        // size and the grid does not scroll on its own.
        params.height = totalHeight ;
        gridView.setLayoutParams(params);
    }

}
