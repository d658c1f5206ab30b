/*
 * Renders a month grid of Day cells and, when enabled, lets the user flip open days between
 * scheduled and free. getView paints each cell from its state and attaches a click only for states
 * 1 and 2. A click goes to toggle, which changes the shared Day in place, redraws through
 * notifyDataSetChanged and then tells the listener. The Day list is held by reference, so toggle's
 * changes are visible to whoever passed it in.
 */
package com.cyreto.tourguide.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.models.Day;

import java.util.List;

/**
 * One month of the schedule grid over a shared list of Day cells (blank cells have number 0).
 * Day states: 1 scheduled (orange), 2 free, 3 past (grey, not clickable). When clicks are on,
 * tapping a day switches it between 1 and 2 and reports the new state to the StatusChangeListener.
 */
public class MonthAdapter extends BaseAdapter {

    public static final int STATE_SCHEDULED = 1;
    public static final int STATE_FREE = 2;
    public static final int STATE_PAST = 3;

    private final Context mContext;
    private final List<Day> mDays;
    /**
     * Starts true, so clicks are on until setIsOnClick(false). A change only affects cells bound
     * after the next redraw.
     */
    private boolean mIsOnClick = true;
    private StatusChangeListener mStatusChangeListener;

    public MonthAdapter(Context context, List<Day> days) {
        mContext = context;
        mDays = days;
    }

    /**
     * 是否允许点击切换日期状态
     */
    public void setIsOnClick(boolean isOnClick) {
        mIsOnClick = isOnClick;
    }

    public void setStatusChangeListener(StatusChangeListener listener) {
        mStatusChangeListener = listener;
    }

    @Override
    public int getCount() {
        return mDays.size();
    }

    @Override
    public Day getItem(int position) {
        return mDays.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflated with attachToRoot false because the AdapterView adds the returned view
            // itself.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_month_day, parent, false);
        }
        TextView tvDay = (TextView) view.findViewById(R.id.tv_day);
        final Day day = mDays.get(position);
        // Padding cells are cleared explicitly because a recycled view may still carry the text,
        // background and click listener of a real day.
        if (day.getNumber() == 0) {
            tvDay.setText("");
            tvDay.setBackgroundColor(Color.TRANSPARENT);
            view.setOnClickListener(null);
            view.setClickable(false);
            return view;
        }
        tvDay.setText(String.valueOf(day.getNumber()));
        if (day.getState() == STATE_SCHEDULED) {
            tvDay.setBackgroundColor(ContextCompat.getColor(mContext, R.color.orange));
            tvDay.setTextColor(Color.WHITE);
        } else {
            // The text color is set in both branches, otherwise a recycled scheduled cell would
            // keep white text on a transparent background.
            tvDay.setBackgroundColor(Color.TRANSPARENT);
            tvDay.setTextColor(ContextCompat.getColor(mContext,
                    day.getState() == STATE_PAST ? R.color.bg_grey : R.color.text_black));
        }
        // Past days (state 3) and any other state get no listener. Clearing it matters for
        // recycled views that had one.
        if (mIsOnClick && (day.getState() == STATE_SCHEDULED || day.getState() == STATE_FREE)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(day);
                }
            });
        } else {
            view.setOnClickListener(null);
            view.setClickable(false);
        }
        return view;
    }

    private void toggle(Day day) {
        // State 1 becomes 2 and anything else becomes 1, e.g. 2 → 1. Past days never reach here
        // because they get no listener.
        int state = day.getState() == STATE_SCHEDULED ? STATE_FREE : STATE_SCHEDULED;
        day.setState(state);
        // The listener is called after the redraw is requested, so it sees the Day already holding
        // the new state.
        notifyDataSetChanged();
        if (mStatusChangeListener != null) {
            mStatusChangeListener.statusChange(day, state);
        }
    }

    /**
     * 日期状态被点击改变后回调，status 为新状态
     */
    public interface StatusChangeListener {
        void statusChange(Day day, int status);
    }
}
