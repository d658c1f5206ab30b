/*
 * Tests the change-password screen for a freshly registered account. change fills the old, new and
 * repeated password fields and taps confirm. Local checks are read at once from the toast, while
 * server answers are awaited. Success is proven by the old password failing and the new one
 * logging in.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.Backend;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.help.SPHelp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.cyreto.tourguide.Backend.assertStarted;
import static com.cyreto.tourguide.Backend.lastToast;
import static com.cyreto.tourguide.Backend.waitFor;
import static com.cyreto.tourguide.activity.AccountSteps.click;
import static com.cyreto.tourguide.activity.AccountSteps.fill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Changing the password (ResetPwdActivity) of the logged-in guide. The screen opens from the Me
 * screen's row; here it is started directly.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPwdTest {

    @Before
    public void setUp() {
        Backend.freshInstall();
    }

    private ResetPwdActivity change(String old, String new1, String new2) {
        // A new screen is built for each call so earlier input does not carry over. It is returned
        // so callers can check whether it finished.
        ResetPwdActivity screen = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        fill(screen, R.id.et_old_pwd, old);
        fill(screen, R.id.et_new_pwd, new1);
        fill(screen, R.id.et_pwd, new2);
        click(screen, R.id.tv_confirm);
        return screen;
    }

    @Test
    public void changedPasswordLogsIn() {
        AccountSteps.register("13900000301", "oldpwd");
        ResetPwdActivity screen = change("oldpwd", "newpwd", "newpwd");
        waitFor(() -> "修改密码成功".equals(lastToast()));
        assertTrue(screen.isFinishing());
        Backend.logIn("13900000301", "oldpwd");
        waitFor(() -> "密码错误".equals(lastToast()));
        Backend.logIn("13900000301", "newpwd");
        assertStarted(RegistInfoActivity.class);
    }

    @Test
    public void inputIsCheckedAndTheServerChecksTheOldPasswordAndSession() {
        AccountSteps.register("13900000302", "oldpwd");
        change("old", "newpwd", "newpwd");
        // Each of these three checks is local: an old password under 6 characters, a new one under
        // 6, then a mismatched repeat.
        assertEquals("请输入6-20位原密码", lastToast());
        change("oldpwd", "new", "new");
        assertEquals("请输入6-20位有效新密码", lastToast());
        change("oldpwd", "newpwd", "newpwd2");
        assertEquals("两次密码输入不一致", lastToast());
        ResetPwdActivity screen = change("wrongpwd", "newpwd", "newpwd");
        waitFor(() -> "原密码错误".equals(lastToast()));
        // A wrong old password keeps the screen open so it can be corrected.
        assertFalse(screen.isFinishing());
        // a stale session is answered with ret 2; this screen shows the server's message
        SPHelp.setSid("stale");
        change("oldpwd", "newpwd", "newpwd");
        waitFor(() -> "登录已失效，请重新登录".equals(lastToast()));
        // The stale-session attempt changed nothing, so the old password still logs in.
        Backend.logIn("13900000302", "oldpwd");
        assertStarted(RegistInfoActivity.class);
    }
}
