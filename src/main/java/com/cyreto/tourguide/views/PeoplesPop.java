/*
 * Shows a bottom popup with a wheel of people-count strings and reports the chosen count, parsed
 * as an int, to a listener. setData supplies the strings and must run before builder, because
 * bindViews hands the current list to the wheel. builder inflates the popup, wires cancel and
 * confirm, and shows it. The dismiss listener restores full window opacity, which show lowered to
 * 0.5, so the context must be an Activity.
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

import java.util.ArrayList;
import java.util.List;

public class PeoplesPop {
    private Context context;
    private Display display;
    private PopupWindow popupWindow;
    private WheelView wheelView;
    private TextView cancelButton, confirmButton;
    private SelectPeoplesListener listener;
    private int screenWidth;
    /**
     * Starts empty; unless setData runs first, the wheel has no items and confirm's lookup fails.
     */
    List<String> peoples = new ArrayList<>();

    public void setData(List<String> peoples) {
        this.peoples = peoples;
    }

    public PeoplesPop(Context context) {
        this.context = context;
        this.display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        screenWidth = display.getWidth();
    }

    /**
     * Returns this for chaining. show and dismiss do nothing until this has created popupWindow.
     */
    public PeoplesPop builder(SelectPeoplesListener listener) {

        View view = LayoutInflater.from(context).inflate(
                R.layout.pop_peoples, null);
        this.listener = listener;
        bindViews(view);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setFocusable(true);
        // 设置外部可点击
        popupWindow.setOutsideTouchable(true);
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new AlphaResetListener());
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // 动画效果
        popupWindow.setAnimationStyle(R.style.DialogAnim);

        return this;
    }

    private void bindViews(View view) {
        cancelButton = view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });


        confirmButton = view.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The wheel's selected index is used directly as an index into peoples. Each entry
                // must be a numeric string, because a non-numeric value makes parseInt throw
                // NumberFormatException.
                String selectPeople = peoples.get(wheelView.getSeletedIndex());
                listener.onSelectPeoples(Integer.parseInt(selectPeople));
            }
        });

        // Stretches the wheel to the display width taken in the constructor, and an offset of 2 is
        // passed to the wheel before its items are set.
        wheelView = view.findViewById(R.id.wheel_view1);
        wheelView.getLayoutParams().width = screenWidth;
        wheelView.setOffset(2);
        wheelView.setItems(peoples);
    }

    /***
     * 显示pop
     */
    public void show() {
        // Unlike its counterpart in LanguagePop, this does not re-show a dismissed popup; it only
        // dims the host window and refreshes the existing one.
        if (popupWindow != null) {
            setWindowAlpha(0.5f);
            popupWindow.update();
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public interface SelectPeoplesListener {
        void onSelectPeoples(int peoples);
    }

    private class AlphaResetListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    }

    /**
     * Needs an Activity context to reach the window, or the cast throws ClassCastException.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
