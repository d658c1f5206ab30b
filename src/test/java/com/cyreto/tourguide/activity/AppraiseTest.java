/*
 * Robolectric tests that log in as seeded guides on the stub server, open the appraisals screen
 * from the Me screen and read its RecyclerView. The list has the header at position 0, comment
 * rows after it and the footer at the last position. Rows are scrolled into view and the main
 * looper is idled before a row's TextView is read. Each test starts from a fresh install with the
 * IsToMien flag set to false, so stored login state does not carry over between tests.
 */
package com.cyreto.tourguide.activity;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyreto.tourguide.Backend;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.help.SPHelp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.cyreto.tourguide.Backend.assertStarted;
import static com.cyreto.tourguide.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The appraisals page (AppraiseActivity): the header from the guide's user info and the tourists'
 * comments from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppraiseTest {

    @Before
    public void setUp() {
        Backend.freshInstall();
        SPHelp.setIsToMien(false);
    }

    /** Logs in, opens the appraisals from the Me screen and waits for the comments (the footer comes with them). */
    private static AppraiseActivity open(String phone) {
        // Every seeded account used here shares this password.
        Backend.logIn(phone, "123456");
        // Reaching MainActivity confirms the login succeeded before the Me screen, which reads the
        // stored user, is built.
        assertStarted(MainActivity.class);
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        me.findViewById(R.id.rb_appraise).performClick();
        // Runs the work the click posted, so the appraisals intent is queued before it is taken.
        shadowOf(Looper.getMainLooper()).idle();
        AppraiseActivity appraise = Robolectric.buildActivity(AppraiseActivity.class, Backend.nextStarted()).setup().get();
        // The header alone counts as 1. The footer arrives with the fetched comments, so > 1 also
        // holds for a guide with none (header + footer = 2).
        waitFor(() -> appraise.rv.getAdapter().getItemCount() > 1);
        return appraise;
    }

    /** The list's row at the position, scrolled into view: 0 the header, the last the footer. */
    private static View row(AppraiseActivity appraise, int position) {
        // RecyclerView binds only visible rows. Scrolling and idling lays out the target, so
        // findViewHolderForAdapterPosition does not return null.
        appraise.rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return appraise.rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String footerText(AppraiseActivity appraise) {
        return text(row(appraise, appraise.rv.getAdapter().getItemCount() - 1), R.id.tv_empty);
    }

    private static String bar(AppraiseActivity appraise, int id) {
        // Each bar sits in the header and shows its score in a tv_value child.
        return text(row(appraise, 0).findViewById(id), R.id.tv_value);
    }

    /**
     * The order matches the expected values in the tests.
     */
    private static final int[] BARS = {R.id.av_appraise, R.id.av_appraise1, R.id.av_appraise2, R.id.av_appraise3,
            R.id.av_appraise4};

    @Test
    public void headerAndTheTouristsCommentsNewestFirst() {
        AppraiseActivity appraise = open("13800000000");
        View header = row(appraise, 0);
        assertEquals("张导", text(header, R.id.tv_name));
        assertEquals("12", text(header, R.id.tv_care_count));
        assertEquals("30", text(header, R.id.tv_zan_count));
        // each bar is the score's sum over its count of appraisals: 46 / 10 ...
        String[] bars = {"4.6", "4.8", "4.5", "4.7", "4.9"};
        for (int i = 0; i < 5; i++) {
            assertEquals(bars[i], bar(appraise, BARS[i]));
        }

        List<String> comments = new ArrayList<>();
        // Positions 1 to count - 2 are comment rows, which skips the header and footer. Five items
        // give positions 1, 2 and 3.
        for (int i = 1; i < appraise.rv.getAdapter().getItemCount() - 1; i++) {
            View row = row(appraise, i);
            comments.add(text(row, R.id.tv_name) + " " + text(row, R.id.tv_title));
        }
        assertEquals(Arrays.asList("游客小王 讲解很细致，故宫的历史讲得生动有趣。", "游客小李 很准时，路线安排合理，老人也不累。",
                "游客小赵 胡同游很有意思，推荐的小吃也好吃。"), comments);
        assertEquals("没有更多了", footerText(appraise));
    }

    @Test
    public void aGuideWithoutCommentsSeesTheEmptyTextAndBarsFromTheLevel() {
        AppraiseActivity appraise = open("13800000014");
        assertEquals("暂无评论", footerText(appraise));
        // Only the header and the empty-text footer are in the list.
        assertEquals(2, appraise.rv.getAdapter().getItemCount());
        // no score yet: every bar is the level (0) plus 2
        for (int bar : BARS) {
            assertEquals("2.0", bar(appraise, bar));
        }
    }
}
