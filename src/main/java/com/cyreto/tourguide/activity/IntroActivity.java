/*
 * Shows four onboarding pages in a ViewPager, built in init from the four fragment classes.
 */
package com.cyreto.tourguide.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.adapter.FragmentAdapter;
import com.cyreto.tourguide.fragment.FirstFragment;
import com.cyreto.tourguide.fragment.FourthFragment;
import com.cyreto.tourguide.fragment.SecondFragment;
import com.cyreto.tourguide.fragment.ThirdFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次启动的引导页：四页左右滑动，最后一页的按钮关闭本页并打开登录。
 */
public class IntroActivity extends BaseActivity {
    @BindView(R.id.vp)
    ViewPager mVP;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_intro;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new FirstFragment());
        fragments.add(new SecondFragment());
        fragments.add(new ThirdFragment());
        fragments.add(new FourthFragment());
        // The list order here, First to Fourth, is the order handed to FragmentAdapter, which
        // receives the support fragment manager to host the pages.
        mVP.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
    }
}
