/*
 * Stacks a zoomable image under the crop-frame overlay, both filling the layout. Both get the same
 * pixel padding so the zoom view's crop area lines up with the drawn frame. The image setters and
 * clip are passed straight to the zoom view.
 */
package com.cyreto.tourguide.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

public class ClipImageLayout extends RelativeLayout {
    private ClipZoomImageView zoomImageView;
    private ClipImageBorderView borderView;

    /**
     * 水平方向与View的边距
     */
    private int horizontalPadding = 20;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        zoomImageView = new ClipZoomImageView(context);
        borderView = new ClipImageBorderView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(zoomImageView, params);
        // Added last, so the border overlay draws above the image.
        addView(borderView, params);
        // Converted from dp to pixels once, then handed to both children so their frames match.
        horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                horizontalPadding, getResources().getDisplayMetrics());
        zoomImageView.setHorizontalPadding(horizontalPadding);
        borderView.setHorizontalPadding(horizontalPadding);
    }

    public void setImageDrawable(Drawable drawable) {
        zoomImageView.setImageDrawable(drawable);
    }

    public void setImageBitmap(Bitmap bitmap) {
        zoomImageView.setImageBitmap(bitmap);
    }



    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    /**
     * 裁剪图片
     */
    public Bitmap clip() {
        // Returns whatever the zoom view's clip produces for the area inside the shared padding.
        return zoomImageView.clip();
    }

}
