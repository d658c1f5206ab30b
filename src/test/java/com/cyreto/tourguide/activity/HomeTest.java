/*
 * Tests for the Home tab of the main screen: the guide's header, the income ticker, switching its
 * three child pages, the income feed, and grabbing and cancelling orders. Each test logs in
 * through Backend, builds MainActivity without the login intent and keeps fragment 0 as home.
 * Child pages are found by type in home's child fragment manager. Rows are read after forcing a
 * 480 by 4000 layout, so their view holders exist. reopen builds a new main screen and points home
 * at it.
 */
package com.cyreto.tourguide.activity;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cyreto.tourguide.Backend;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.fragment.ComeMoneyFragment;
import com.cyreto.tourguide.fragment.HomepageFragment;
import com.cyreto.tourguide.fragment.RobOrderFragment;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.utils.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.cyreto.tourguide.Backend.assertStarted;
import static com.cyreto.tourguide.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab: its header and ticker, grabbing orders and the income feed, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Set by openHome. page() searches its children, so after reopen it refers to the newest
     * screen.
     */
    private HomepageFragment home;

    @Before
    public void setUp() {
        Backend.freshInstall();
        SPHelp.setIsToMien(false);
        SPHelp.setNeedUpdate(false);
    }

    /** Starts the main screen for the guide logged in and returns its Home tab. */
    private HomepageFragment openHome() {
        // Built without an intent; the screen works from the session that login stored.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HomepageFragment) main.fragments.get(0);
        return home;
    }

    /** Logs in as the approved guide (uid 1) and opens Home. */
    private HomepageFragment logInHome() {
        Backend.logIn("13800000000", "123456");
        // For this account, login opens MainActivity, so the session is in place before Home is
        // built.
        assertStarted(MainActivity.class);
        return openHome();
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return (T) page;
            }
        }
        // Fails the test with the name of the missing page type.
        throw new AssertionError(type.getSimpleName());
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.rv);
    }

    private static int size(Fragment page) {
        return ((BaseRecyclerViewAdapter<?, ?>) list(page).getAdapter()).size();
    }

    private static String rowText(Fragment page, int row, int id) {
        return ((TextView) rowView(list(page), row, id)).getText().toString();
    }

    private static View rowView(Fragment page, int row, int id) {
        return rowView(list(page), row, id);
    }

    /** The view in the list's row, laid out first. */
    private static View rowView(RecyclerView rv, int row, int id) {
        // An explicit measure and layout of 480 by 4000 binds enough rows that low positions have
        // view holders without scrolling.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String emptyText(Fragment page) {
        TextView empty = page.getView().findViewById(R.id.tv_empty);
        // Returns null while the empty view is hidden, so a wait on its text cannot pass while
        // rows show.
        return empty.getVisibility() == View.VISIBLE ? empty.getText().toString() : null;
    }

    @Test
    public void headerShowsTheGuideAndItsTabsAndTheTickerFollowsTheIncomeFeed() {
        View view = logInHome().getView();
        assertEquals("张导", ((TextView) view.findViewById(R.id.tv_name)).getText().toString());
        // The level icon is checked through the resource id its drawable was created from.
        assertEquals(R.drawable.ic_gold_medal,
                shadowOf(((ImageView) view.findViewById(R.id.iv_level)).getDrawable()).getCreatedFromResId());
        // the ticker: every guide's income, as the feed broadcasts it
        TextView ticker = view.findViewById(R.id.tv_bottom);
        waitFor(() -> ticker.getText().length() > 0);
        // Each entry ends with two tabs, and all three income records appear, including the one
        // for another guide.
        assertEquals("游客小王送心意给导游张导66元\t\t游客小李预定导游张导600元\t\t游客小赵送心意给导游李导20元\t\t",
                ticker.getText().toString());

        ViewPager pages = view.findViewById(R.id.vp);
        // The pager starts on page 1, the income feed; tv_rob goes to 0, tv_schedule to 2 and
        // come_money back to 1.
        assertEquals(1, pages.getCurrentItem());
        click(view.findViewById(R.id.tv_rob));
        assertEquals(0, pages.getCurrentItem());
        click(view.findViewById(R.id.tv_schedule));
        assertEquals(2, pages.getCurrentItem());
        click(view.findViewById(R.id.come_money));
        assertEquals(1, pages.getCurrentItem());

        // The header opens avatar setting and the system-window area opens the Me screen.
        click(view.findViewById(R.id.v_header));
        assertStarted(SettingAvatarActivity.class);
        click(view.findViewById(R.id.v_fitsSystemWindows));
        assertStarted(MeActivity.class);
    }

    @Test
    public void incomeFeedShowsThisGuidesRewards() {
        logInHome();
        ComeMoneyFragment income = page(ComeMoneyFragment.class);
        // Two of the three ticker entries are this guide's, so the feed holds 2 rows.
        waitFor(() -> size(income) == 2);
        assertEquals("游客小王送心意给导游张导", rowText(income, 0, R.id.content));
        assertEquals("金额：66元", rowText(income, 0, R.id.money));
        // The time is shown relative to now, with an hours-ago suffix.
        assertTrue(rowText(income, 0, R.id.time).endsWith("小时前"));
        assertEquals("游客小李预定张导", rowText(income, 1, R.id.content));
    }

    @Test
    public void grabOrdersListsTheCitysFreshOrdersAndGrabsAndCancels() {
        logInHome();
        RobOrderFragment rob = page(RobOrderFragment.class);
        // four of the city's orders are under 24 h old: two open, one another guide won, one this guide won
        waitFor(() -> size(rob) == 4);
        // The row text is the order's text and its duration, joined by three tabs.
        assertEquals("想找一位熟悉故宫的导游\t\t\t2天", rowText(rob, 0, R.id.tv_content));
        assertEquals("抢单", rowText(rob, 0, R.id.tv_receive_order));
        assertEquals("抢单", rowText(rob, 1, R.id.tv_receive_order));
        assertEquals("被抢走", rowText(rob, 2, R.id.tv_receive_order));
        assertEquals("已抢到", rowText(rob, 3, R.id.tv_receive_order));

        click(rowView(rob, 0, R.id.look_detail));
        // The details dialog lists the order's two dates; row 1 is the millisecond timestamp
        // formatted by Date.getBirthDay.
        RecyclerView dates = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        assertEquals(2, dates.getAdapter().getItemCount());
        assertEquals(Date.getBirthDay(1798848000000L), ((TextView) rowView(dates, 1, R.id.tv_language)).getText().toString());

        click(rowView(rob, 0, R.id.tv_receive_order));
        // A grab changes the button text and shows the delete icon used to cancel it.
        waitFor(() -> "正在抢".equals(rowText(rob, 0, R.id.tv_receive_order)));
        assertEquals(View.VISIBLE, rowView(rob, 0, R.id.iv_delete).getVisibility());
        // the stub server keeps the grab: the main screen opened again shows it
        assertEquals("正在抢", rowText(reopen(), 0, R.id.tv_receive_order));

        click(rowView(rob, 0, R.id.iv_delete));
        // Cancelling asks for confirmation in a MaterialDialog; the positive button sends the
        // cancel.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定取消抢单吗？", confirm.getContentView().getText().toString());
        click(confirm.getActionButton(DialogAction.POSITIVE));
        waitFor(() -> "抢单".equals(rowText(rob, 0, R.id.tv_receive_order)));
        assertEquals("抢单", rowText(reopen(), 0, R.id.tv_receive_order));
    }

    private RobOrderFragment reopen() {
        openHome();
        RobOrderFragment rob = page(RobOrderFragment.class);
        // Waits for the new screen to load all 4 rows before the caller reads them.
        waitFor(() -> size(rob) == 4);
        return rob;
    }

    @Test
    public void aNewGuideSeesNoOrdersAndNoIncome() {
        // a new account: no city yet, no income; its session opens the main screen here
        AccountSteps.register("13810100010", "123456");
        // A new account's login opens RegistInfoActivity, but the session is stored, so openHome
        // still shows its Home tab.
        Backend.logIn("13810100010", "123456");
        assertStarted(RegistInfoActivity.class);
        openHome();
        RobOrderFragment rob = page(RobOrderFragment.class);
        ComeMoneyFragment income = page(ComeMoneyFragment.class);
        waitFor(() -> "暂无单可抢".equals(emptyText(rob)));
        waitFor(() -> "暂无信息".equals(emptyText(income)));
        // The income list has no items at all; the empty text is not covering loaded rows.
        assertEquals(0, size(income));
    }
}
