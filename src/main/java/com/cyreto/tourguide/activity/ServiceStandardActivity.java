/*
 * Shows either the registration agreement or the guide notice page in the Tencent SDK WebView,
 * chosen by the boolean extra "fromregist". Links open inside the same view, and the back key
 * steps back through the page history before it leaves the screen.
 */
package com.cyreto.tourguide.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.TitleView;

public class ServiceStandardActivity extends BaseActivity{
    // The pages come from the server that the "tourguide.api" setting names, as TourGuideAPI does.
    private String criterionUrl = System.getProperty("tourguide.api", "https://www.guide-app.example/") + "criterion";
    /**
     * Both addresses use the same base with a different page name appended, e.g. the base plus
     * "registration".
     */
    private String registrationUrl = System.getProperty("tourguide.api", "https://www.guide-app.example/") + "registration";

    @BindView(R.id.tbsContent)
    WebView tbsContent;
    @BindView(R.id.v_fitsSystemWindows)
    TitleView mTitleView;
    private Boolean FROM_REGIST;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_service_standard;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A missing extra counts as false, so the guide notice page and its title are shown.
        FROM_REGIST = this.getIntent().getBooleanExtra("fromregist",false);
        mTitleView.back(this).title(FROM_REGIST?"注册协议":"导游须知");

        getWindow()
                .setFormat(PixelFormat.TRANSLUCENT);
        getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        loadPage();
    }

    void loadPage() {
        String url = FROM_REGIST? registrationUrl: criterionUrl;
        tbsContent.loadUrl(url);
        tbsContent.getSettings().setJavaScriptEnabled(true);
        tbsContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);//使用当前WebView处理跳转
                return true;//true表示此事件在此处被处理，不需要再广播
            }

        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back is consumed only while the page has history. Otherwise the activity handles it as
        // usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && tbsContent.canGoBack()) {
            tbsContent.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
