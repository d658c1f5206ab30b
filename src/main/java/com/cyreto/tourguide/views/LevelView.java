/*
 * Draws a five-star rating from one integer. On construction it inflates its star layout as a
 * single child, binds the five star images, and leaves its own background transparent; setLevel
 * then picks each star's image.
 */
package com.cyreto.tourguide.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyreto.tourguide.R;

public class LevelView extends FrameLayout {
    @BindView(R.id.iv_level)
    ImageView mIVLevel;
    @BindView(R.id.iv_level1)
    ImageView mIVLevel1;
    @BindView(R.id.iv_level2)
    ImageView mIVLevel2;
    @BindView(R.id.iv_level3)
    ImageView mIVLevel3;
    @BindView(R.id.iv_level4)
    ImageView mIVLevel4;


    public LevelView(Context context) {
        super(context);
        initViews();
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * All three constructors route here. The layout is inflated without attaching and then added
     * explicitly, and the star fields are bound against that child.
     */
    private void initViews() {
        setBackgroundColor(Color.TRANSPARENT);
        View child = LayoutInflater.from(getContext()).inflate(R.layout.view_level, this, false);
        addView(child);
        ButterKnife.bind(this, child);
    }

    /**
     * Star k, counting from 1, gets ic_star when level is at least k. Below that, the first star
     * shows ic_star_gray and the others show ic_star_allgray. For example, level 3 gives three
     * ic_star followed by two ic_star_allgray, and level 0 gives ic_star_gray followed by four
     * ic_star_allgray.
     */
    public void setLevel(int level) {
        mIVLevel.setImageResource(level >= 1 ? R.drawable.ic_star : R.drawable.ic_star_gray);
        mIVLevel1.setImageResource(level >= 2 ? R.drawable.ic_star :
                (level > 1 ? R.drawable.ic_star_gray : R.drawable.ic_star_allgray));
        mIVLevel2.setImageResource(level >= 3 ? R.drawable.ic_star :
                (level > 2 ? R.drawable.ic_star_gray : R.drawable.ic_star_allgray));
        mIVLevel3.setImageResource(level >= 4 ? R.drawable.ic_star :
                (level > 3 ? R.drawable.ic_star_gray : R.drawable.ic_star_allgray));
        mIVLevel4.setImageResource(level == 5 ? R.drawable.ic_star :
                (level > 4 ? R.drawable.ic_star_gray : R.drawable.ic_star_allgray));

    }
}
