/*
 * Handles phone-number sign-up. Requesting an SMS code disables the code button, and a successful
 * request starts a 60-second countdown driven by countdownHandler before the button is usable
 * again. Registering reads the four inputs with spaces removed, validates them locally and sends
 * them to TourGuideAPI. On success it saves the returned uid, phone and sid in SPHelp and opens
 * RegistInfoActivity.
 */
package com.cyreto.tourguide.activity;

import android.content.Intent;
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
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.Test;
import com.cyreto.tourguide.models.UserInfo;
import com.cyreto.tourguide.models.UserInfoModel;
import com.cyreto.tourguide.utils.NumberUtils;
import com.cyreto.tourguide.views.TitleView;

public class RegisterActivity extends BaseActivity {

  @BindView(R.id.v_fitsSystemWindows)
  TitleView mTVTitle;
  @BindView(R.id.et_phone)
  EditText mETPhone;
  @BindView(R.id.et_pwd)
  EditText mETPwd;
  @BindView(R.id.et_invite_numb)
  EditText invite_numb;
  @BindView(R.id.et_verification)
  EditText mETVerification;
  @BindView(R.id.tv_get_verification)
  TextView mTVGetVerification;
  @BindView(R.id.agreement)
  TextView agreement;

  @Override protected int getLayoutID() {
    return R.layout.activity_regist;
  }

  /**
   * The agreement link gets its listener here instead of through the generated binding. It opens
   * ServiceStandardActivity with the boolean extra fromregist set to true.
   */
  @Override protected void init(Bundle savedInstanceState) {
    mTVTitle.back(this)
        .title(R.string.regist);
    agreement.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(RegisterActivity.this, ServiceStandardActivity.class);
        intent.putExtra("fromregist", true);
        startActivity(intent);
      }
    });

  }

  /**
   * Spaces anywhere in the number are removed before the check, so a number typed in spaced digit
   * groups is checked and sent without them. The button is made unclickable before the request so
   * it cannot be sent twice; the result or error handler makes it clickable again on failure.
   */
  @OnClick(R.id.tv_get_verification) void getVerification(View view) {
    String phone = mETPhone.getText()
        .toString()
        .trim()
        .replace(" ", "");
    if (NumberUtils.isMobileNO(phone)) {
      mTVGetVerification.setClickable(false);
      TourGuideAPI.sendCaptcha(phone, 0)
          .compose(rxDestroy())
          .subscribe(this::handleCaptchaResult,
              this::handleCaptchaError);
    } else {
      toast("请输入正确手机号");
    }
  }

  /**
   * Only an OK response starts the countdown. Otherwise the server message is shown and the
   * button's text, colour and clickability are restored.
   */
  void handleCaptchaResult(Test test) {
    if (test.isOK()) {
      L.e(test.getData() + "");
      toast("验证码已发送，稍后请查看短信");
      countdownHandler.sendEmptyMessage(0);
    } else {
      toast(test.getMsg());
      mTVGetVerification.setClickable(true);
      mTVGetVerification.setText(getResources().getString(R.string.get_verification_code));
      mTVGetVerification.setTextColor(Color.BLACK);
    }
  }

  final void handleCaptchaError(Throwable throwable) {
    mTVGetVerification.setClickable(true);
    throwable.printStackTrace();
    toast("网络错误");
  }

  /**
   * remainingSeconds lives in the callback, so it persists between messages. Each message with a
   * positive count shows it, decrements it and reposts itself one second later. Starting from 60,
   * the labels run from 60s down to 1s, and the 61st message, about 60 seconds in, resets the
   * count to 60 and re-enables the button.
   */
  Handler countdownHandler = new Handler(new Handler.Callback() {

    int remainingSeconds = 60;

    @Override public boolean handleMessage(Message msg) {
      if (remainingSeconds > 0) {
        mTVGetVerification.setText(getResources().getString(R.string.get_verification_code) + "（" + remainingSeconds + "s）");
        mTVGetVerification.setTextColor(Color.GRAY);
        remainingSeconds--;
        countdownHandler.sendEmptyMessageDelayed(0, 1000);
      } else {
        remainingSeconds = 60;
        mTVGetVerification.setClickable(true);
        mTVGetVerification.setText(getResources().getString(R.string.get_verification_code));
        mTVGetVerification.setTextColor(Color.BLACK);
      }

      // Returning false lets the Handler's own handleMessage run as well, which does nothing for a
      // plain Handler.
      return false;
    }
  });

  @OnClick(R.id.tv_register) void regist(View view) {
    String phone = mETPhone.getText()
        .toString()
        .trim()
        .replace(" ", "");
    String pwd = mETPwd.getText()
        .toString()
        .trim()
        .replace(" ", "");
    String invite = invite_numb.getText()
            .toString()
            .trim()
            .replace(" ", "");
    String captcha = mETVerification.getText()
        .toString()
        .trim()
        .replace(" ", "");
    if (validateInput(phone, pwd, captcha)) {
      showProgress();
      // The invite code is not validated and may be an empty string.
      TourGuideAPI.regist(captcha, phone, pwd,invite)
          .compose(rxDestroy())
          .subscribe(this::handleRegistResult,
              this::handleRegistError);
    }
  }

  /**
   * The uid is stored as a string built from the numeric id. Because the activity finishes after
   * starting RegistInfoActivity, Back does not return to this form.
   */
  void handleRegistResult(UserInfoModel model) {
    dismissProgress();
    if (model.isOK()) {
      toast("注册成功");
      UserInfo userInfo = model.getData();
      SPHelp.setUid(userInfo.getId() + "");
      SPHelp.setPhone(userInfo.getPhone());
      SPHelp.setSid( userInfo.getSid());
      startActivity(new Intent(this, RegistInfoActivity.class));
      finish();
    } else {
      toast(model.getMsg());
    }
  }

  void handleRegistError(Throwable throwable) {
    dismissProgress();
    toast("网络错误");
    throwable.printStackTrace();
  }

  /**
   * Closes this screen without starting another one.
   */
  @OnClick(R.id.tv_registered_login) void toLogin(View view) {
    finish();
  }

  /**
   * Checks run in order, and only the first failure is reported. The phone must pass isMobileNO,
   * the password must be non-empty with at least 4 characters, and the captcha must be exactly 4
   * characters long. For example, pwd "abcd" with captcha "123" shows the captcha message and
   * returns false.
   */
  private boolean validateInput(String phone, String pwd, String captcha) {
    boolean result = false;
    if (!NumberUtils.isMobileNO(phone)) {
      toast("请输入合法手机号");
    } else if (!(TextUtils.isEmpty(pwd) || pwd.length() < 4)) {
      if (!TextUtils.isEmpty(captcha) && captcha.length() == 4) {
        result = true;
      } else {
        toast("请输入4位有效验证码");
      }
    } else {
      toast("请输入4-20位有效密码");
    }
    return result;
  }
}
