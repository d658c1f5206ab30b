/*
 * Screen shown after registration while the account is reviewed. Both the title's back action and
 * the system back key lead to LoginActivity.
 */
package com.cyreto.tourguide.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.TitleView;

public class ReviewingActivity extends BaseActivity {

    @BindView(R.id.v_fitsSystemWindows) TitleView tvTitle;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_reviewing;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.back(this, LoginActivity.class).title(R.string.regist).setBackground(R.color.bg);
    }

    /**
     * super.onBackPressed is not called, so the default finish does not happen here; the back key
     * only starts LoginActivity.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, LoginActivity.class));
    }

}
