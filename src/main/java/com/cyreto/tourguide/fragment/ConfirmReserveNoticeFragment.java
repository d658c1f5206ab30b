/*
 * Shows the booking notice page in a Tencent SDK WebView placed inside a scroll view. init sets
 * the activity window to translucent format, then initView loads a fixed address, enables
 * JavaScript and installs a client that keeps navigation inside the view.
 */
package com.cyreto.tourguide.fragment;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.cyreto.tourguide.R;

/**
 * Description ：预订须知
 */

public class ConfirmReserveNoticeFragment extends BaseReleaseFragment {
    @BindView(R.id.v_view)
    ScrollView scrollView;
    @BindView(R.id.tbsContent)
    WebView tbsContent;
    private String url = "https://www.travel-app.example/ordernotice";


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_confirm_reserve_notice;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        initView();
    }

    void initView() {
        tbsContent.loadUrl(url);
        tbsContent.getSettings().setJavaScriptEnabled(true);//设置使够executejs方法可用
        // Returning true after loading the link in the same view stops it from being handed to an
        // outside browser.
        tbsContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public View getScrollableView() {
        return scrollView;
    }
}
