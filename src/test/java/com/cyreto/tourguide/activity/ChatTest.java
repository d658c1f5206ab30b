/*
 * Robolectric tests for the chat tab and one conversation screen, run against the Backend helper's
 * server and the Rong IM client. Each test logs in through Backend and builds MainActivity from
 * the intent that login started. It then waits for the IM status the test expects, clicks the chat
 * radio button and drains the main looper. The conversation list is reached through fragment 4's
 * child fragment manager. Waits poll until the list's adapter holds exactly one row with the
 * expected title.
 */
package com.cyreto.tourguide.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cyreto.tourguide.Backend;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.help.SPHelp;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.cyreto.tourguide.Backend.assertStarted;
import static com.cyreto.tourguide.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The chat tab (PrivateChatFragment) and one conversation (IMConversationActivity). */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Kept so the last test can pause, stop and destroy the main screen while a connection is
     * still in progress.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        // Turning the Mien flag off keeps MainActivity from opening its showcase dialog, which
        // MainTest shows it opens when the flag is true.
        Backend.freshInstall();
        SPHelp.setIsToMien(false);
        // Logs the IM client out, so a connection left by an earlier test cannot satisfy the
        // status wait in openMain.
        RongIMClient.getInstance().logout();
    }

    /** Logs in, opens the main screen with the stored IM token (or the one given), waits for IM. */
    private void openMain(String phone, String token, ConnectionStatus expected) {
        Backend.logIn(phone, "123456");
        Intent intent = Backend.nextStarted();
        // A null token keeps the one that login stored. Any other value overwrites it before the
        // screen is built; "not-issued" makes the connection fail, so the caller expects
        // DISCONNECTED.
        if (token != null) {
            SPHelp.setRongYunToken(token);
        }
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
        // Blocks until the IM status equals expected: CONNECTED for a real token, DISCONNECTED for
        // a refused one.
        waitFor(() -> RongIM.getInstance().getCurrentConnectionStatus() == expected);
    }

    private void openChatTab() {
        main.findViewById(R.id.rb_chat).performClick();
        // Idling runs the tab switch and anything the chat fragment posts while it attaches.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The conversation list's rows. */
    private ListView conversations() {
        // Index 4 is the chat page, matching rb_chat in MainTest's tab map. The list fragment is
        // nested inside it, and the first child of its root view is the ListView.
        Fragment list = main.fragments.get(4).getChildFragmentManager().findFragmentById(R.id.f_conversation_list);
        return (ListView) ((ViewGroup) list.getView()).getChildAt(0);
    }

    private void waitForConversation(String title) {
        // The list is looked up again on every poll because its adapter may be set after the tab
        // opens. The wait needs exactly one row, and that row's item must equal the title string.
        waitFor(() -> conversations().getAdapter() != null && conversations().getCount() == 1
                && title.equals(conversations().getAdapter().getItem(0)));
    }

    @Test
    public void imConnectedAtStartListsTheConversations() {
        openMain("13800000000", null, ConnectionStatus.CONNECTED);
        openChatTab();
        waitForConversation("游客小王");
    }

    @Test
    public void withoutAConnectionTheTabFetchesATokenAndConnects() {
        openMain("13800000000", "not-issued", ConnectionStatus.DISCONNECTED);
        openChatTab();
        waitFor(() -> RongIM.getInstance().getCurrentConnectionStatus() == ConnectionStatus.CONNECTED);
        // The refused token must have been replaced by one the tab fetched from the server.
        assertNotEquals("not-issued", SPHelp.getRongYunToken());
        waitForConversation("游客小王");
    }

    @Test
    public void withoutAnAvatarTheTabLeadsToSettingOne() {
        openMain("13800000014", null, ConnectionStatus.CONNECTED);
        openChatTab();
        String ask = RuntimeEnvironment.getApplication().getString(R.string.to_set_avatar);
        MaterialDialog dialog = null;
        // Scans every dialog shown so far and keeps the last showing MaterialDialog whose text is
        // the avatar prompt. If none matches, dialog stays null and the click below throws, which
        // fails the test.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof MaterialDialog && shown.isShowing()
                    && ask.equals(((MaterialDialog) shown).getContentView().getText().toString())) {
                dialog = (MaterialDialog) shown;
            }
        }
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertStarted(SettingAvatarActivity.class);
    }

    @Test
    public void aConversationOpensWithItsTitle() {
        openMain("13800000000", null, ConnectionStatus.CONNECTED);
        openChatTab();
        waitForConversation("游客小王");
        shadowOf(conversations()).performItemClick(0);
        Intent intent = Backend.nextStarted();
        // Resolving the intent through the package manager checks which activity it reaches.
        assertEquals(IMConversationActivity.class.getName(),
                main.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        IMConversationActivity screen = Robolectric.buildActivity(IMConversationActivity.class, intent).setup().get();
        assertEquals("游客小王", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void theScreenClosedWhileTheTabConnectsIsLeftAlone() {
        openMain("13800000000", "not-issued", ConnectionStatus.DISCONNECTED);
        main.findViewById(R.id.rb_chat).performClick();
        // the tab's token comes back and the connection starts; the user leaves before it is made
        // (one task at a time: the connection's answer is queued behind the token's reply)
        long end = System.currentTimeMillis() + 10000;
        // Runs one main-looper task at a time, for at most 10 seconds, and stops as soon as the
        // status leaves DISCONNECTED. This catches CONNECTING before the connection's answer is
        // handled.
        while (RongIM.getInstance().getCurrentConnectionStatus() == ConnectionStatus.DISCONNECTED
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(ConnectionStatus.CONNECTING, RongIM.getInstance().getCurrentConnectionStatus());
        // Destroying the main screen during the connect must not cancel it; the client still
        // reaches CONNECTED.
        controller.pause().stop().destroy();
        waitFor(() -> RongIM.getInstance().getCurrentConnectionStatus() == ConnectionStatus.CONNECTED);
    }
}
