package com.cyreto.tourguide.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.activity.ProductReleaseActivity;

/**
 * Edits the Beizhu text of ProductReleaseActivity.sProduct and shows how many of 500 characters
 * remain.
 */
public class CostExplainFragment extends BaseReleaseFragment {
    @BindView(R.id.v_view)
    View view;
    @BindView(R.id.et_cost_explain)
    EditText et_cost_explain;
    @BindView(R.id.tv_hint)
    TextView tv_hint;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_cost_explain;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // Prefills only when a value exists, so an empty field keeps its layout hint.
        if (!TextUtils.isEmpty(ProductReleaseActivity.sProduct.getBeizhu()))
            et_cost_explain.setText(ProductReleaseActivity.sProduct.getBeizhu());

        // remaining characters out of 500, zero-padded to three digits
        int s = 500 - et_cost_explain.getText().length();
        String ss = "";
        // Example: 457 characters leave 43, shown as "043". 495 leave 5, shown as "005".
        if (s < 100 && s > 9) {
            ss = "0" + s;
        } else if (s < 10) {
            ss = "00" + s;
        } else {
            ss = "" + s;
        }
        tv_hint.setText(getString(R.string.remainder, ss));

        et_cost_explain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is written straight to the shared product, so it matches the field
                // after each keystroke.
                ProductReleaseActivity.sProduct.setBeizhu(s.toString());
                int s2 = 500 - et_cost_explain.getText().length();
                String ss2 = "";
                if (s2 < 100 && s2 > 9) {
                    ss2 = "0" + s2;
                } else if (s2 < 10) {
                    ss2 = "00" + s2;
                } else {
                    ss2 = "" + s2;
                }
                tv_hint.setText(getString(R.string.remainder, ss2));
            }
        });
    }

    @Override
    public View getScrollableView() {
        return view;
    }
}
