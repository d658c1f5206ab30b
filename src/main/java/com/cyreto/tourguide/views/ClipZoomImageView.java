/*
 * One Matrix maps the drawable onto the view and changes only by post-scaling and
 * post-translating: fit sets the starting scale and centre, pinches scale around the focus point,
 * fingers drag, and after each change checkBorder shifts the image so no gap shows inside the
 * frame. The frame is recomputed from the view width and mHorizontalPadding each time, and clip
 * renders the view and cuts out that rectangle.
 */
package com.cyreto.tourguide.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 裁剪用的图片控件：双指缩放、单指拖动，图片始终盖满ClipImageBorderView画出的裁剪框
 * （宽为控件宽减去两边的horizontalPadding，高为宽的9/16，上下居中）；clip()返回框内的图像。
 */
public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * 最大放大倍数（相对初始缩放）
     */
    private static final float MAX_SCALE_TIMES = 4f;

    private final Matrix mMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private ScaleGestureDetector mScaleDetector;
    /**
     * 水平方向与View的边距
     */
    private int mHorizontalPadding;
    /**
     * 图片刚好盖满裁剪框时的缩放
     */
    private float mInitScale = 1f;
    /**
     * Cleared by a new drawable or a changed layout so the next fit recomputes the starting
     * matrix.
     */
    private boolean mFitted;
    private float mLastX;
    private float mLastY;
    private int mLastPointerCount;

    public ClipZoomImageView(Context context) {
        this(context, null);
    }

    public ClipZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, this);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        mHorizontalPadding = horizontalPadding;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        mFitted = false;
        fit();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            mFitted = false;
        }
        fit();
    }

    /**
     * 缩放图片使其刚好盖满裁剪框，并居中
     */
    private void fit() {
        Drawable d = getDrawable();
        // Before the first layout the width is zero, so fitting waits for onLayout.
        if (mFitted || d == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        int frameWidth = getFrameWidth();
        int frameHeight = getFrameHeight();
        // The larger ratio covers the frame in both directions: a 2000 by 1000 image in a 1000 by
        // 562 frame takes max(0.5, 0.562) = 0.562 and becomes about 1124 by 562.
        mInitScale = Math.max((float) frameWidth / dw, (float) frameHeight / dh);
        mMatrix.reset();
        mMatrix.postScale(mInitScale, mInitScale);
        mMatrix.postTranslate((getWidth() - dw * mInitScale) / 2, (getHeight() - dh * mInitScale) / 2);
        setImageMatrix(mMatrix);
        mFitted = true;
    }

    private int getFrameWidth() {
        return getWidth() - 2 * mHorizontalPadding;
    }

    private int getFrameHeight() {
        // Integer arithmetic: a 1000-pixel-wide frame gets 562, not 562.5.
        return getFrameWidth() * 9 / 16;
    }

    private float getScale() {
        mMatrix.getValues(mValues);
        // The x scale alone is enough because the matrix is only scaled uniformly and translated.
        return mValues[Matrix.MSCALE_X];
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (getDrawable() == null) {
            return true;
        }
        float scale = getScale();
        float factor = detector.getScaleFactor();
        // 限制在初始缩放与最大缩放之间
        if (scale * factor < mInitScale) {
            factor = mInitScale / scale;
        } else if (scale * factor > mInitScale * MAX_SCALE_TIMES) {
            factor = mInitScale * MAX_SCALE_TIMES / scale;
        }
        mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        checkBorder();
        setImageMatrix(mMatrix);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        if (getDrawable() == null) {
            return true;
        }
        // 多指时以各手指的中点为拖动位置
        float x = 0;
        float y = 0;
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= pointerCount;
        y /= pointerCount;
        // Adding or lifting a finger moves the midpoint, so the reference is reset rather than
        // turned into a sudden drag.
        if (pointerCount != mLastPointerCount) {
            mLastX = x;
            mLastY = y;
            mLastPointerCount = pointerCount;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mMatrix.postTranslate(x - mLastX, y - mLastY);
                checkBorder();
                setImageMatrix(mMatrix);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Zeroing the count makes the next gesture start from its own first position.
                mLastPointerCount = 0;
                break;
        }
        return true;
    }

    /**
     * 移动图片，使裁剪框内不出现空白
     */
    private void checkBorder() {
        Drawable d = getDrawable();
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mMatrix.mapRect(rect);
        float frameLeft = mHorizontalPadding;
        float frameRight = getWidth() - mHorizontalPadding;
        float frameTop = (getHeight() - getFrameHeight()) / 2;
        float frameBottom = frameTop + getFrameHeight();
        float dx = 0;
        float dy = 0;
        // The scale stays at or above the covering scale, so the image is at least as wide as the
        // frame and at most one horizontal edge can show a gap; the same holds vertically.
        if (rect.left > frameLeft) {
            dx = frameLeft - rect.left;
        } else if (rect.right < frameRight) {
            dx = frameRight - rect.right;
        }
        if (rect.top > frameTop) {
            dy = frameTop - rect.top;
        } else if (rect.bottom < frameBottom) {
            dy = frameBottom - rect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
    }

    /**
     * 剪切图片，返回剪切后的bitmap对象
     */
    public Bitmap clip() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        // Uses the same padding and centred top as checkBorder, so the cut matches the area kept
        // free of gaps.
        return Bitmap.createBitmap(bitmap, mHorizontalPadding, (getHeight() - getFrameHeight()) / 2,
                getFrameWidth(), getFrameHeight());
    }
}
