/*
 * A WebView that draws its own 10-pixel horizontal progress bar, fed by an attached
 * WebChromeClient subclass with page-load progress. The bar hides at 100 and reappears for later
 * loads. onScrollChanged moves the bar by the scroll offset so that it stays at the top edge of
 * the visible area. Zoom and the built-in zoom controls are enabled.
 */
package com.cyreto.tourguide.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebView;
import com.cyreto.tourguide.R;

public class ProgressWebView extends WebView {

    private ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The bar is created in code with the horizontal style, so setProgress takes values from 0
        // to 100.
        progressBar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                10));
        Drawable drawable = context.getResources().getDrawable(R.drawable.progress_bar_states);
        progressBar.setProgressDrawable(drawable);
        addView(progressBar);
        setWebChromeClient(new WebChromeClient());
        getSettings().setSupportZoom(true);// 设置可以支持缩放
        getSettings().setBuiltInZoomControls(true);// 设置出现缩放工具
    }

    public class WebChromeClient extends com.tencent.smtt.sdk.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // A progress of 100 hides the bar. Any lower value, as when a new page starts loading,
            // makes it visible again before the value is set.
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
            } else {
                if (progressBar.getVisibility() == GONE) progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Sets the bar's layout position to the new scroll offsets (l, t), so it follows the visible
     * top-left corner instead of scrolling away with the content.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
