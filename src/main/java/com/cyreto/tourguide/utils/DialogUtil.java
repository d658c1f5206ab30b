/*
 * Builds the prompt dialog in code rather than from a layout. Builder collects the title, content
 * view, button text and listener; create assembles a vertical LinearLayout with a rounded white
 * background inside a transparent dialog window. The positive listener is copied into the dialog
 * at create time. The builder keeps the created button so its text and enabled state can change
 * while the dialog is open. Button clicks go to the listener made by
 * DialogButtonClickListener.create for the dialog.
 */
package com.cyreto.tourguide.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyreto.tourguide.R;

/**
 * The app's plain prompt dialog: a title, the caller's content view and one positive button,
 * built by DialogUtil.Builder. Tapping outside or back closes it.
 */
public class DialogUtil extends Dialog {

    /**
     * Set only by Builder.create and read by onDialogClick, which takes the dialog as a parameter
     * to reach this private field.
     */
    private View.OnClickListener mPositiveListener;

    public DialogUtil(Context context) {
        super(context);
        // requestWindowFeature must run before any content is set; doing it in the constructor
        // keeps it ahead of create's setContentView and drops the system title, since create draws
        // its own.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context mContext;
        private String mTitle;
        private String mPositiveText;
        private View.OnClickListener mPositiveListener;
        private View mContentView;
        /** 创建后的确认按钮，setPositiveText/setPositiveEnabled 直接修改它 */
        private TextView mPositiveButton;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setTitle(int titleRes) {
            return setTitle(mContext.getString(titleRes));
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textRes, View.OnClickListener listener) {
            return setPositiveButton(mContext.getString(textRes), listener);
        }

        public Builder setContentView(View view) {
            mContentView = view;
            return this;
        }

        public DialogUtil create() {
            DialogUtil dialog = new DialogUtil(mContext);
            // Copied once, so calling setPositiveButton after create changes only the builder, not
            // this dialog.
            dialog.mPositiveListener = mPositiveListener;

            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            // At least four fifths of the screen: a 1080 px wide screen gives 864 px. Wider
            // content can still stretch it.
            root.setMinimumWidth(ABTextUtil.getScreenWidth(mContext) * 4 / 5);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            // 8 dp is 24 px at density 3; the corners show only because the window background is
            // made transparent further down.
            background.setCornerRadius(ABTextUtil.dip2px(mContext, 8));
            root.setBackground(background);

            // With no title the content starts at the top edge, with no padding added.
            if (mTitle != null) {
                TextView title = new TextView(mContext);
                title.setText(mTitle);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                title.setTypeface(Typeface.DEFAULT_BOLD);
                title.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
                title.setGravity(Gravity.CENTER);
                int padding = ABTextUtil.dip2px(mContext, 16);
                // The bottom padding is half the rest so the title sits close to the content: at
                // density 3 that is 48 px on three sides and 24 px below.
                title.setPadding(padding, padding, padding, padding / 2);
                root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            if (mContentView != null) {
                // A View may have only one parent and addView throws IllegalStateException
                // otherwise, so a view left attached to an earlier dialog or layout is detached
                // first.
                if (mContentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mContentView.getParent()).removeView(mContentView);
                }
                root.addView(mContentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            View divider = new View(mContext);
            divider.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_grey));
            // 1 px rather than dp, so the line stays a hairline at every density.
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            dividerParams.topMargin = ABTextUtil.dip2px(mContext, 8);
            root.addView(divider, dividerParams);

            // Each create makes a new button and the builder keeps only the latest, so
            // setPositiveText and setPositiveEnabled reach only the last dialog created.
            mPositiveButton = new TextView(mContext);
            // If setPositiveButton was never called the text is null; the button shows empty but
            // stays clickable.
            mPositiveButton.setText(mPositiveText);
            mPositiveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mPositiveButton.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
            mPositiveButton.setGravity(Gravity.CENTER);
            mPositiveButton.setOnClickListener(DialogButtonClickListener.create(dialog));
            root.addView(mPositiveButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ABTextUtil.dip2px(mContext, 48)));

            dialog.setContentView(root);
            if (dialog.getWindow() != null) {
                // Without this the default dialog frame would show around the rounded background.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }

        /**
         * 修改已创建对话框的确认按钮文字
         */
        public void setPositiveText(String text) {
            // Also stored, so a later create uses the new text too.
            mPositiveText = text;
            if (mPositiveButton != null) {
                mPositiveButton.setText(text);
            }
        }

        /**
         * 启用或禁用已创建对话框的确认按钮，禁用时文字变灰
         */
        public void setPositiveEnabled(boolean enabled) {
            // Before create this does nothing, and the enabled state is not remembered, so every
            // newly created button starts enabled and orange.
            if (mPositiveButton != null) {
                mPositiveButton.setEnabled(enabled);
                mPositiveButton.setTextColor(ContextCompat.getColor(mContext, enabled ? R.color.orange : R.color.bg_grey));
            }
        }

        /**
         * 确认按钮的点击：交给 setPositiveButton 传入的监听
         */
        static void onDialogClick(DialogUtil dialog, View view) {
            // With no listener set, a click does nothing here.
            if (dialog.mPositiveListener != null) {
                dialog.mPositiveListener.onClick(view);
            }
        }
    }
}
