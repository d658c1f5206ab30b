/*
 * Stand-in for SwitchView (ch.ielse.view), which no registry serves: own code with only the members
 * the app calls.
 */
package ch.ielse.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round knob. A click runs the click listener, then
 * asks the OnStateChangedListener to go to the other state (the listener decides, usually by calling
 * toggleSwitch); with no listener the click toggles the switch itself.
 */
public class SwitchView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mOpened;
    private OnStateChangedListener mListener;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mListener = listener;
    }

    public boolean isOpened() {
        return mOpened;
    }

    public void setOpened(boolean opened) {
        mOpened = opened;
        invalidate();
    }

    public void toggleSwitch(boolean opened) {
        setOpened(opened);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (mListener == null) {
            toggleSwitch(!mOpened);
        } else if (mOpened) {
            mListener.toggleToOff(this);
        } else {
            mListener.toggleToOn(this);
        }
        return handled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2;
        mPaint.setColor(mOpened ? Color.rgb(76, 217, 100) : Color.rgb(204, 204, 204));
        canvas.drawRoundRect(0, 0, w, h, r, r, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(mOpened ? w - r : r, r, r - 2 * getResources().getDisplayMetrics().density, mPaint);
    }
}
