/*
 * Robolectric tests for the tourist-question tab: paged listing, replying through
 * ReplyConsultingActivity, and viewing a reply through CheckConsultingActivity. A further test
 * rebuilds the main screen while the reply screen is open. openQuestions logs in, builds
 * MainActivity, clicks the reply tab and stores fragment 1's RecyclerView in rv, which adapter()
 * and row() read. Results are passed by hand: the test reads the reply screen's result code and
 * intent and gives them to the main screen through receiveResult or callOnActivityResult.
 */
package com.cyreto.tourguide.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyreto.tourguide.Backend;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.fragment.ConsultingReplyFragment;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.models.Consult;
import com.cyreto.tourguide.utils.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static com.cyreto.tourguide.Backend.lastToast;
import static com.cyreto.tourguide.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Tourist questions (tab 1, ConsultingReplyFragment): the list, replying, viewing a reply. */
@RunWith(RobolectricTestRunner.class)
public class ConsultingTest {

    /**
     * Reassigned when a test rebuilds the main screen from saved state or logs in again.
     */
    private ActivityController<MainActivity> main;
    /**
     * Set by openQuestions, and after a rebuild by the loop that finds the new
     * ConsultingReplyFragment; adapter() always reads through it.
     */
    private RecyclerView rv;

    @Before
    public void setUp() {
        Backend.freshInstall();
        SPHelp.setIsToMien(false);
    }

    /** Logs in, opens the main screen on the questions tab. */
    private void openQuestions(String phone) {
        Backend.logIn(phone, "123456");
        main = Robolectric.buildActivity(MainActivity.class, Backend.nextStarted()).setup();
        click(main.get().findViewById(R.id.rb_reply));
        // Fragment 1 is the questions page, matching rb_reply in MainTest's tab map.
        rv = main.get().fragments.get(1).getView().findViewById(R.id.rv);
    }

    @SuppressWarnings("unchecked")
    private BaseRecyclerViewAdapter<Consult, ?> adapter() {
        // Unchecked cast: the adapter is taken to hold Consult items, so get(position) yields a
        // Consult with its content and reply state.
        return (BaseRecyclerViewAdapter<Consult, ?>) rv.getAdapter();
    }

    /** The shown row of the question with that text. */
    private View row(String question) {
        // Linear search from position 0. Callers wait for the page to load first, so the question
        // is among the loaded items.
        int position = 0;
        while (!question.equals(adapter().get(position).getContent())) {
            position++;
        }
        // Scrolling and idling lay out the row; findViewHolderForAdapterPosition returns null for
        // a position that has no laid-out holder.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void questionsAreListedTenAPageWithTheirReplyState() {
        openQuestions("13800000000");
        // The first page holds 10 of this guide's 12 questions.
        waitFor(() -> adapter().size() == 10);
        View first = row("颐和园一天能逛完吗？");
        // The timestamp is multiplied by 1000 before formatting, so it is in seconds and
        // Date.getTime takes milliseconds.
        assertEquals(Date.getTime(adapter().get(0).getTimestamp() * 1000), text(first, R.id.tv_time));
        assertEquals("阅读 25", text(first, R.id.tv_reading_quantity));
        // An unreplied question has an empty status and the 回复 button; a replied one shows 已回复 and
        // 查看.
        assertEquals("", text(first, R.id.tv_status));
        assertEquals("回复", text(first, R.id.tv_reply));
        View replied = row("故宫需要提前几天预约门票？");
        assertEquals("已回复", text(replied, R.id.tv_status));
        assertEquals("查看", text(replied, R.id.tv_reply));

        // the footer coming into view loads page 2, the last one
        rv.scrollToPosition(adapter().getItemCount() - 1);
        // 12 = the 10 rows of page 1 plus the 2 rows of page 2.
        waitFor(() -> adapter().size() == 12);
    }

    @Test
    public void aGuideWithoutQuestionsIsToldToWait() {
        // This account has no questions, so the empty view shows instead of rows.
        openQuestions("13800000014");
        TextView empty = main.get().fragments.get(1).getView().findViewById(R.id.tv_empty);
        waitFor(() -> empty.isShown() && "等待游客发布咨询".equals(empty.getText().toString()));
    }

