/*
 * Shows a bottom popup that lists the languages from a string-array resource and lets the user
 * tick up to three of them. On confirm, it passes their comma-joined ids and names to a listener.
 * The constructor builds the list adapter, and every row toggles entries in the shared
 * selectedLanguages list. builder inflates the popup, wires the buttons and rows through
 * loadLanguages, and shows the popup at once. show re-displays a dismissed popup and dims the host
 * window, and the dismiss listener restores full opacity, so the context must be an Activity.
 */
package com.cyreto.tourguide.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.models.Language;
import com.cyreto.tourguide.utils.Toast;

import java.util.ArrayList;
import java.util.List;

public class LanguagePop {
    private TextView cancelButton, confirmButton;
    private Display display;
    private PopupWindow popupWindow;
    private RecyclerView languagesView;
    private SelectLanguageListener listener;
    private int screenWidth;
    private Context context;
    private List<Language> languages;

    /**
     * Holds the current choices in tap order. The adapter reads it to draw each row's tick, and
     * the confirm button reads it to build its output strings.
     */
    List<Language> selectedLanguages = new ArrayList<>();

    private BaseRecyclerViewAdapter<Language, ViewHolder> adapter;

    public LanguagePop(Context context) {
        this.context = context;
        // Builds the adapter here, before any popup exists, so that its rows can reach
        // selectedLanguages and the toggle logic. The ViewHolder creation and binding are filled
        // in inline.
        adapter = new BaseRecyclerViewAdapter<Language, ViewHolder>(R.layout.item_language,
                R.id.ll_languages) {
            @Override
            protected ViewHolder getViewHolder(View view, int id) {
                return new ViewHolder(view);
            }

            @Override
            protected void bindView(ViewHolder holder, Language bean, int position, int type) {
                holder.tvContent.setText(bean.getName());
                // The tick is derived from the shared selection on every bind, so a recycled row
                // never keeps the icon of the language it showed before.
                holder.ivSelected.setImageResource(selectedLanguages.contains(bean)
                        ? R.drawable.ic_sex_selected : R.drawable.ic_sex_select);
                // Both the icon and the name toggle the row. The listeners are set again on each
                // bind so that they capture this position's bean rather than a recycled one.
                holder.ivSelected.setOnClickListener(view -> onSelectClick(holder, bean, view));
                holder.tvContent.setOnClickListener(view -> onLanguageClick(holder, bean, view));
                // Hides the divider under the last row only. With four languages, for example,
                // position 3 equals getItemCount() - 1 and loses its line.
                holder.vLine.setVisibility(position ==
                        getItemCount() - 1 ? View.GONE : View.VISIBLE);
            }

            final void onLanguageClick(ViewHolder holder, Language bean, View view) {
                toggleLanguage(holder, bean);
            }

            final void onSelectClick(ViewHolder holder, Language bean, View view) {
                toggleLanguage(holder, bean);
            }

            // A selected language is removed; an unselected one is added only while fewer than
            // three are chosen. The tapped row's icon is changed here; bindView sets every row's.
            private void toggleLanguage(ViewHolder holder, Language bean) {
                if (selectedLanguages.contains(bean)) {
                    selectedLanguages.remove(bean);
                    holder.ivSelected.setImageResource(R.drawable.ic_sex_select);
                } else if (selectedLanguages.size() >= 3) {
                    Toast.show("最多选择三种最擅长语言");
                } else {
                    selectedLanguages.add(bean);
                    holder.ivSelected.setImageResource(R.drawable.ic_sex_selected);
                }
            }
        };
        this.display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        screenWidth = display.getWidth();
    }

    /**
     * Must be called before show or dismiss, which do nothing while popupWindow is null. It
     * returns this so that calls can be chained.
     */
    public LanguagePop builder(SelectLanguageListener listener) {

        View view = LayoutInflater.from(context).inflate(
                R.layout.pop_language, null);

        this.listener = listener;
        // Wires the buttons and fills the list from the inflated layout before the window wraps
        // it.
        loadLanguages(view);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setFocusable(true);
        // 设置外部可点击
        popupWindow.setOutsideTouchable(true);
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new AlphaResetListener());
        // The popup appears here already, but the host window is not dimmed; only show applies the
        // 0.5 alpha.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // 动画效果
        popupWindow.setAnimationStyle(R.style.DialogAnim);

        return this;
    }

    /**
     * Takes the inflated popup layout. Cancel dismisses the popup, and confirm reports the
     * selection without dismissing it.
     */
    public void loadLanguages(View view) {
        cancelButton = view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });


        confirmButton = view.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                StringBuilder languageNmaeBuilder = new StringBuilder();
                StringBuilder languageIdBuilder = new StringBuilder();
                // With nothing selected, the listener is not called and a toast is shown instead.
                if (selectedLanguages.size() != 0) {
                    for (int i = 0; i < selectedLanguages.size(); i++) {
                        languageNmaeBuilder.append(selectedLanguages.get(i).getName()).append(",");
                        languageIdBuilder.append(selectedLanguages.get(i).getId()).append(",");
                    }
                    // Each pass appends a trailing comma, so the last character is cut. For
                    // example, names "English" and "French" with ids "1" and "3" give
                    // "English,French" and "1,3".
                    languageNmaeBuilder.replace(languageNmaeBuilder.length() - 1,
                            languageNmaeBuilder.length(), "");

                    languageIdBuilder.replace(languageIdBuilder.length() - 1,
                            languageIdBuilder.length(), "");

                    // listener is whatever builder received; a null listener would fail here on
                    // confirm.
                    listener.onSelectLanguage(languageIdBuilder.toString(),
                            languageNmaeBuilder.toString());
                } else {
                    Toast.show("请选择语言");
                }

            }
        });

        languagesView = view.findViewById(R.id.rv_languages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        languagesView.setLayoutManager(layoutManager);
        languagesView.setHasFixedSize(true);
        languagesView.setAdapter(adapter);

        // Each language's id is its index in the resource array as a string, so "0" is the first
        // entry and "1" the second.
        languages = new ArrayList<>();

        String[] languageNames = context.getResources().getStringArray(R.array.languages);

        for (int i = 0; i < languageNames.length; i++) {
            languages.add(new Language("" + i, languageNames[i]));
        }

        adapter.addAll(languages);
    }

    /***
     * 显示pop
     */
    public void show() {
        // No-op until builder has created the window; a dismissed window is shown again.
        if (popupWindow != null) {
            // Dims the host window first; the dismiss listener sets the alpha back to 1.
            setWindowAlpha(0.5f);
            if (!popupWindow.isShowing()) {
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
     * Receives the comma-separated ids and names in the same selection order, so the nth id
     * belongs to the nth name.
     */
    public interface SelectLanguageListener {
        void onSelectLanguage(String ids, String languages);
    }

    /**
     * Restores full window opacity on every dismissal, whether it comes from cancel, an outside
     * touch or dismiss().
     */
    private class AlphaResetListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    }

    /**
     * Casts the stored context to Activity to reach its window, so a non-Activity context throws
     * ClassCastException here.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * Row holder for the language list. Its three fields are filled by the matching ViewBinding by
     * resource id.
     */
    public class ViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {

        @BindView(R.id.tv_language)
        TextView tvContent;
        @BindView(R.id.iv_selected)
        ImageView ivSelected;
        @BindView(R.id.v_line)
        View vLine;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
