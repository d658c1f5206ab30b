/*
 * A white FrameLayout around an inflated status layout; loading, empty and failed each make this
 * view visible and show exactly one of the progress bar, empty text and failure group. success
 * hides the whole view, and because the other three set VISIBLE first, any state can follow it.
 */
package com.cyreto.tourguide.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.tourguide.R;

/**
 * Full-page status overlay over a list: loading, empty (with a text) or failed (with a text and a
 * retry click). PageHelper switches it; success() hides it so the list shows.
 * The fields are filled by ContentStatusView_ViewBinding.
 */
public class ContentStatusView extends FrameLayout {
    ProgressBar v_progress;
    TextView tv_empty;
    ViewGroup vg_failed;
    TextView tv_failed;
    View v_failed;

    public ContentStatusView(Context context) {
        super(context);
        initView();
    }

    public ContentStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ContentStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setBackgroundColor(Color.WHITE);
        // Inflating with this as parent but not attaching gives the layout root its layout params;
        // addView then attaches it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_content_status, this, false);
        addView(view);
        ButterKnife.bind(this, view);
    }

    /**
     * 加载中：只显示进度条
     */
    public void loading() {
        setVisibility(VISIBLE);
        v_progress.setVisibility(VISIBLE);
        tv_empty.setVisibility(GONE);
        vg_failed.setVisibility(GONE);
    }

    /**
     * 无数据：显示提示文字
     */
    public void empty(String text) {
        setVisibility(VISIBLE);
        v_progress.setVisibility(GONE);
        tv_empty.setText(text);
        tv_empty.setVisibility(VISIBLE);
        vg_failed.setVisibility(GONE);
    }

    /**
     * 加载失败：显示失败原因，点击v_failed重试
     */
    public void failed(String text, OnClickListener retry) {
        setVisibility(VISIBLE);
        v_progress.setVisibility(GONE);
        tv_empty.setVisibility(GONE);
        tv_failed.setText(text);
        // The retry listener is set on each failure, replacing the previous one.
        v_failed.setOnClickListener(retry);
        vg_failed.setVisibility(VISIBLE);
    }

    /**
     * 加载成功：隐藏整个状态页
     */
    public void success() {
        // Only the outer view is hidden; child visibilities stay as they were until the next state
        // call resets them.
        setVisibility(GONE);
    }
}
