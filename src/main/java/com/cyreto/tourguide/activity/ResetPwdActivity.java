/*
 * Changes the signed-in user's password. confirm reads the old, new and repeated passwords and
 * strips their spaces. It calls TourGuideAPI.resetPwd with the stored uid and sid only when
 * validateInput accepts them. A successful reply shows a toast and closes the screen, a failed
 * reply shows the server's message, and a request error shows a network-error toast.
 */
package com.cyreto.tourguide.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.BaseModel;
import com.cyreto.tourguide.views.TitleView;

public class ResetPwdActivity extends BaseActivity {


    @BindView(R.id.et_old_pwd) EditText mETOldPwd;
    @BindView(R.id.et_new_pwd) EditText mETNewPwd;
    @BindView(R.id.et_pwd) EditText mETPwd;
    @BindView(R.id.v_fitsSystemWindows) TitleView mTVTitle;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTVTitle.back(this).title(R.string.change_password);
    }

    @OnClick(R.id.tv_confirm)
    void confirm(View v) {
        // trim followed by replace drops every space, inner ones included: " ab c123 " becomes
        // "abc123", six characters, which passes the length check.
        String old = mETOldPwd.getText().toString().trim().replace(" ", "");
        String new_ = mETNewPwd.getText().toString().trim().replace(" ","");
        String pwd = mETPwd.getText().toString().trim().replace(" ","");
        if (validateInput(old, new_, pwd)) {
            showProgress();
            TourGuideAPI.resetPwd(SPHelp.getUid(), SPHelp.getSid(), old, new_, pwd)
                    .compose(this. <BaseModel>rxDestroy())
                    .subscribe(this::handleResetPwdResult, this::handleResetPwdError);
        }
    }

    void handleResetPwdResult(BaseModel model) {
        dismissProgress();
        if (model.isOK()) {
            toast("修改密码成功");
            finish();
        } else {
            toast(model.getMsg());
        }
    }

    void handleResetPwdError(Throwable throwable) {
        dismissProgress();
        toast("网络错误");
    }

    /**
     * The checks run in order and stop at the first failure, which shows a single toast. For
     * example, an old password under 6 characters is reported even when the two new passwords also
     * differ.
     */
    private boolean validateInput(String old, String new_, String pwd) {
        boolean valid = false;
        if (TextUtils.isEmpty(old) || old.length() < 6) {
            toast("请输入6-20位原密码");
        } else if(TextUtils.isEmpty(new_) || new_.length() < 6) {
            toast("请输入6-20位有效新密码");
        } else if(!new_.equals(pwd)) {
            toast("两次密码输入不一致");
        } else {
            valid = true;
        }
        return valid;
    }

}
