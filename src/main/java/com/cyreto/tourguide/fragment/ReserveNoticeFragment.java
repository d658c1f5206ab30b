/*
 * Shows a web page inside a release-flow screen. It sets the window to a translucent pixel format,
 * loads a fixed address in a WebView with JavaScript on, and keeps followed links inside that same
 * WebView. The bound plain view is what getScrollableView hands back to the base class.
 */
package com.cyreto.tourguide.fragment;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.cyreto.tourguide.R;

public class ReserveNoticeFragment extends BaseReleaseFragment {

    @BindView(R.id.tbsContent)
    WebView tbsContent;

    @BindView(R.id.v_view)
    View view;
    private String url = "https://www.travelhost.example/ordernotice";
    @Override
    protected int getLayoutID() {
        return R.layout.fragment_reserve_notice;
    }

    @Override
    public View getScrollableView() {
        // Returns the bound v_view rather than the WebView.
        return view;
    }
    @Override
    protected void init(View v, Bundle savedInstanceState) {
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        initView();
    }

    void initView(){
        tbsContent.loadUrl(url);
        tbsContent.getSettings().setJavaScriptEnabled(true);
        tbsContent.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the url here keeps any followed link in this
                // WebView instead of passing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }
}
