/*
 * Fills a two-column radio list from R.array.guide_type and a three-column check box list from
 * THEMES, each seeded from the product that ReleaseActivity holds in a static field. Both adapters
 * are field initializers, so they exist before init adds rows to them. Rows are added before each
 * adapter is attached, so no notify is needed there. Taps write back into selectedType or a
 * ThemeItem, and the title bar's confirm button reads both to build the result.
 */
package com.cyreto.tourguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import butterknife.BindView;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.views.TitleView;

import java.util.ArrayList;

/**
 * 选择产品类型（单选，R.array.guide_type 的下标）和主题（多选），以 RESULT_OK 返回 "type" 和
 * "themes" 给 ReleaseActivity。打开时带出正在编辑的产品已选的类型和主题。
 */
public class ThemeTypeActivity extends BaseActivity {
    /** 主题名称；主题 id 即下标，以逗号连接存入产品的 zhuti */
    static final String[] THEMES = {"自然风光", "历史人文", "美食之旅", "休闲度假", "户外探险", "亲子游", "摄影之旅", "购物之旅"};

    @BindView(R.id.v_fitsSystemWindows)
    TitleView mTitleView;
    @BindView(R.id.rv_type)
    RecyclerView rv_type;
    @BindView(R.id.rv_theme)
    RecyclerView rv_theme;

    /**
     * init replaces this -1 with the product's type. A value outside the array's range leaves
     * every radio unchecked yet is still returned by confirm.
     */
    int selectedType = -1;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_theme_type;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTitleView.back(this).title("类型主题").tvRight("确定", this::onConfirmClick);

        // The stored type doubles as the row index, so it must follow the order of
        // R.array.guide_type.
        selectedType = ReleaseActivity.product.getType();
        String[] types = getResources().getStringArray(R.array.guide_type);
        for (String type : types) {
            typeAdapter.add(type);
        }
        rv_type.setLayoutManager(new GridLayoutManager(this, 2));
        rv_type.setNestedScrollingEnabled(false);
        rv_type.setAdapter(typeAdapter);

        ArrayList<String> checkedIds = new ArrayList<>();
        String zhuti = ReleaseActivity.product.getZhuti();
        // An empty zhuti leaves all themes unchecked. For "0,3" the split gives "0" and "3", so
        // themes 0 and 3 start checked. Ids are matched as strings.
        if (!TextUtils.isEmpty(zhuti)) {
            for (String id : zhuti.split(",")) {
                checkedIds.add(id);
            }
        }
        for (int i = 0; i < THEMES.length; i++) {
            themeAdapter.add(new ThemeItem(i, THEMES[i], checkedIds.contains(String.valueOf(i))));
        }
        rv_theme.setLayoutManager(new GridLayoutManager(this, 3));
        rv_theme.setNestedScrollingEnabled(false);
        rv_theme.setAdapter(themeAdapter);
    }

    private void onConfirmClick(View view) {
        ArrayList<Integer> themes = new ArrayList<>();
        // Items are walked in list order, so the returned ids come out ascending.
        for (ThemeItem item : themeAdapter.list()) {
            if (item.checked) {
                themes.add(item.id);
            }
        }
        Intent data = new Intent();
        // The type is sent as it stands, even if no row was ever tapped.
        data.putExtra("type", selectedType);
        data.putIntegerArrayListExtra("themes", themes);
        setResult(RESULT_OK, data);
        finish();
    }

    /** 类型单选：点中一项即替换之前的选择 */
    private BaseRecyclerViewAdapter<String, TypeHolder> typeAdapter = new BaseRecyclerViewAdapter<String, TypeHolder>(R.layout.item_theme_type, R.id.rb_type) {
        @Override
        protected TypeHolder getViewHolder(View view, int viewType) {
            return new TypeHolder(view);
        }

        @Override
        protected void bindView(TypeHolder holder, String item, int position, int viewType) {
            holder.rb_type.setText(item);
            // Each bind recomputes checked from selectedType, which is how the previous choice
            // gets cleared.
            holder.rb_type.setChecked(position == selectedType);
        }

        @Override
        protected void onItemClick(View v, String item, int position) {
            // The radios sit in separate rows with no shared group, so redrawing every row is what
            // keeps only one checked.
            selectedType = position;
            notifyDataSetChanged();
        }
    };

    /**
     * Checking a box writes straight into its ThemeItem, which onConfirmClick reads later.
     */
    private BaseRecyclerViewAdapter<ThemeItem, ThemeHolder> themeAdapter = new ThemeTypeThemeAdapter(this, R.layout.item_theme, R.id.cb_theme);

    /** 一个主题：id、名称和是否选中 */
    static class ThemeItem {
        final int id;
        final String name;
        /**
         * Starts from the product's zhuti and then follows the check box.
         */
        boolean checked;

        ThemeItem(int id, String name, boolean checked) {
            this.id = id;
            this.name = name;
            this.checked = checked;
        }
    }

    /**
     * rb_type is filled by the generated TypeHolder binding when BaseViewHolder calls
     * ButterKnife.bind.
     */
    class TypeHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        @BindView(R.id.rb_type)
        RadioButton rb_type;

        public TypeHolder(View view) {
            super(view);
        }
    }

    class ThemeHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        @BindView(R.id.cb_theme)
        CheckBox cb_theme;

        public ThemeHolder(View view) {
            super(view);
        }
    }
}
