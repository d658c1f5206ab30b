/*
 * Shows a labelled rating row: a key text, a bar split in two by the rating, and the rating
 * printed as text. Each constructor runs initView, so the bound view fields exist before any
 * setter is called.
 */
package com.cyreto.tourguide.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyreto.tourguide.R;

public class AppraiseView extends FrameLayout {
    @BindView(R.id.tv_key)
    TextView mTVKey;
    @BindView(R.id.tv_value)
    TextView mTVValue;
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.right)
    View right;

    public AppraiseView(Context context) {
        super(context);
        initView();
    }

    public AppraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AppraiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setBackgroundResource(R.color.text_black);
        // The layout is inflated without attaching and then added by hand. Binding uses that
        // inflated child as its source, so the fields point at this instance's own views.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_appraise, this, false);
        addView(view);
        ButterKnife.bind(this, view);
    }

    public void setText(String text) {
        mTVKey.setText(text);
    }

    public void setRatio(int resId, float ratio) {
        mTVKey.setText(resId);
        // Both halves get zero width and share the row by weight, ratio against 5 minus ratio. For
        // example, ratio 3.5 gives weights 3.5 and 1.5, so the left part takes 70% of the row.
        left.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, ratio));
        right.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 5f - ratio));
        // Concatenating with an empty string prints the float in Java's format, so a ratio of 4
        // shows as "4.0".
        mTVValue.setText(ratio + "");
    }
}
