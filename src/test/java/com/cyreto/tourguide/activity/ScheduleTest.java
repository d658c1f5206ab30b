package com.cyreto.tourguide.activity;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cyreto.tourguide.Backend;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.fragment.HomepageFragment;
import com.cyreto.tourguide.fragment.ScheduleFragment;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.models.Day;
import com.cyreto.tourguide.utils.SP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;
import java.util.List;

import static com.cyreto.tourguide.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The schedule: the Home tab's three months and the screen that sets them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    /** Home of the main screen that openSchedule started last. */
    private static HomepageFragment home;

    @Before
    public void setUp() {
        Backend.freshInstall();
        SPHelp.setIsToMien(false);
        SPHelp.setNeedUpdate(false);
    }

    /**
     * Starts the main screen and shows Home's schedule tab once its schedule requests are answered:
     * one on resuming, and one on creation while the stored flag asks for it.
     */
    private static ScheduleFragment openSchedule() {
        int loaded = loads() + (new SP().load("IS_LOAD_SCHEDULE", true) ? 2 : 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HomepageFragment) main.fragments.get(0);
        click(home.getView().findViewById(R.id.tv_schedule));
        waitFor(() -> loads() >= loaded);
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page instanceof ScheduleFragment) {
                return (ScheduleFragment) page;
            }
        }
        throw new AssertionError("no schedule page");
    }

    /** Opens the edit screen from the schedule tab's 设置. */
    private static SchedulingActivity openSetting(ScheduleFragment schedule) {
        click(schedule.getView().findViewById(R.id.tv_setting));
        return Robolectric.buildActivity(SchedulingActivity.class, Backend.nextStarted()).setup().get();
    }

    /** How many schedule replies the schedule tab has read (it logs each). */
    private static int loads() {
        int loads = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith("排班表：")) {
                loads++;
            }
        }
        return loads;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the day in the month's grid. */
    private static void tap(SchedulingActivity screen, int grid, List<Day> month, int number) {
        GridView view = screen.findViewById(grid);
        for (int i = 0; i < month.size(); i++) {
            if (month.get(i).getNumber() == number) {
                click(view.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no day " + number);
    }

    private static int state(List<Day> month, int number) {
        for (Day day : month) {
            if (day.getNumber() == number) {
                return day.getState();
            }
        }
        throw new AssertionError("no day " + number);
    }

    @Test
    public void scheduleShowsTodayAndTheDaysSetAreSavedForTheNextView() {
        Backend.logIn("13800000000", "123456");
        Backend.nextStarted();
        ScheduleFragment schedule = openSchedule();
        Calendar today = Calendar.getInstance();
        View view = schedule.getView();
        assertEquals(today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月" + today.get(Calendar.DAY_OF_MONTH) + "日",
                ((TextView) view.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("星期" + "日一二三四五六".charAt(today.get(Calendar.DAY_OF_WEEK) - 1),
                ((TextView) view.findViewById(R.id.tv_day)).getText().toString());
        // three months from this one, or from the next on a month's last day (today + 1 tells which)
        Calendar month = Calendar.getInstance();
        month.add(Calendar.DAY_OF_MONTH, 1);
        for (int id : new int[]{R.id.rb_month, R.id.rb_next_month, R.id.rb_third_month}) {
            assertEquals((month.get(Calendar.MONTH) + 1) + "\n月", ((TextView) view.findViewById(id)).getText().toString());
            month.set(Calendar.DAY_OF_MONTH, 1);
            month.add(Calendar.MONTH, 1);
        }

        // book the 28th of the next two months (past where a short grid ends), then see the booked days in a new view
        SchedulingActivity setting = openSetting(schedule);
        tap(setting, R.id.gv_next_month, ScheduleFragment.sNextMonth, 28);
        tap(setting, R.id.gv_third_month, ScheduleFragment.sThirdMonth, 28);
        click(setting.findViewById(R.id.tv_right));
        waitFor(setting::isFinishing);

        openSchedule();
        assertEquals(1, state(ScheduleFragment.sNextMonth, 28));
        assertEquals(1, state(ScheduleFragment.sThirdMonth, 28));
        assertEquals(2, state(ScheduleFragment.sNextMonth, 27));

        // free one of them again
        setting = openSetting(openSchedule());
        tap(setting, R.id.gv_next_month, ScheduleFragment.sNextMonth, 28);
        click(setting.findViewById(R.id.tv_right));
        waitFor(setting::isFinishing);
        openSchedule();
        assertEquals(2, state(ScheduleFragment.sNextMonth, 28));
        assertEquals(1, state(ScheduleFragment.sThirdMonth, 28));
    }

    @Test
    public void leavingWithoutFinishingDropsTheChangesInEveryMonth() {
        Backend.logIn("13800000000", "123456");
        Backend.nextStarted();
        openSchedule();
        // this time from the Me screen's schedule button
        click(home.getView().findViewById(R.id.v_fitsSystemWindows));
        MeActivity me = Robolectric.buildActivity(MeActivity.class, Backend.nextStarted()).setup().get();
        click(me.findViewById(R.id.rb_scheduling));
        SchedulingActivity setting = Robolectric.buildActivity(SchedulingActivity.class, Backend.nextStarted()).setup().get();
        tap(setting, R.id.gv_next_month, ScheduleFragment.sNextMonth, 12);
        tap(setting, R.id.gv_third_month, ScheduleFragment.sThirdMonth, 12);
        assertEquals(1, state(ScheduleFragment.sThirdMonth, 12));
        click(setting.findViewById(R.id.v_back));
        assertEquals(2, state(ScheduleFragment.sNextMonth, 12));
        assertEquals(2, state(ScheduleFragment.sThirdMonth, 12));
    }
}
