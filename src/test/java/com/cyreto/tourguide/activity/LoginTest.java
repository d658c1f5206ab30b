/*
 * Tests for logging in through Backend.logIn. A valid login stores uid, phone, session id and IM
 * token and opens MainActivity. Bad input is stopped before any request, and a wrong password
 * shows the server's toast.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.Backend;
import com.cyreto.tourguide.help.SPHelp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.cyreto.tourguide.Backend.assertStarted;
import static com.cyreto.tourguide.Backend.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Logging in (LoginActivity) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        Backend.freshInstall();
    }

    @Test
    public void loginStoresTheSessionAndOpensMain() {
        // Spaces in the phone are dropped: "138 0000 0000" is stored as 13800000000.
        Backend.logIn("138 0000 0000", "123456");
        assertStarted(MainActivity.class);
        assertEquals("登录成功", lastToast());
        assertEquals("1", SPHelp.getUid());
        assertEquals("13800000000", SPHelp.getPhone());
        assertFalse(SPHelp.getSid().isEmpty());
        assertFalse(SPHelp.getRongYunToken().isEmpty());
    }

    @Test
    public void invalidInputIsRefusedBeforeAnyRequest() {
        // Five digits fail the phone check and three characters fail the 4-to-20 length check.
        // Nothing is started and no session id is stored.
        Backend.logIn("12345", "123456");
        assertEquals("请输入合法手机号", lastToast());
        Backend.logIn("13800000000", "123");
        assertEquals("请输入4-20位有效密码", lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", SPHelp.getSid());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        Backend.logIn("13800000000", "654321");
        // A wrong password needs the server's reply, so the toast is awaited rather than read at
        // once.
        Backend.waitFor(() -> "密码错误".equals(lastToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
