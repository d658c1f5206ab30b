/*
 * Shows a bottom popup with three wheels that pick a year, a month and a day, and reports the
 * choice to a SelectDateListener. setData fills the year lists before builder inflates the popup.
 * Choosing a year rebuilds the month lists, and choosing a month rebuilds the day labels. Confirm
 * reads each wheel's index back into those lists. show dims the host window, and DismissListener
 * restores it whenever the popup closes.
 */
package com.cyreto.tourguide.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.models.Month;
import com.cyreto.tourguide.models.Year;

import java.util.ArrayList;
import java.util.List;

public class DatePop {

    private PopupWindow popupWindow;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    private TextView cancelButton;
    private TextView confirmButton;
    private SelectDateListener selectDateListener;

    private Context context;
    private Display display;

    private int screenWidth;
    /**
     * years and yearLabels stay index-aligned, as do months and monthLabels, because the wheels
     * show the label lists while confirm reads the model lists at the same index.
     */
    List<Year> years = new ArrayList<>();
    List<String> yearLabels = new ArrayList<>();
    List<Month> months = new ArrayList<>();
    List<String> monthLabels = new ArrayList<>();
    List<String> dayLabels = new ArrayList<>();

    public DatePop(Context context) {
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
        // The width is read once here and later split into thirds for the three wheels.
        screenWidth = display.getWidth();
    }

    /**
     * Call this before builder, since initViews passes yearLabels to the year wheel; an empty list
     * leaves both year lists empty.
     */
    public void setData(List<Year> allYears) {
        years.clear();
        yearLabels.clear();
        for (int i = 0; i < allYears.size(); i++) {
            years.add(allYears.get(i));
            yearLabels.add(allYears.get(i).getName() + "");
        }
    }

    /**
     * Inflates the popup and shows it at once. show dims the window and shows the popup again if it
     * was dismissed.
     */
    public DatePop builder(SelectDateListener listener) {
        this.selectDateListener = listener;

        View popView = LayoutInflater.from(context).inflate(R.layout.pop_date, null);
        initViews(popView);

        // The popup spans the full width and is only as tall as its content.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Outside-touch handling with a non-null background lets a tap outside close the popup,
        // which runs DismissListener.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new DismissListener());
        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        popupWindow.setAnimationStyle(R.style.DialogAnim);
        return this;
    }

    private void initViews(View popView) {
        cancelButton = popView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        confirmButton = popView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each wheel's selected index goes straight into years, months and dayLabels; this
                // handler does not dismiss the popup.
                int year = years.get(yearWheel.getSeletedIndex()).getName();
                int month = months.get(monthWheel.getSeletedIndex()).getName();
                // Days are stored only as label strings, so the int is parsed back from the label
                // text.
                int day = Integer.parseInt(dayLabels.get(dayWheel.getSeletedIndex()));
                selectDateListener.onSelectDate(year, month, day);
            }
        });

        yearWheel = popView.findViewById(R.id.wheel_view1);
        // Each wheel gets a third of the screen width; for example, 1080 px gives 360 px per
        // wheel.
        yearWheel.getLayoutParams().width = screenWidth / 3;

        monthWheel = popView.findViewById(R.id.wheel_view2);
        monthWheel.getLayoutParams().width = screenWidth / 3;

        dayWheel = popView.findViewById(R.id.wheel_view3);
        dayWheel.getLayoutParams().width = screenWidth / 3;

        // With offset 2, the listeners subtract getOffset() from the reported index, so index 2
        // maps to list element 0.
        yearWheel.setOffset(2);
        yearWheel.setItems(yearLabels);
        monthWheel.setOffset(2);
        monthWheel.setItems(monthLabels);
        dayWheel.setOffset(2);
        dayWheel.setItems(dayLabels);

        yearWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);
                // Both month lists are cleared together so they stay aligned with the chosen
                // Year's months.
                months.clear();
                monthLabels.clear();
                int yearIndex = selectedIndex - yearWheel.getOffset();
                Year yearObj = years.get(yearIndex);
                for (int j = 0; j < yearObj.getMonths().size(); j++) {
                    Month monthObj = yearObj.getMonths().get(j);
                    months.add(monthObj);
                    monthLabels.add(monthObj.getName() + "");
                }
                // The month wheel takes the rebuilt labels, and its selection moves back to the
                // first entry.
                monthWheel.replace(monthLabels);
                monthWheel.setSeletion(0);
            }
        });

        monthWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);
                // Days have no model list, so only the labels are rebuilt from the chosen Month's
                // days.
                dayLabels.clear();
                int monthIndex = selectedIndex - monthWheel.getOffset();
                Month monthObj = months.get(monthIndex);
                for (int i = 0; i < monthObj.getDays().size(); i++) {
                    dayLabels.add(monthObj.getDays().get(i) + "");
                }
                dayWheel.replace(dayLabels);
                dayWheel.setSeletion(0);
            }
        });
    }

    public void show() {
        if (popupWindow != null) {
            // The window is dimmed to half opacity on every call, even if the popup is already
            // showing.
            setWindowAlpha(0.5f);
            if (!popupWindow.isShowing()) {
                // The popup is shown again only after a dismissal, at the bottom as in builder.
                popupWindow.showAtLocation(popupWindow.getContentView(), Gravity.BOTTOM, 0, 0);
            }
            popupWindow.update();
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 设置窗口的背景透明度
     */
    private void setWindowAlpha(float alpha) {
        // The context is cast to Activity, so a DatePop built with any other Context throws
        // ClassCastException here.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    private class DismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // This runs when the popup closes, whether from cancel or an outside touch, and brings
            // the window back to full opacity.
            setWindowAlpha(1f);
        }
    }

    /**
     * Receives the chosen year and month names and the parsed day as ints when confirm is tapped.
     */
    public interface SelectDateListener {
        public void onSelectDate(int year, int month, int day);
    }
}
