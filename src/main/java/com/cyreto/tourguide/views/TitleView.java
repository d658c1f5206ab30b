/*
 * Provides a reusable title bar: it inflates the view_title layout into itself, binds its back
 * view, right icon, title text and two right-side text views through ButterKnife, and exposes
 * chainable setters that return this. Callers build it up with calls such as back, title and
 * tvRight. Every setter touches the bound fields, so they only work once initView has run, which
 * each constructor does before returning.
 */
package com.cyreto.tourguide.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyreto.tourguide.R;

public class TitleView extends FrameLayout {
    @BindView(R.id.v_back)
    View v_back;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_right_)
    TextView tv_right_;

    public TitleView(Context context) {
        super(context);
        initView();
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The layout is inflated without attaching and then added by hand, and binding runs last so
     * the finder searches the inflated root.
     */
    private void initView() {
        setBackgroundResource(android.R.color.white);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_title, this, false);
        addView(rootView);
        ButterKnife.bind(this, rootView);
    }

    // v_back点击关闭当前的Activity
    public TitleView back(Activity act) {
        // Each back overload replaces the single click listener on v_back, so the last call
        // decides what the button does.
        v_back.setOnClickListener(view -> {
            act.onBackPressed();
        });
        return this;
    }

    // v_back点击打开指定Class
    public TitleView back(Activity act, Class cls) {
        v_back.setOnClickListener(view -> {
            // Starts the given Activity class on top of the current one; the current Activity is
            // not finished here.
            act.startActivity(new Intent(act, cls));
        });
        return this;
    }

    /**
     * A colour resource id sets the whole bar's background; this overload sits beside
     * View.setBackground(Drawable) and does not replace it.
     */
    public TitleView setBackground(@ColorRes int res){
        setBackgroundResource(res);
        return this;
    }
    public TitleView setTextColor(@ColorInt int color){
        // Colours the title and the first right text; tv_right_ keeps its own colour, which is set
        // only through setRight2.
        tv_title.setTextColor(color);
        tv_right.setTextColor(color);
        return this;
    }
    public TitleView setTextColor(@ColorInt int title, @ColorInt int right){
        tv_title.setTextColor(title);
        tv_right.setTextColor(right);
        return this;
    }
    public TitleView setRightBackground(@DrawableRes int res){
        tv_right.setBackgroundResource(res);
        return this;
    }

    // v_back消失
    public TitleView noBack() {
        // INVISIBLE keeps v_back's space in the layout, so the title does not move over.
        v_back.setVisibility(INVISIBLE);
        return this;
    }

    public TitleView title(@StringRes int title) {
        tv_title.setText(title);
        return this;
    }

    public TitleView title(String title) {
        tv_title.setText(title);
        return this;
    }

    public TitleView ivRight(@DrawableRes int right, OnClickListener click) {
        iv_right.setImageResource(right);
        iv_right.setOnClickListener(click);
        return this;
    }

    public TitleView tvRight(@StringRes int right, OnClickListener click) {
        tv_right.setText(right);
        tv_right.setOnClickListener(click);
        return this;
    }

    public TitleView tvRight(String right, OnClickListener click) {
        tv_right.setText(right);
        tv_right.setOnClickListener(click);
        return this;
    }
    /**
     * Changes only the text, keeping the existing listener, and returns nothing, so it cannot be
     * chained.
     */
    public void setRightName(String name){
        tv_right.setText(name);
    }

    /**
     * Sets up the second right-hand text view in one call: text, background drawable, click
     * listener and text colour.
     */
    public TitleView setRight2(String name, @DrawableRes int resId, @ColorInt int color, OnClickListener click) {
        tv_right_.setText(name);
        tv_right_.setBackgroundResource(resId);
        tv_right_.setOnClickListener(click);
        tv_right_.setTextColor(color);
        return this;
    }

    public String getRightText() {
        return tv_right.getText().toString();
    }
}
