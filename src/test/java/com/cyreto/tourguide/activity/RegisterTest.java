/*
 * Tests the register screen reached from the login screen's title button. It covers sending an SMS
 * code, the code button's countdown, refusals from the server and local input checks. sendCode
 * reads the code the server stored for the phone, so registration can use the real code. Server
 * replies are awaited through toasts with waitFor. Checks made before any request are asserted
 * immediately after the click.
 */
package com.cyreto.tourguide.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cyreto.tourguide.Backend;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.help.SPHelp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.cyreto.tourguide.Backend.assertStarted;
import static com.cyreto.tourguide.Backend.lastToast;
import static com.cyreto.tourguide.Backend.nextStarted;
import static com.cyreto.tourguide.Backend.waitFor;
import static com.cyreto.tourguide.activity.AccountSteps.click;
import static com.cyreto.tourguide.activity.AccountSteps.fill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering (RegisterActivity) with an SMS code from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() {
        Backend.freshInstall();
    }

    /** Opens the register screen from the login screen's title button. */
    private RegisterActivity openRegister() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Checks that the title button started the register screen, then builds it from that same
        // intent.
        click(login, R.id.tv_right);
        Intent intent = nextStarted();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    /** Sends a code to the phone and returns it as the SMS brings it. */
    private String sendCode(RegisterActivity register, String phone) {
        fill(register, R.id.et_phone, phone);
        click(register, R.id.tv_get_verification);
        waitFor(() -> "验证码已发送，稍后请查看短信".equals(lastToast()));
        // The server's code is looked up by digits only, so spaces typed in the field are removed
        // first.
        return Backend.SERVER.smsCode(phone.replace(" ", ""));
    }

    @Test
    public void registerWithTheSmsCodeStoresTheLoginAndOpensRegistInfo() {
        RegisterActivity register = openRegister();
        // A phone typed with spaces is accepted; the stored phone below shows them removed.
        String code = sendCode(register, "139 0000 0101");
        fill(register, R.id.et_pwd, "abcd");
        // An existing seeded phone is used as the inviter.
        fill(register, R.id.et_invite_numb, "13800000000");
        fill(register, R.id.et_verification, code);
        click(register, R.id.tv_register);
        assertStarted(RegistInfoActivity.class);
        assertEquals("注册成功", lastToast());
        assertTrue(register.isFinishing());
        // A successful register stores the phone, uid and session locally, as a login would.
        assertEquals("13900000101", SPHelp.getPhone());
        assertFalse(SPHelp.getUid().isEmpty());
        assertFalse(SPHelp.getSid().isEmpty());
        // the new account logs in with its password and goes on to certification
        Backend.logIn("13900000101", "abcd");
        assertStarted(RegistInfoActivity.class);
    }

    @Test
    public void codeButtonCountsDown60sThenWorksAgain() {
        RegisterActivity register = openRegister();
        sendCode(register, "13900000102");
        TextView button = register.findViewById(R.id.tv_get_verification);
        // The button starts at 60 s and is not clickable while counting.
        assertEquals("获取验证码（60s）", button.getText().toString());
        assertFalse(button.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // After 30 s the count is in the 20s or 30s, which leaves room for timing slack around the
        // 30 s mark.
        assertTrue(button.getText().toString().matches("获取验证码（[23]\\ds）"));
        assertFalse(button.isClickable());
        // 30 + 32 = 62 s has passed, which is past the 60 s count, so the text resets and the
        // button works again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32));
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isClickable());
    }

    @Test
    public void wrongCodeOrKnownPhoneIsRefusedByTheServer() {
        RegisterActivity register = openRegister();
        String code = sendCode(register, "13900000103");
        fill(register, R.id.et_pwd, "abcd");
        // Picks a code that cannot match the real one: 1111 if the real code is 0000, otherwise
        // 0000.
        fill(register, R.id.et_verification, code.equals("0000") ? "1111" : "0000");
        click(register, R.id.tv_register);
        waitFor(() -> "验证码错误".equals(lastToast()));

        fill(register, R.id.et_phone, "13800000000");
        click(register, R.id.tv_get_verification);
        waitFor(() -> "该手机号已注册".equals(lastToast()));
        // The refused send does not start the countdown, so the button stays usable.
        assertTrue(((TextView) register.findViewById(R.id.tv_get_verification)).isClickable());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void invalidInputIsRefusedBeforeAnyRequest() {
        RegisterActivity register = openRegister();
        fill(register, R.id.et_phone, "1234567");
        click(register, R.id.tv_get_verification);
        // The same bad phone gets a different message from the code button than from the register
        // button.
        assertEquals("请输入正确手机号", lastToast());
        click(register, R.id.tv_register);
        assertEquals("请输入合法手机号", lastToast());
        fill(register, R.id.et_phone, "13900000104");
        // Password length must be 4 to 20, so three characters is refused.
        fill(register, R.id.et_pwd, "abc");
        click(register, R.id.tv_register);
        assertEquals("请输入4-20位有效密码", lastToast());
        fill(register, R.id.et_pwd, "abcd");
        fill(register, R.id.et_verification, "123");
        click(register, R.id.tv_register);
        assertEquals("请输入4位有效验证码", lastToast());
        // No code was ever stored for this phone, which shows that these checks refused the input
        // before any request was sent.
        assertNull(Backend.SERVER.smsCode("13900000104"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
