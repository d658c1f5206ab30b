/*
 * Shows the beizhu text of the static ReleaseActivity.product in a scrolling page and hands that
 * ScrollView to BaseReleaseFragment through getScrollableView. ReleaseActivity.product must be set
 * before init runs.
 */
package com.cyreto.tourguide.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.activity.ReleaseActivity;

public class ConfirmCostExplainFragment extends BaseReleaseFragment {

    @BindView(R.id.v_view)
    ScrollView v;
    @BindView(R.id.tv_cost_explain)
    TextView tv_cost_explain;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_confirm_cost_explain;
    }

    @Override
    protected void init(View v, Bundle savedInstanceState) {
        // A null or empty beizhu leaves the text view as the layout defines it.
        if(!TextUtils.isEmpty(ReleaseActivity.product.getBeizhu())){
            tv_cost_explain.setText(ReleaseActivity.product.getBeizhu());
        }
    }

    @Override
    public View getScrollableView() {
        return v;
    }


}
