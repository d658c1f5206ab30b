/*
 * Lays out a month's days as a grid backed by a MonthAdapter. setData pads the given list with
 * blank leading days, builds a new adapter over it and turns item clicks off. getmDays strips the
 * blank days out of that same list again.
 */
package com.cyreto.tourguide.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;

import com.cyreto.tourguide.adapter.MonthAdapter;
import com.cyreto.tourguide.models.Day;

import java.util.ArrayList;
import java.util.List;

public class MonthView extends GridView {

    private List<Day> days = new ArrayList<>();
    private MonthAdapter adapter;

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT));
    }

    public void setListViewHeightBasedOnChildren() {
    }


    /**
     * Only valid after setData has created the adapter; before that, adapter is null and this
     * throws.
     */
    public void setItemsCheched(boolean ischeched) {
        adapter.setIsOnClick(ischeched);
    }

    /**
     * Mutates the caller's list. For example, if the first day's getWhat_day is 3, three blank Day
     * objects are inserted at the front. An empty list is left unpadded.
     */
    public void setData(List<Day> daylist) {
        days = daylist;
        if (days.size() > 0) {
            int week = days.get(0).getWhat_day();
            // 设置第一天之前空白天数
            for (int i = 0; i < week; i++) {
                days.add(0, new Day());
            }
        }

        adapter = new MonthAdapter(getContext(), days);
        setAdapter(adapter);
        setItemsCheched(false);
    }

    /**
     * Removes every day whose number is 0, which includes the padding. The same list object backs
     * the adapter, so the grid's data shrinks too. The index steps back after each removal so that
     * the next element is not skipped.
     */
    public List<Day> getmDays() {
        // 清除空白项
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).getNumber() == 0) {
                days.remove(i);
                i--;
            }
        }
        return days;
    }
}