    @Test
    public void aReplyIsSentAndTheListShowsItAsReplied() {
        openQuestions("13800000000");
        waitFor(() -> adapter().size() == 10);
        click(row("冬天去长城需要注意什么？").findViewById(R.id.tv_reply));
        ShadowActivity.IntentForResult started = shadowOf(main.get()).getNextStartedActivityForResult();
        // The reply screen is started for a result, and the question's text travels in the name
        // extra.
        assertEquals("冬天去长城需要注意什么？", started.intent.getStringExtra("name"));
        // Pausing mirrors the main screen going behind the reply screen.
        main.pause();
        ReplyConsultingActivity reply = Robolectric.buildActivity(ReplyConsultingActivity.class, started.intent).setup().get();

        // the counter pads what is left of 200 characters to three digits
        EditText box = reply.findViewById(R.id.et_reply);
        TextView hint = reply.findViewById(R.id.tv_hint);
        box.setText(new String(new char[185]).replace('\0', '字'));
        // 185 characters leave 15 of 200, shown as 015; 197 leave 3, shown as 003.
        assertEquals("还可输入015字", hint.getHint().toString());
        box.setText(new String(new char[197]).replace('\0', '字'));
        assertEquals("还可输入003字", hint.getHint().toString());
        box.setText("多穿 衣服，注意防滑");
        // The space counts: 10 characters typed leave 190.
        assertEquals("还可输入190字", hint.getHint().toString());

        click(reply.findViewById(R.id.tv_reply));
        // Polls because the screen finishes only after sending.
        waitFor(reply::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());
        // Hands the reply screen's result code and intent to the main screen as the answer to the
        // intent it started.
        shadowOf(main.get()).receiveResult(started.intent, shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());
        // the result reaches the list before it resumes
        assertEquals(1, adapter().get(1).getIsrely());
        main.resume();
        shadowOf(Looper.getMainLooper()).idle();
        View row = row("冬天去长城需要注意什么？");
        assertEquals("已回复", text(row, R.id.tv_status));
        click(row.findViewById(R.id.tv_reply));
        Intent check = Backend.nextStarted();
        assertEquals(CheckConsultingActivity.class.getName(), check.getComponent().getClassName());
        // The content extra holds the reply without the space that was typed: 10 characters typed,
        // 9 sent.
        assertEquals("多穿衣服，注意防滑", check.getStringExtra("content"));

        // the server keeps it: a fresh list shows it replied
        main.pause().stop().destroy();
        // Clears the recorded starts from this test, so Backend.nextStarted in openQuestions
        // returns the new login's intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        openQuestions("13800000000");
        waitFor(() -> adapter().size() == 10);
        assertEquals("已回复", text(row("冬天去长城需要注意什么？"), R.id.tv_status));
    }

    @Test
    public void aReplySentWhileTheMainScreenWasClosedShowsOnItsRebuiltList() {
        openQuestions("13800000000");
        waitFor(() -> adapter().size() == 10);
        click(row("请问包车一天大概多少钱？").findViewById(R.id.tv_reply));
        ShadowActivity.IntentForResult started = shadowOf(main.get()).getNextStartedActivityForResult();
        ReplyConsultingActivity reply = Robolectric.buildActivity(ReplyConsultingActivity.class, started.intent).setup().get();
        // the system closes the main screen behind the reply screen
        Bundle state = new Bundle();
        // saveInstanceState before destroy fills the bundle that the rebuilt screen is created
        // from.
        main.pause().stop().saveInstanceState(state).destroy();
        ((EditText) reply.findViewById(R.id.et_reply)).setText("多穿衣服");
        click(reply.findViewById(R.id.tv_reply));
        waitFor(reply::isFinishing);

        // back on the main screen, rebuilt from its saved state
        main = Robolectric.buildActivity(MainActivity.class, main.getIntent()).create(state).start()
                .restoreInstanceState(state).postCreate(state);
        shadowOf(main.get()).callOnActivityResult(started.requestCode, shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());
        main.resume().visible();
        // The old rv belonged to the destroyed screen, so the list is found again by type in the
        // restored fragment manager.
        for (Fragment page : main.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof ConsultingReplyFragment) {
                rv = page.getView().findViewById(R.id.rv);
            }
        }
        waitFor(() -> adapter().size() == 10);
        assertEquals("已回复", text(row("请问包车一天大概多少钱？"), R.id.tv_status));
    }

    @Test
    public void anEmptyReplyIsRefusedAndTheScreenStays() {
        openQuestions("13800000000");
        waitFor(() -> adapter().size() == 10);
        // Clicking the whole row of an unreplied question also starts the reply screen for a
        // result.
        click(row("带两个小孩逛胡同，推荐哪条路线？").findViewById(R.id.vg_root));
        Intent intent = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        ReplyConsultingActivity reply = Robolectric.buildActivity(ReplyConsultingActivity.class, intent).setup().get();
        ((EditText) reply.findViewById(R.id.et_reply)).setText("  ");
        click(reply.findViewById(R.id.tv_reply));
        waitFor(() -> "请输入回复内容".equals(lastToast()));
        assertFalse(reply.isFinishing());
    }

    @Test
    public void aRepliedQuestionOpensItsReply() {
        openQuestions("13800000000");
        waitFor(() -> adapter().size() == 10);
        // For a replied question, clicking the row opens the check screen, with the question as
        // its title and the stored reply as its content.
        click(row("故宫需要提前几天预约门票？").findViewById(R.id.vg_root));
        CheckConsultingActivity check = Robolectric.buildActivity(CheckConsultingActivity.class, Backend.nextStarted()).setup().get();
        assertEquals("故宫需要提前几天预约门票？", text(check.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("建议提前七天在官网预约，周一闭馆。", text(check.getWindow().getDecorView(), R.id.et_reply_content));
    }
}
