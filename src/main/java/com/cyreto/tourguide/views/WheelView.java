/*
 * A vertical picker wheel built on ScrollView. It holds a single LinearLayout with one TextView
 * per entry, padded with blank rows, and sizes itself to offset * 2 + 1 rows so one row sits in
 * the middle. Scroll position and selection are tied through the measured row height: the middle
 * row is round(scrollY / row height) + offset. Releasing a touch starts a 50 ms poll that waits
 * for the fling to stop, snaps to the nearest row and reports it, while programmatic selection
 * posts the report to the main looper. Row colours follow every scroll change, and onDraw keeps
 * two separator lines around the middle row. Call setOffset before setItems, because fill uses the
 * offset for padding and for height.
 */
package com.cyreto.tourguide.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：竖直滚动的文字列表，中间一行为选中项。
 * The list is padded with offset blank rows at both ends so the first and last items can reach
 * the middle; the view shows offset * 2 + 1 rows. The index given to
 * {@link OnWheelViewListener#onSelected} counts those blank rows, {@link #getSeletedIndex()} and
 * {@link #setSeletion(int)} do not. The listener is told after setItems (if there are items),
 * after every setSeletion (once, of the last, for both in one turn) and whenever a scroll by the
 * user comes to rest.
 */
public class WheelView extends ScrollView {

    /**
     * 选中回调；子类覆写onSelected
     */
    public static class OnWheelViewListener {
        /**
         * Does nothing by default. Example: with offset 2, the first real item is reported as
         * index 2 together with its text.
         */
        public void onSelected(int selectedIndex, String item) {
        }
    }

    /**
     * These colours are for the middle row's text, every other row's text and the two separator
     * lines.
     */
    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int NORMAL_COLOR = Color.parseColor("#bbbbbb");
    private static final int LINE_COLOR = Color.parseColor("#dddddd");

    /**
     * The only child of the ScrollView; child i shows mItems.get(i), so view indexes and list
     * indexes match.
     */
    private LinearLayout mViews;
    /**
     * This list holds the caller's strings with mOffset empty strings on each side; it is rebuilt
     * on every fill.
     */
    private final List<String> mItems = new ArrayList<>();
    /**
     * The default of 1 gives a three-row wheel.
     */
    private int mOffset = 1;
    /**
     * 选中项在mItems中的位置（含offset）
     */
    private int mSelectedIndex = 1;
    /**
     * Row height in pixels, taken from the first TextView ever created and kept afterwards. It is
     * 0 until the first fill, and the snap and colour code guard against that.
     */
    private int mItemHeight;
    /**
     * The scroll counts as finished when two polls 50 ms apart see the same scrollY.
     */
    private int mLastScrollY;
    private OnWheelViewListener mListener;
    /**
     * Paint for the two separator lines, 1dp thick.
     */
    private Paint mLinePaint;

    /**
     * Runs every 50 ms after the finger is lifted until the scroll stops, then snaps to the
     * nearest row and reports it.
     */
    private final Runnable mScrollCheck = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            // The view is still moving (a fling goes on after the finger lifts), so record the
            // position and poll again.
            if (y != mLastScrollY) {
                mLastScrollY = y;
                postDelayed(this, 50);
                return;
            }
            // Without a measured row height there is no row to snap to.
            if (mItemHeight == 0) {
                return;
            }
            // Picks the nearest row. With a row height of 100, scrollY 149 gives round(1.49) = 1
            // and scrollY 150 gives 2.
            int index = Math.round((float) y / mItemHeight);
            // The snap animation fires onScrollChanged, so the colours keep following it.
            smoothScrollTo(0, index * mItemHeight);
            // At scrollY 0 the first real item is in the middle, because mOffset blank rows sit
            // above it.
            mSelectedIndex = index + mOffset;
            onSelectedCallBack();
        }
    };

    /**
     * A single shared instance, so removeCallbacks in setSeletion can cancel a report that is
     * still pending.
     */
    private final Runnable mSelectedTask = new Runnable() {
        @Override
        public void run() {
            onSelectedCallBack();
        }
    };

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * ScrollView accepts one direct child, and mViews is that child. With overscroll disabled,
     * scrollY stays within the content range that the snap arithmetic assumes.
     */
    private void init() {
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        mViews = new LinearLayout(getContext());
        mViews.setOrientation(LinearLayout.VERTICAL);
        addView(mViews);
        mLinePaint = new Paint();
        mLinePaint.setColor(LINE_COLOR);
        mLinePaint.setStrokeWidth(dip2px(1));
    }

    /**
     * 上下各留的空白行数，在setItems之前调用
     */
    public void setOffset(int offset) {
        // The new value only pads rows at the next fill. getSeletedIndex and onDraw use it at
        // once.
        mOffset = offset;
    }

    public int getOffset() {
        return mOffset;
    }

    /**
     * 设置数据并选中第一项
     */
    public void setItems(List<String> list) {
        // Posting the report lets the listener hear about the first item after the current call
        // returns; fill has already set mSelectedIndex to it.
        fill(list);
        if (!list.isEmpty()) {
            post(mSelectedTask);
        }
    }

    /**
     * 替换数据，回到第一项；不通知监听
     */
    public void replace(List<String> list) {
        // Resets the wheel exactly as setItems does, but schedules no report.
        fill(list);
    }

    /**
     * 选中第position项（不含offset）；position小于0时选中第一项
     */
    public void setSeletion(int position) {
        // Example: offset 2 and position 3 give mSelectedIndex 5 and a scroll of three row
        // heights. Before the first fill mItemHeight is 0, so the scroll stays at 0 until onLayout
        // reapplies it.
        int p = Math.max(position, 0);
        mSelectedIndex = p + mOffset;
        scrollTo(0, p * mItemHeight);
        // Recoloured explicitly because scrollTo fires no onScrollChanged when scrollY does not
        // change.
        refreshItemColors(getScrollY());
        // Cancels any queued report, so several calls in one turn report only the last selection.
        removeCallbacks(mSelectedTask);
        post(mSelectedTask);
    }

    /**
     * 选中项的位置（不含offset）
     */
    public int getSeletedIndex() {
        return mSelectedIndex - mOffset;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mListener = listener;
    }

    private void fill(List<String> list) {
        mItems.clear();
        for (int i = 0; i < mOffset; i++) {
            mItems.add("");
        }
        mItems.addAll(list);
        for (int i = 0; i < mOffset; i++) {
            mItems.add("");
        }
        mViews.removeAllViews();
        for (String item : mItems) {
            mViews.addView(createView(item));
        }
        // Sets the height to whole rows. Example: a 100 px row with offset 1 gives 300 px. This
        // needs the view to already have layout params.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = mItemHeight * (mOffset * 2 + 1);
        setLayoutParams(lp);
        // Back to the first real item, just after the top padding.
        mSelectedIndex = mOffset;
        scrollTo(0, 0);
        // Recoloured directly because scrollTo(0, 0) from 0 fires no onScrollChanged.
        refreshItemColors(0);
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = dip2px(12);
        tv.setPadding(padding, padding, padding, padding);
        // Every row shares the same single-line style, text size and padding, so one unconstrained
        // measure of the first row is used as the height of every row.
        if (mItemHeight == 0) {
            tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mItemHeight = tv.getMeasuredHeight();
        }
        return tv;
    }

    private void refreshItemColors(int scrollY) {
        // Example: scrollY 250, row height 100 and offset 1 give round(2.5) + 1 = child 4 in the
        // selected colour.
        int center = (mItemHeight == 0 ? 0 : Math.round((float) scrollY / mItemHeight)) + mOffset;
        for (int i = 0; i < mViews.getChildCount(); i++) {
            TextView tv = (TextView) mViews.getChildAt(i);
            tv.setTextColor(i == center ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    private void onSelectedCallBack() {
        // The size check keeps mItems.get from throwing when mSelectedIndex points past the list.
        if (mListener != null && mSelectedIndex < mItems.size()) {
            mListener.onSelected(mSelectedIndex, mItems.get(mSelectedIndex));
        }
    }

    /**
     * Each layout pass reapplies the scroll from mSelectedIndex. For example, offset 1 and
     * mSelectedIndex 4 put scrollY at three row heights.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // ScrollView clamps the scroll to the old content height; after new items are laid out
        // the selected row goes back to the middle.
        scrollTo(0, (mSelectedIndex - mOffset) * mItemHeight);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Keeps the highlight on whichever row is under the middle during drags, flings and snaps.
        refreshItemColors(t);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Polling starts only on release. Removing the callback first ensures only one poll chain
        // runs.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            mLastScrollY = getScrollY();
            removeCallbacks(mScrollCheck);
            postDelayed(mScrollCheck, 50);
        }
        // ScrollView still does the dragging and flinging.
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 选中行上下两条线，随滚动保持在中间
        float top = getScrollY() + mItemHeight * mOffset;
        float bottom = top + mItemHeight;
        canvas.drawLine(0, top, getWidth(), top, mLinePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, mLinePaint);
    }

    private int dip2px(float dp) {
        // The cast truncates; for example, 1.5 px becomes 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
}
