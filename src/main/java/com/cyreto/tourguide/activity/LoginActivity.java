/*
 * Login screen that checks a phone number and password, sends them to the server and routes the
 * user by the account status in the reply. A successful reply is stored in sUserInfo, and its uid,
 * phone and sid are saved through SPHelp. Several JSON string fields are then parsed into objects
 * on that same user record. Status 0 goes on to fetch a messaging token with the saved uid and sid
 * before opening the main screen; statuses 1 to 3 open the registration, review or
 * failed-authentication screens.
 */
package com.cyreto.tourguide.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.help.GsonHelp;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.Bank;
import com.cyreto.tourguide.models.CarInfo;
import com.cyreto.tourguide.models.Score;
import com.cyreto.tourguide.models.UserInfo;
import com.cyreto.tourguide.models.UserInfoModel;
import com.cyreto.tourguide.models.UserTokenModel;
import com.cyreto.tourguide.utils.NumberUtils;
import com.cyreto.tourguide.utils.Utils;
import com.cyreto.tourguide.views.TitleView;

import java.util.List;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.v_fitsSystemWindows)
    TitleView mTVTitle;

    @BindView(R.id.et_phone)
    EditText mETPhone;
    @BindView(R.id.et_pwd)
    EditText mETPwd;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTVTitle.noBack()
                .title(R.string.login)
                .tvRight(R.string.regist, registerListener)
                .setTextColor(Color.WHITE, Color.WHITE)
                .setBackground(R.color.transparent);
        // Prefills the phone number that saveUserInfo stored on the last successful login.
        mETPhone.setText(SPHelp.getPhone());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Opens registration from the right-hand text of the title bar.
     */
    View.OnClickListener registerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
        }
    };

    @Override
    public void onBackPressed() {
        exit();
    }

    @OnClick(R.id.tv_login)
    void login(View view) {
        // Trims the ends and removes inner spaces, so " 12 34 " becomes "1234"; the password gets
        // the same cleaning.
        String phone = mETPhone.getText().toString().trim().replace(" ", "");
        String pwd = mETPwd.getText().toString().trim().replace(" ", "");
        if (! validateInput(phone, pwd)) return;

        // Both handleLogin and handleLoginError dismiss this indicator, so either outcome of the
        // request closes it.
        showProgress();
        TourGuideAPI.login(phone, pwd).compose(this.<UserInfoModel>rxDestroy())//绑定生命周期
                .subscribe(
                        this::handleLogin,
                        this::handleLoginError
                );
    }

    void handleLogin(UserInfoModel model) {
        dismissProgress();

        if (model.isOK()) {
            sUserInfo = model.getData();

            // Must run before the status switch, because case 0 reads the uid and sid back from
            // SPHelp to request the token.
            saveUserInfo(sUserInfo);
            // Each JSON-string field is parsed only when it is non-empty; an empty field leaves
            // the matching object unset.
            if (!TextUtils.isEmpty(sUserInfo.getVerify())) {
                UserInfo.Verify verify = GsonHelp.getJsonObj(model.getData().getVerify(), UserInfo.Verify.class);
                sUserInfo.setVf(verify);
            }

            if (!TextUtils.isEmpty(sUserInfo.getBank())) {
                List<Bank> banks = GsonHelp.getJsonArray(model.getData().getBank(), Bank[].class);
                sUserInfo.setBanks(banks);
            }

            if (!TextUtils.isEmpty(sUserInfo.getFengcai())) {
                List<String> fengcai = GsonHelp.getJsonArray(model.getData().getFengcai(), String[].class);
                sUserInfo.setFengcais(fengcai);
            }

            if (!TextUtils.isEmpty(sUserInfo.getCar_info())) {
                CarInfo carInfo = GsonHelp.getJsonObj(model.getData().getCar_info(), CarInfo.class);
                sUserInfo.setCar_infos(carInfo);
            }

            if(!TextUtils.isEmpty(sUserInfo.getComment())){
                Score score = GsonHelp.getJsonObj(model.getData().getComment(),Score.class);
                // A comment string that parses to null leaves the score unset.
                if(score != null){
                    sUserInfo.setScore(score);
                }
            }

            // The status decides the next screen. Only status 0 stays on this screen to fetch the
            // token, and any value outside 0 to 3 shows an invalid-user message.
            switch (sUserInfo.getUserStatus()) {
                case 0://登录成功
                    TourGuideAPI.getRongyunToken(SPHelp.getUid(), "1", SPHelp.getSid())
                            .compose(this.<UserTokenModel>rxDestroy())//绑定生命周期
                            .subscribe(
                                    this::handleRongyunToken,
                                    this::handleRongyunError
                            );
                    break;
                case 1:
                    startActivity(new Intent(LoginActivity.this, RegistInfoActivity.class));
                    break;
                case 2:
                    startActivity(new Intent(LoginActivity.this, ReviewingActivity.class));
                    break;
                case 3:
                    startActivity(new Intent(LoginActivity.this, AuthenticationFailedActivity.class));
                    break;
                default:
                    toast("非法用户");
                    break;
            }
        } else {
            toast(model.getMsg());
        }
    }

    void handleRongyunToken(UserTokenModel model) {
        // A reply that is not OK still opens the main screen; only saving the token is skipped.
        if (model.isOK()) {
            SPHelp.setRongYunToken(model.getData().getToken());
        }

        toast("登录成功");
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
    }

    /**
     * A failed token fetch does not block login: the user is still told login succeeded and is
     * sent to the main screen.
     */
    final void handleRongyunError(Throwable e) {
        L.e(e.getMessage());
        toast("登录成功");
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        e.printStackTrace();
    }

    /**
     * Errors from the login request end here; the user stays on this screen and can retry.
     */
    void handleLoginError(Throwable e) {
        dismissProgress();
        toast("网络错误");
        e.printStackTrace();
    }

    private void saveUserInfo(UserInfo info) {
        // 保存用户登录信息
        SPHelp.setUid(info.getId() + "");
        SPHelp.setPhone(info.getPhone());
        Utils.syso("----设置phone" + info.getPhone());
        SPHelp.setSid(info.getSid());
    }

    @OnClick(R.id.tv_forget_pwd)
    void forgetPwd(View v) {
        startActivity(new Intent(this, ForgetPwdActivity.class));
    }

    private boolean validateInput(String phone, String pwd) {
        // The phone is checked first, so an invalid phone hides any password problem.
        if (!NumberUtils.isMobileNO(phone)) {
            toast("请输入合法手机号");
            return false;
        }
        // Rejects passwords shorter than four characters: "123" fails and "1234" passes.
        if (TextUtils.isEmpty(pwd) || pwd.length() < 4) {
            toast("请输入4-20位有效密码");
            return false;
        }
        return true;
    }

}
