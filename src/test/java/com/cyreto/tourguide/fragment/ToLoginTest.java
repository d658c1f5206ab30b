/*
 * Exercises BaseFragment.to_login through a fragment hosted by IntroActivity. After a login, the
 * call shows a session-expired dialog. Confirming it clears the stored sid, starts LoginActivity
 * and finishes the host.
 */
package com.cyreto.tourguide.fragment;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cyreto.tourguide.Backend;
import com.cyreto.tourguide.activity.BaseActivity;
import com.cyreto.tourguide.activity.IntroActivity;
import com.cyreto.tourguide.activity.LoginActivity;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.models.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The forced logout that fragments show on a ret 2 reply (BaseFragment.to_login). */
@RunWith(RobolectricTestRunner.class)
public class ToLoginTest {

    /**
     * sUserInfo is static and outlives the test, so it is reset for tests that run later in the
     * same process.
     */
    @After
    public void tearDown() {
        // to_login leaves no user in memory; the next login would set one
        BaseActivity.sUserInfo = new UserInfo();
    }

    @Test
    public void sessionExpiredDialogLogsOutAndOpensLogin() {
        Backend.freshInstall();
        Backend.logIn("13800000000", "123456");
        // Consumes the MainActivity start from the login, so the nextStarted below returns the
        // start caused by the dialog.
        Backend.nextStarted();
        IntroActivity screen = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // The intro's first fragment serves only as a BaseFragment to call to_login on.
        BaseFragment fragment = (BaseFragment) screen.getSupportFragmentManager().getFragments().get(0);
        fragment.to_login();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("登录已失效，请重新登录", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent intent = Backend.nextStarted();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The logout leaves the stored sid as an empty string.
        assertEquals("", SPHelp.getSid());
        assertTrue(screen.isFinishing());
    }
}
