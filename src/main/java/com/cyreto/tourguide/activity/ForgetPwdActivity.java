/*
 * Resets a forgotten password using the phone number and an SMS code. The code button checks the
 * phone number and requests a code. On success the button is disabled and countdownHandler posts
 * to itself once a second to show the remaining time, then restores the button at zero. The update
 * button validates all four inputs, shows progress and calls forgetPwd. Its handlers dismiss the
 * progress and either close the screen or toast the server message.
 */
package com.cyreto.tourguide.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.BaseModel;
import com.cyreto.tourguide.models.Test;
import com.cyreto.tourguide.utils.NumberUtils;
import com.cyreto.tourguide.views.TitleView;

public class ForgetPwdActivity extends BaseActivity {
    @BindView(R.id.v_fitsSystemWindows)
    TitleView mTVTitle;
    @BindView(R.id.et_phone)
    EditText mETPhone;
    @BindView(R.id.et_new_pwd)
    EditText mETNewPwd;
    @BindView(R.id.et_pwd)
    EditText mETPwd;
    @BindView(R.id.et_verification)
    EditText mETVerification;

    @BindView(R.id.tv_get_ver)
    TextView mTVGetVerification;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTVTitle.back(this).title(R.string.back_pwd);
    }

    @OnClick(R.id.tv_get_ver)
    void getVerification(View view) {
        // Every space is removed, not only the ends, so a number typed in groups can still pass
        // isMobileNO.
        String phoneStr = mETPhone.getText().toString().trim().replace(" ", "");
        if (NumberUtils.isMobileNO(phoneStr)) {
            // Only a valid number reaches the server. Failures go to handleError, which toasts and
            // logs without changing the button.
            TourGuideAPI.sendCaptcha(phoneStr,1)
                    .compose(this.<Test>rxDestroy())
                    .subscribe(this::handleVerificationCode, this::handleError);
        } else {
            toast("请输入正确手机号");
        }
    }

    // counts down once per second until the code may be requested again
    Handler countdownHandler = new Handler(new Handler.Callback() {
        // The counter lives in the callback and persists across countdowns. It is reset to 60 only
        // when a countdown reaches zero.
        private int remainingSeconds = 60;

        // The handler is built on the thread that constructs the activity, so its messages run on
        // the UI thread and may update views.
        @Override
        public boolean handleMessage(Message msg) {
            // Worked run: the first message shows 60s and schedules the next one. After 1s is
            // shown the counter is 0, so the following message, about 60 seconds after the first,
            // restores the label, colour and clickability.
            if (remainingSeconds > 0) {
                mTVGetVerification.setText(getResources().getString(R.string.get_verification_code)
                        + "（" + remainingSeconds + "s）");
                mTVGetVerification.setTextColor(Color.GRAY);
                remainingSeconds--;
                // Each message handled while time remains schedules exactly one more, which keeps
                // the chain going until zero.
                countdownHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                remainingSeconds = 60;
                mTVGetVerification.setClickable(true);
                mTVGetVerification.setText(getResources().getString(R.string.get_verification_code));
                mTVGetVerification.setTextColor(Color.BLACK);
            }
            return false;
        }
    });

    void handleVerificationCode(Test test) {
        if (test.isOK()) {
            toast("验证码已发送，稍后请查看短信");
            // Clickability is turned off before the first tick, so no other code request can start
            // during the countdown.
            mTVGetVerification.setClickable(false);
            countdownHandler.sendEmptyMessage(0);
        } else {
            toast(test.getMsg());
            // On failure the button is reset to its idle look and made clickable again.
            mTVGetVerification.setClickable(true);
            mTVGetVerification.setText(getResources().getString(R.string.get_verification_code));
            mTVGetVerification.setTextColor(Color.BLACK);
        }
    }

    final void handleError(Throwable throwable) {
        toast("网络错误");
        throwable.printStackTrace();
    }

    @OnClick(R.id.tv_update)
    void confirmUpdatePwd(View view) {
        String phoneStr = mETPhone.getText().toString().trim().replace(" ", "");
        String newPwdStr = mETNewPwd.getText().toString().trim().replace(" ", "");
        String newPwd2Str = mETPwd.getText().toString().trim().replace(" ", "");
        String verificationStr = mETVerification.getText().toString().trim().replace(" ", "");

        // validateInput toasts the first problem it finds and returns false. For bad input nothing
        // is sent and no progress is shown.
        if (validateInput(phoneStr, newPwdStr, newPwd2Str, verificationStr)) {
            showProgress();

            TourGuideAPI.forgetPwd(phoneStr, verificationStr, newPwdStr, newPwd2Str)
                    .compose(this.<BaseModel>rxDestroy())
                    .subscribe(this::handleForgetPwdResult, this::handleForgetPwdError);
        }
    }

    /**
     * Both result paths dismiss the progress shown in confirmUpdatePwd, but only success closes
     * the screen.
     */
    void handleForgetPwdResult(BaseModel baseModel) {
        dismissProgress();
        if (baseModel.isOK()) {
            toast("修改密码成功");
            finish();
        } else {
            toast(baseModel.getMsg());
        }
    }

    void handleForgetPwdError(Throwable throwable) {
        dismissProgress();
        toast("网络错误");
    }

    /**
     * check account, password and verification code
     *
     * @param account      account
     * @param pwd          password
     * @param pwdAgain     password repeated
     * @param verification verification code
     * @return true if all inputs are valid
     */
    private boolean validateInput(String account, String pwd, String pwdAgain, String verification) {
        // The checks run in order and stop at the first failure: phone format, a password of at
        // least six characters, a matching repeat, then a code of exactly four characters. For
        // example, a valid phone with the password 12345 fails at the length check, and the match
        // is never tested.
        if (!(NumberUtils.isMobileNO(account))) {
            toast("请输入合法手机号");
            return false;
        }  else if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            toast("请输入6-20位有效密码");
            return false;
        } else if (!pwd.equals(pwdAgain)) {
            toast("两次密码输入不一致");
            return false;
        } else if (TextUtils.isEmpty(verification) || verification.length() != 4) {
            toast("请输入4位有效验证码");
            return false;
        }
        return true;
    }
}
