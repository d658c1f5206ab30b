/*
 * Stacks a BannerViewPager filling the view with a horizontal dot row pinned bottom-centre.
 * setImagesUrl gives the pager a factory that loads each URL into a centre-cropped ImageView and
 * rebuilds one dot per image, and the page-change listener handed to the pager recolours the dots.
 */
package com.cyreto.tourguide.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyreto.tourguide.utils.DisplayOptions;

import java.util.List;

/**
 * 图片轮播：自动滚动的BannerViewPager加底部圆点指示器（GuideDetailActivity的风采图）。
 */
public class Kanner extends FrameLayout {
    private static final int DOT_SELECTED = Color.WHITE;
    /**
     * Parsed as ARGB, so this is white at alpha 0x80, about half transparent.
     */
    private static final int DOT_NORMAL = Color.parseColor("#80ffffff");

    private BannerViewPager mPager;
    private LinearLayout mDots;

    public Kanner(Context context) {
        super(context);
        initView();
    }

    public Kanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public Kanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mPager = new BannerViewPager(getContext());
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mDots = new LinearLayout(getContext());
        mDots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dip2px(8);
        addView(mDots, dotsParams);

        mPager.setSinglePageListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Chooses the dot from the pager's getCurrentPosition rather than the callback's
                // position argument.
                selectDot(mPager.getCurrentPosition());
            }
        });
    }

    /**
     * 设置轮播图片地址，一张图时不显示圆点
     */
    public void setImagesUrl(final List<String> urls) {
        // Clearing first makes repeated calls replace the dots instead of adding to them.
        mDots.removeAllViews();
        mPager.setViews(urls.size(), new BannerViewPager.OnCreateBannerViewListener() {
            @Override
            public View getView(int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each created page loads its URL through the shared image loader with memory and
                // disk caching.
                ImageLoader.getInstance().displayImage(urls.get(position), imageView, DisplayOptions.DEFAULT);
                return imageView;
            }
        });
        // With zero or one URL no dots are added, and selectDot then has no children to loop over.
        if (urls.size() > 1) {
            int size = dip2px(6);
            int margin = dip2px(3);
            for (int i = 0; i < urls.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.leftMargin = margin;
                params.rightMargin = margin;
                // Each dot needs its own GradientDrawable because selectDot casts every background
                // to one and recolours it; dots have no colour until the selectDot(0) below.
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.OVAL);
                dot.setBackground(drawable);
                mDots.addView(dot, params);
            }
            selectDot(0);
        }
    }

    private void selectDot(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable drawable = (GradientDrawable) mDots.getChildAt(i).getBackground();
            drawable.setColor(i == position ? DOT_SELECTED : DOT_NORMAL);
        }
    }

    private int dip2px(float dp) {
        // Converts by display density and truncates: 3 dp at density 1.5 is 4.5 and becomes 4
        // pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
}
