package com.cyreto.tourguide.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView of a month's days that is as tall as all its rows, so a page of the schedule pager
 * shows the whole month without scrolling inside the grid.
 */
public class MonthGridView extends GridView {

    public MonthGridView(Context context) {
        super(context);
    }

    public MonthGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonthGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size lets GridView measure the height of every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
