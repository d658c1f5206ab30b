/*
 * Tests for resetting a forgotten password. The screen is opened from the login screen's link, and
 * the SMS code is read back through Backend.SERVER.smsCode. fillPasswords fills the new password,
 * its repeat and the code, then presses update; AccountSteps supplies register, fill and click.
 * The second test enters one invalid field at a time to show which check runs first.
 */
package com.cyreto.tourguide.activity;

import android.content.Intent;

import com.cyreto.tourguide.Backend;
import com.cyreto.tourguide.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.cyreto.tourguide.Backend.assertStarted;
import static com.cyreto.tourguide.Backend.lastToast;
import static com.cyreto.tourguide.Backend.nextStarted;
import static com.cyreto.tourguide.Backend.waitFor;
import static com.cyreto.tourguide.activity.AccountSteps.click;
import static com.cyreto.tourguide.activity.AccountSteps.fill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Setting a forgotten password (ForgetPwdActivity) with an SMS code from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {

    @Before
    public void setUp() {
        Backend.freshInstall();
    }

    /** Opens the screen from the login screen's "忘记密码". */
    private ForgetPwdActivity openForgetPwd() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget_pwd);
        Intent intent = nextStarted();
        // The link must start ForgetPwdActivity; the same intent then builds that screen.
        assertEquals(ForgetPwdActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();
    }

    private void fillPasswords(ForgetPwdActivity screen, String pwd, String again, String code) {
        fill(screen, R.id.et_new_pwd, pwd);
        fill(screen, R.id.et_pwd, again);
        fill(screen, R.id.et_verification, code);
        click(screen, R.id.tv_update);
    }

    @Test
    public void newPasswordLogsInAndTheOldOneNoLonger() {
        AccountSteps.register("13900000201", "oldpwd");
        ForgetPwdActivity screen = openForgetPwd();
        fill(screen, R.id.et_phone, "13900000201");
        click(screen, R.id.tv_get_ver);
        waitFor(() -> "验证码已发送，稍后请查看短信".equals(lastToast()));
        // Once a code is sent, the get-code button is no longer clickable.
        assertFalse(screen.findViewById(R.id.tv_get_ver).isClickable());
        fillPasswords(screen, "newpwd", "newpwd", Backend.SERVER.smsCode("13900000201"));
        waitFor(() -> "修改密码成功".equals(lastToast()));
        assertTrue(screen.isFinishing());

        // The old password is refused with the server's message. The new one logs in, and a
        // just-registered account goes on to RegistInfoActivity.
        Backend.logIn("13900000201", "oldpwd");
        waitFor(() -> "密码错误".equals(lastToast()));
        Backend.logIn("13900000201", "newpwd");
        assertStarted(RegistInfoActivity.class);
    }

    @Test
    public void inputIsCheckedInOrderAndAWrongCodeIsRefused() {
        ForgetPwdActivity screen = openForgetPwd();
        fill(screen, R.id.et_phone, "13900000299");
        click(screen, R.id.tv_get_ver);
        // A phone with no account is refused as soon as a code is requested.
        waitFor(() -> "该手机号未注册".equals(lastToast()));

        // Each step corrects the field that failed before, so the toasts show the order of the
        // checks: phone, password length (6 to 20; "12345" has 5), match, then code length (4;
        // "12345" has 5).
        fill(screen, R.id.et_phone, "1390000");
        fillPasswords(screen, "123456", "123456", "1234");
        // These checks run before any request, so the toast is read at once without waiting.
        assertEquals("请输入合法手机号", lastToast());
        fill(screen, R.id.et_phone, "13800000001");
        fillPasswords(screen, "12345", "12345", "1234");
        assertEquals("请输入6-20位有效密码", lastToast());
        fillPasswords(screen, "123456", "1234567", "1234");
        assertEquals("两次密码输入不一致", lastToast());
        fillPasswords(screen, "123456", "123456", "12345");
        assertEquals("请输入4位有效验证码", lastToast());
        // no code was sent to this phone, so none is right
        fillPasswords(screen, "654321", "654321", "1234");
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertFalse(screen.isFinishing());
    }
}
