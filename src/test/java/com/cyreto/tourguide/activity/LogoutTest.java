/*
 * Tests both ways of logging out: the exit button at the end of the Me screen's list, and the
 * session-expired dialog from BaseActivity.showParamExceptionDialog. setUp logs in, consumes the
 * MainActivity intent and connects IM with the stored token. assertLoggedOut reads the next
 * started intent and checks it is LoginActivity. It checks that uid and session id are empty and
 * IM is disconnected, then builds the login screen to see the phone is prefilled.
 */
package com.cyreto.tourguide.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.cyreto.tourguide.Backend;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.help.SPHelp;

import io.rong.imlib.RongIMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.cyreto.tourguide.Backend.nextStarted;
import static com.cyreto.tourguide.activity.AccountSteps.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging out from the Me screen's footer, and the forced logout that a ret 2 reply leads to
 * (BaseActivity.showParamExceptionDialog).
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Before
    public void setUp() {
        Backend.freshInstall();
        Backend.logIn("13800000000", "123456");
        // Consumes MainActivity's intent, so nextStarted in assertLoggedOut returns the login
        // screen's intent.
        nextStarted();
        // MainActivity connects to IM with the stored token
        RongIMClient.connect(SPHelp.getRongYunToken(), new RongIMClient.ConnectCallback() {
            @Override public void onSuccess(String userId) {
            }
            @Override public void onError(RongIMClient.ErrorCode errorCode) {
            }
            @Override public void onTokenIncorrect() {
            }
        });
    }

    /** Waits for the login screen, which shows the kept phone; the session and IM are gone. */
    private static void assertLoggedOut() {
        Intent intent = nextStarted();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("", SPHelp.getSid());
        assertEquals("", SPHelp.getUid());
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED,
                RongIMClient.getInstance().getCurrentConnectionStatus());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertEquals("13800000000", ((EditText) login.findViewById(R.id.et_phone)).getText().toString());
    }

    @Test
    public void logoutFromTheMeFooterClosesEveryScreenAndOpensLogin() {
        // A second screen open behind Me; logout has to finish it too.
        ResetPwdActivity other = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        RecyclerView rv = me.findViewById(R.id.rv);
        // The exit button sits in the list's last row, so scrolling there and idling binds it.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        AccountSteps.click(me, R.id.tv_exit_login);
        // Accepts the dialog whose text is given.
        confirm("您确定退出登录？");
        assertLoggedOut();
        assertTrue(me.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void sessionExpiredDialogLogsOutTheSameWay() {
        // the screens that get ret 2 call showParamExceptionDialog
        ResetPwdActivity screen = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        // Called directly, as a screen that receives ret 2 would call it.
        screen.showParamExceptionDialog();
        confirm("登录已失效，请重新登录");
        assertLoggedOut();
        assertTrue(screen.isFinishing());
    }
}
