/*
 * Edits the cost explanation, stored as beizhu on ProductReleaseActivity.sProduct, and shows how
 * many of 500 characters remain. init loads any saved text and shows the counter. It then attaches
 * a watcher that writes each edit straight back to sProduct and refreshes the counter, so the
 * product always holds the field's current text.
 */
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
        // The saved text is set before the watcher is attached, so loading it does not write back
        // to sProduct. An empty saved value leaves the field as the layout gives it.
        if (!TextUtils.isEmpty(ProductReleaseActivity.sProduct.getBeizhu()))
            et_cost_explain.setText(ProductReleaseActivity.sProduct.getBeizhu());

        // remaining characters out of 500, zero-padded to three digits
        int remaining = 500 - et_cost_explain.getText().length();
        String remainingText = "";
        // The count is padded to three digits. Example: 500 - 37 = 463 stays "463", 45 becomes
        // "045", and 7 becomes "007".
        if (remaining < 100 && remaining > 9) {
            remainingText = "0" + remaining;
        } else if (remaining < 10) {
            remainingText = "00" + remaining;
        } else {
            remainingText = "" + remaining;
        }
        tv_hint.setText(getString(R.string.remainder, remainingText));

        et_cost_explain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change is stored on sProduct at once.
                ProductReleaseActivity.sProduct.setBeizhu(s.toString());
                // Uses the same padding as init, recomputed from the field's current length.
                int remaining = 500 - et_cost_explain.getText().length();
                String remainingText = "";
                if (remaining < 100 && remaining > 9) {
                    remainingText = "0" + remaining;
                } else if (remaining < 10) {
                    remainingText = "00" + remaining;
                } else {
                    remainingText = "" + remaining;
                }
                tv_hint.setText(getString(R.string.remainder, remainingText));
            }
        });
    }

    /**
     * Returns the v_view container as this step's scrollable view.
     */
    @Override
    public View getScrollableView() {
        return view;
    }
}
