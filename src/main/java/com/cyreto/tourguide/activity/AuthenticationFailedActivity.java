/*
 * Shows the failed-authentication screen: its resubmit button reopens registration and its back
 * key goes to login.
 */
package com.cyreto.tourguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.TitleView;

public class AuthenticationFailedActivity extends BaseActivity {

    @BindView(R.id.v_fitsSystemWindows)
    TitleView tvTitle;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_authentication_failed;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.back(this).title(R.string.regist).setBackground(R.color.bg);
    }

    //重新提交
    @OnClick(R.id.tv_resubmit)
    void resubmit(View view) {
        Intent intent = new Intent(this, RegistInfoActivity.class);
        startActivity(intent);
        // Finishing after the start keeps the user from coming back to this screen from
        // registration.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Login is started before super.onBackPressed closes this activity, so back opens login
        // instead of only closing.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        super.onBackPressed();
    }

}
