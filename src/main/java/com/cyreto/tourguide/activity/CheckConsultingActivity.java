/*
 * Displays one answered consultation entirely from intent extras: avatar through ImageLoader,
 * name, time and reply text, with the location line hidden.
 */
package com.cyreto.tourguide.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.utils.DisplayOptions;
import com.cyreto.tourguide.views.TitleView;

/**
 * 已回复咨询查看
 */
public class CheckConsultingActivity extends BaseActivity {
    @BindView(R.id.v_fitsSystemWindows)
    TitleView mTVTitle;
    @BindView(R.id.iv_image)
    ImageView mIVHead;
    @BindView(R.id.tv_name)
    TextView mTVName;
    @BindView(R.id.tv_time)
    TextView mTVTime;
    @BindView(R.id.tv_location)
    TextView mTVLocation;
    @BindView(R.id.et_reply_content)
    TextView mETReplyContent;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_check_consulting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTVTitle.back(this)
                .title(R.string.view_replyed)
                .setBackground(R.color.bg);

        // Expects extras with the keys imageUrl, name, time and content. A missing key yields
        // null, and an intent without extras makes bundle null.
        Bundle bundle = getIntent().getExtras();
        ImageLoader.getInstance().displayImage(bundle.getString("imageUrl"), mIVHead, DisplayOptions.DEFAULT);
        mTVName.setText(bundle.getString("name"));
        mTVTime.setText(bundle.getString("time"));
        // The location row is always hidden on this screen.
        mTVLocation.setVisibility(View.GONE);
        mETReplyContent.setText(bundle.getString("content"));
    }
}
