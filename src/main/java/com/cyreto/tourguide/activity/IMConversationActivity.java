/*
 * Shows a conversation screen with a back control, whose title bar text comes from the "title"
 * query parameter of the data URI in the launching intent.
 */
package com.cyreto.tourguide.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.TitleView;

public class IMConversationActivity extends BaseActivity {
    @BindView(R.id.v_fitsSystemWindows)
    TitleView v_fitsSystemWindows;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_im_conversation;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The intent must carry a data URI; if the URI has no "title" parameter, the title is
        // null.
        String title = getIntent().getData().getQueryParameter("title");
        v_fitsSystemWindows.back(this).title(title);
    }

}
