/*
 * Draws a crop overlay: it shades everything outside a centred 16:9 frame, inset by the horizontal
 * padding, and strokes the frame's border. The frame is measured again on each draw from the
 * view's current size.
 */
package com.cyreto.tourguide.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ClipImageBorderView extends View {
    /**
     * 水平方向与View的边距
     */
    private int horizontalPadding = 20;
    /**
     * 边框的颜色，默认为白色
     */
    private int borderColor = Color.parseColor("#FFFFFF");
    /**
     * 边框的宽度，单位dp
     */
    private int borderWidth = 1;

    private Paint paint;

    /**
     * 裁剪框的宽度。单位像素
     */
    private int frameWidth;
    /**
     * 裁剪框与View上下边的距离。单位像素
     */
    private int verticalOffset;

    public ClipImageBorderView(Context context) {
        this(context, null);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The padding and border width are given in dp and converted to pixels once here; 20 dp at
        // density 3 becomes 60 px.
        horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                horizontalPadding, getResources().getDisplayMetrics());
        borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderWidth,
                getResources().getDisplayMetrics());

        paint = new Paint();
        paint.setAntiAlias(true);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: width 1080 and padding 60 give a frame 960 wide and 540 tall. With height 1500
        // that leaves 480 above and below.
        frameWidth = getWidth() - 2 * horizontalPadding;
        int frameHeight = (getWidth() - 2 * horizontalPadding) * 9 / 16;
        verticalOffset = (getHeight() - frameHeight) / 2;
        // A semi-transparent black covers the four bands around the frame.
        paint.setColor(Color.parseColor("#aa000000"));
        paint.setStyle(Paint.Style.FILL);
        //左边栏进行颜色填色
        canvas.drawRect(0, 0, horizontalPadding, getHeight(), paint);
        //右边栏进行颜色填色
        canvas.drawRect(getWidth() - horizontalPadding, 0, getWidth(), getHeight(), paint);
        //上边栏进行颜色填色
        canvas.drawRect(horizontalPadding, 0, getWidth() - horizontalPadding, verticalOffset, paint);
        //下边栏进行颜色填色
        canvas.drawRect(horizontalPadding, getHeight() - verticalOffset, getWidth()
                - horizontalPadding, getHeight(), paint);
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is centred on the frame's edges, so half of the border width falls inside the
        // frame.
        canvas.drawRect(horizontalPadding, verticalOffset, getWidth() - horizontalPadding, verticalOffset + frameHeight,
                paint);

    }

    /**
     * Takes pixels with no dp conversion and does not redraw; the new value applies from the next
     * onDraw. ClipImageLayout passes a value already converted.
     */
    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

}
