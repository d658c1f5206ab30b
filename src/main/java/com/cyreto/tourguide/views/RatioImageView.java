/*
 * Sizes an ImageView so that one side follows from the other through a ratio. The ratio is either
 * fixed in XML (widthRatio or heightRatio) or taken from the current drawable's intrinsic width
 * divided by its height when adjustWidth or adjustHeight is set. The constructors and both image
 * setters refresh imageRatio, and onMeasure turns whichever ratio applies into two EXACTLY measure
 * specs before handing them to ImageView.
 */
package com.cyreto.tourguide.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.cyreto.tourguide.R;

/**
 * 可根据长宽比例来显示。
 */
public class RatioImageView extends ImageView {
    private float imageRatio = -1;  //resource的宽高比例

    private float widthRatio = -1;  //显示的view宽度相对于高度的比例

    private float heightRatio = -1; //显示的view高度相对于宽度的比例

    /**
     * When true, onMeasure derives the width from the measured height using the drawable's shape;
     * it wins over adjustHeight if both are set.
     */
    private boolean adjustWidth;

    /**
     * When true and adjustWidth is false, onMeasure derives the height from the measured width
     * using the drawable's shape.
     */
    private boolean adjustHeight;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        if (null != getDrawable()) // 这里必须加载图像以获得图像的宽度和高度
        {
            // A drawable without an intrinsic size reports -1, so the ratio comes out non-positive
            // and onMeasure ignores it.
            imageRatio = 1f * getDrawable().getIntrinsicWidth() / getDrawable().getIntrinsicHeight();
        }
    }

    /**
     * 读取属性
     *
     * @param attrs
     */
    private void readAttributes(AttributeSet attrs) {
        // Attributes left out of the XML keep the field defaults: false for the flags and -1 for
        // both ratios, which onMeasure treats as unset.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        adjustWidth = typedArray.getBoolean(R.styleable.RatioImageView_adjustWidth, adjustWidth);
        adjustHeight = typedArray.getBoolean(R.styleable.RatioImageView_adjustHeight, adjustHeight);
        heightRatio = typedArray.getFloat(R.styleable.RatioImageView_heightRatio, heightRatio);
        widthRatio = typedArray.getFloat(R.styleable.RatioImageView_widthRatio, widthRatio);
        typedArray.recycle();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (null != getDrawable()) // 这里必须加载图像以获得图像的宽度和高度
        {
            imageRatio = 1f * getDrawable().getIntrinsicWidth() / getDrawable().getIntrinsicHeight();
            // A new layout pass is only needed when the measured size depends on the image, that
            // is, when an adjust flag is on and the ratio is usable.
            if (imageRatio > 0 && (adjustWidth || adjustHeight)) {
                requestLayout();
            }
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (null != getDrawable()) // 这里必须加载图像以获得图像的宽度和高度
        {
            imageRatio = 1f * getDrawable().getIntrinsicWidth() / getDrawable().getIntrinsicHeight();
            if (imageRatio > 0 && (adjustWidth || adjustHeight)) {
                requestLayout();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (imageRatio > 0) {
            if (adjustWidth) {
                // Example: a 400x200 image gives imageRatio 2, so a 300px height measures to a
                // 600px width. The assignment sticks until the next measure.
                widthRatio = imageRatio;    //如果是根据宽度设置比例才把widthRatio与imageRatio关联
            } else if (adjustHeight) {
                heightRatio = 1 / imageRatio;   //如果是根据高度设置比例才把heightRatio与imageRatio关联
            }
        }

        // 包含宽度和高度比例时抛异常
        if (heightRatio > 0 && widthRatio > 0) {
            throw new RuntimeException("高度和宽度不能同时设置百分比！！");
        } else if (widthRatio > 0)  // 根据高度计算宽度
        {
            // Only the size part of the height spec is used, so an AT_MOST or UNSPECIFIED mode is
            // treated as an exact height.
            int height = MeasureSpec.getSize(heightMeasureSpec);
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec((int) (height * widthRatio), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else if (heightRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec((int) (width * heightRatio), MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
