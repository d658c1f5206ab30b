package com.cyreto.tourguide.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.tourguide.R;

/**
 * Footer of a paged list: a progress bar while the next page loads, a text when there is no more
 * (empty), or a failure text that retries on click. PageHelper switches it; the adapter shows it
 * through setFooter. The fields are filled by PageLoadingView_ViewBinding.
 */
public class PageLoadingView extends FrameLayout {
    View v_progress;
    TextView tv_empty;
    TextView tv_failed;

    public PageLoadingView(Context context) {
        super(context);
        initView();
    }

    public PageLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PageLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // A footer row in a RecyclerView spans the full width.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_page_loading, this, false);
        addView(view);
        ButterKnife.bind(this, view);
    }

    /**
     * 正在加载下一页
     */
    public void loading() {
        v_progress.setVisibility(VISIBLE);
        tv_empty.setVisibility(GONE);
        tv_failed.setVisibility(GONE);
    }

    /**
     * 没有更多数据
     */
    public void empty(String text) {
        v_progress.setVisibility(GONE);
        tv_empty.setText(text);
        tv_empty.setVisibility(VISIBLE);
        tv_failed.setVisibility(GONE);
    }

    /**
     * 加载失败，点击tv_failed重试
     */
    public void failed(String text, OnClickListener retry) {
        v_progress.setVisibility(GONE);
        tv_empty.setVisibility(GONE);
        tv_failed.setText(text);
        tv_failed.setOnClickListener(retry);
        tv_failed.setVisibility(VISIBLE);
    }
}
