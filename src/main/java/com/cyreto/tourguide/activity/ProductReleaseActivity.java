/*
 * Lets a guide create or edit a tour product. It keeps the product being edited in the static
 * sProduct and the chosen route type in the static routeType. Both are shared with other screens
 * and with the static initProduct. The save button checks the type, the title, the region and each
 * day's lines, packs the lines into JSON strings, and sends them with TourGuideAPI.saveLine;
 * handleSaveResult then swaps the returned product into sProduct. A ViewPager of three fragments
 * is kept in step with a RadioGroup whose buttons sit at even child indexes.
 */
package com.cyreto.tourguide.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scrollablelayout.ScrollableLayout;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.fragment.BaseReleaseFragment;
import com.cyreto.tourguide.fragment.CostExplainFragment;
import com.cyreto.tourguide.fragment.ProductReleaseFragment;
import com.cyreto.tourguide.fragment.ReserveNoticeFragment;
import com.cyreto.tourguide.fragment.TravelArrangeFragment;
import com.cyreto.tourguide.help.CityHelp;
import com.cyreto.tourguide.help.GsonHelp;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.City;
import com.cyreto.tourguide.models.Line;
import com.cyreto.tourguide.models.Product;
import com.cyreto.tourguide.models.ProductModel;
import com.cyreto.tourguide.models.Province;
import com.cyreto.tourguide.utils.StringUtils;
import com.cyreto.tourguide.utils.Toast;
import com.cyreto.tourguide.views.CityPop;
import com.cyreto.tourguide.views.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Hosts the release form and implements the pager listener, so a page swipe can check the matching
 * radio button.
 */
public class ProductReleaseActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /** 自由行 */
    public static int routeType = 0;
    /**
     * Route type of the product: 0 is shown as 自由行 and any other non-negative value as 跟团游, while
     * -1 means none is chosen yet and blocks saving.
     */
    public static boolean isSetting = true;
    /**
     * Product under edit, shared through a static field with initProduct and other screens;
     * onDestroy replaces it with a blank Product.
     */
    public static Product sProduct = new Product();
    InputMethodManager imm;
    @BindView(R.id.v_fitsSystemWindows)
    TitleView mTitleView;
    @BindView(R.id.sl_root)
    ScrollableLayout mSL;
    @BindView(R.id.vp)
    ViewPager mVP;
    @BindView(R.id.rg)
    RadioGroup mRG;
    @BindView(R.id.tv_type)
    TextView mTVType;
    @BindView(R.id.et_title)
    EditText mETTitle;
    @BindView(R.id.tv_province)
    TextView mTVProvince;
    @BindView(R.id.tv_date_price_hint)
    TextView mTVDatePriceHint;
    @BindView(R.id.ll_root)
    LinearLayout root;
    PopupWindow guideTypePopup;
    CityPop cityPop;
    /**
     * Pager pages in order; index k here is page k and matches the radio button at child index 2k.
     */
    List<BaseReleaseFragment> fragments = new ArrayList<>();
    TravelArrangeFragment travelArrangeFragment = new TravelArrangeFragment();
    CostExplainFragment costExplainFragment = new CostExplainFragment();
    ReserveNoticeFragment reserveNoticeFragment = new ReserveNoticeFragment();
    List<Province> provinces;
    /**
     * Index into ProductReleaseFragment.sProducts from the "index" extra, or -1 when a new product
     * is being released; many save branches depend on it.
     */
    int productIndex;
    /**
     * Shows the pick as "province-city" and stores both ids; region_id goes through
     * Integer.parseInt, so a non-numeric id throws NumberFormatException.
     */
    CityPop.SelectCityListener cityListener = new CityPop.SelectCityListener() {
        @Override
        public void onSelectCity(Province p, City c) {
            mTVProvince.setText(p.getName() + "-" + c.getRegion_name());

            sProduct.setProvince(p.getId());
            sProduct.setCity(Integer.parseInt(c.getRegion_id()));
            L.e(CityHelp.getCityText(String.valueOf(sProduct.getProvince())));
            L.e(CityHelp.getCityText(String.valueOf(sProduct.getCity())));
            cityPop.dismiss();
        }
    };

    @Override
    protected int getLayoutID() {
        return R.layout.activity_product_release;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTitleView.back(this)
                .title(R.string.release)
                .tvRight(R.string.save, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 判断各项的输入框
                        if (!(sProduct.getId() == 0 || sProduct.hasPrice()) && productIndex == -1) {
                            toast("请先设置日期价格");
                            return;
                        }
                        String title = mETTitle.getText().toString();
                        // The checks run in this order and stop at the first failure: product type
                        // (-1 means unset), then an empty title, then a province of 0.
                        if (routeType == -1) {
                            Toast.show("请先选择产品类型");
                            return;
                        } else if (TextUtils.isEmpty(title)) {
                            toast("请输入产品标题");
                            return;
                        } else if (sProduct.getProvince() == 0) {
                            toast("请选择区域");
                            return;
                        }
                        // These three lists stay parallel, with one entry per Line, so entry i in
                        // each describes day i+1.
                        List<String> names = new ArrayList<>();
                        List<String> descs = new ArrayList<>();
                        List<List<String>> picsList = new ArrayList<>();

                        // 检查行是否合法
                        List<Line> lines = sProduct.getLines();
                        for (int i = 0; i < lines.size(); i++) {
                            String name = lines.get(i).getName();
                            String desc = lines.get(i).getDesc();
                            // The first line needs a StringUtils.length between 6 and 90 for the
                            // name and between 30 and 900 for the desc; index 1 is not
                            // range-checked.
                            if (i == 0) {
                                if (StringUtils.length(name) < 6 || StringUtils.length(name) > 90) {
                                    toast("第" + (i + 1) + "天的标题在2~30字之间");
                                    return;
                                }
                                if (StringUtils.length(desc) < 30 || StringUtils.length(desc) > 900) {
                                    toast("第" + (i + 1) + "天的描述在10~300字之间");
                                    return;
                                }
                            }
                            // From the third line on, StringUtils.getLength is used instead, with
                            // bounds 6–90 for the name and 30–300 for the desc.
                            if (i >= 2) {
                                if (StringUtils.getLength(name) < 6
                                        || StringUtils.getLength(name) > 90) {
                                    toast("第" + (i + 1) + "天的标题在2~30字之间");
                                    return;
                                }
                                L.e("第三天描述的长度：" + StringUtils.getLength(desc));
                                if (StringUtils.getLength(desc) < 30
                                        || StringUtils.getLength(desc) > 300) {
                                    toast("第" + (i + 1) + "天的描述在10~100字之间");
                                    return;
                                }
                            }
                            // Curly double quotes become straight ones, so "“a”" is sent as
                            // "\"a\""; empty or null text is left as it is.
                            String sname = name;
                            if (!TextUtils.isEmpty(name)) {
                                sname = sname.replace("“", "\"");
                                sname = sname.replace("”", "\"");
                            }
                            String sdesc = desc;
                            if (!TextUtils.isEmpty(sdesc)) {
                                sdesc = sdesc.replace("”", "\"");
                                sdesc = sdesc.replace("“", "\"");
                            }

                            // A null name or desc is sent as "" so the JSON arrays keep their
                            // length and alignment.
                            names.add(lines.get(i).getName() == null ? "" : sname);
                            descs.add(lines.get(i).getDesc() == null ? "" : sdesc);
                            List<String> pics = lines.get(i).getPics();
                            // A line with no pictures still adds an empty list, keeping picsList
                            // aligned with names.
                            if (pics == null) {
                                pics = new ArrayList<>();
                            }
                            picsList.add(pics);
                        }
                        L.e(names.toString());
                        L.e(descs.toString());
                        showProgress();
                        // Builds a JSON array of arrays by hand: pictures ["a"] and [] give
                        // [["a"],[]], and with no lines the length check skips the comma removal
                        // and yields "[]".
                        StringBuilder picsSB = new StringBuilder();
                        picsSB.append("[");
                        for (int i = 0; i < picsList.size(); i++) {
                            picsSB.append(new JSONArray(picsList.get(i)).toString())
                                    .append(",");
                        }
                        if (picsSB.length() > 1) {
                            picsSB.deleteCharAt(picsSB.length() - 1);
                        }
                        picsSB.append("]");

                        // Every list field goes to the server as a JSON string; the id is 0 for a
                        // product that has never been saved.
                        TourGuideAPI.saveLine(SPHelp.getUid(), SPHelp.getSid(), sProduct.getId(),
                                title, sProduct.getProvince(), sProduct.getCity(),
                                sProduct.getType(), new JSONArray(names).toString(),
                                new JSONArray(descs).toString(), picsSB.toString(),
                                new JSONArray(sProduct.getMeitu()).toString(), sProduct.getCoverIndex(),
                                sProduct.getBeizhu())
                                .compose(ProductReleaseActivity.this.<ProductModel>rxDestroy())
                                .subscribe(ProductReleaseActivity.this::handleSaveResult, ProductReleaseActivity.this::handleSaveError);
                    }
                })
                .setRightBackground(R.drawable.bg_btn_consulting_reply)
                .setTextColor(Color.BLACK, Color.parseColor("#ff7029"));
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The index has to be read and the product loaded before showProductInfo, because that
        // method fills the views from sProduct.
        productIndex = getIntent().getIntExtra("index", -1);
        if (productIndex != -1) {
            initProduct(productIndex);
            mTVDatePriceHint.setVisibility(View.GONE);
        } else {
            mTVDatePriceHint.setVisibility(View.VISIBLE);
        }
        showProductInfo();
        fragments.add(travelArrangeFragment);
        fragments.add(costExplainFragment);
        fragments.add(reserveNoticeFragment);
        // The fragments must be in the list before the adapter is set, since getCount and getItem
        // read the list.
        mVP.setAdapter(new CommonFragementPagerAdapter(getSupportFragmentManager()));
        mVP.addOnPageChangeListener(this);
        // A limit of 3 keeps all three pages alive, so edits on a tab survive switching to another
        // tab.
        mVP.setOffscreenPageLimit(3);
        // ScrollableLayout must know which page scrolls; onPageSelected updates this on each page
        // change.
        mSL.getHelper().setCurrentScrollableContainer(fragments.get(0));

        // 切换选项卡时翻到对应页面
        mRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setPageByRadio(group, checkedId);
            }
        });
        provinces = CityHelp.getProvinceList();

        // 点击空白处时把焦点移到根布局
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                root.setFocusable(true);
                root.setFocusableInTouchMode(true);
                root.requestFocus();
                return false;
            }
        });
    }

    /**
     * Handles the save reply: it replaces sProduct with the matching product from the response,
     * then picks the next step from productIndex and whether this was a first save.
     */
    void handleSaveResult(ProductModel newProduct) {
        dismissProgress();
        if (newProduct.isOK()) {
            // 区分一下有没有更新
            boolean isRelease = sProduct.getId() == 0;
            List<Long> ids = new ArrayList<>();
            for (int i = 0; i < ProductReleaseFragment.sProducts.size(); i++) {
                ids.add(ProductReleaseFragment.sProducts.get(i).getId());
            }
            for (int i = 0; i < newProduct.getData().size(); i++) {
                Product product = newProduct.getData()
                        .get(i);
                // Takes the first returned product that is not yet in the local list, or that has
                // the id being edited. Price and cover index are copied over because the server
                // object replaces them.
                if (!ids.contains(product.getId()) || sProduct.getId() == product.getId()) {
                    product.setPrice(sProduct.getPrice());
                    int coverIndex = sProduct.getCoverIndex();
                    sProduct = product;
                    sProduct.setCoverIndex(coverIndex);
                    // Content is first read as a Line array. If that
                    // yields nothing, it is read as JsonPicsLine entries, whose
                    // pics field is itself a JSON string and is parsed
                    // into a list.
                    List<Line> lines = GsonHelp.getJsonArray(sProduct.getContent(), Line[].class);
                    if (lines.size() == 0) {
                        List<Line.JsonPicsLine> storedLines = GsonHelp.getJsonArray(sProduct.getContent(), Line.JsonPicsLine[].class);
                        for (int j = 0; j < storedLines.size(); j++) {
                            List<String> pics = GsonHelp.getJsonArray(storedLines.get(j)
                                    .getPics(), String[].class);
                            Line line = new Line();
                            line.setName(storedLines.get(j).getName());
                            line.setDesc(storedLines.get(j).getDesc());
                            line.setPics(pics);
                            lines.add(line);
                        }
                    }
                    sProduct.setLines(lines);
                    sProduct.setMeitu(GsonHelp.getJsonArray(sProduct.getPics(), String[].class));
                    break;
                }
            }
            // New-release flow: the first save turns the button into "下一步" and asks for date
            // prices; later saves go on to ConfirmReleaseActivity only once a price exists.
            if (productIndex == -1) {
                if (isRelease) {
                    mTitleView.setRightName("下一步");
                    mTVDatePriceHint.setVisibility(View.GONE);
                    toast("保存成功,请继续设置日期价格");
                } else if (!sProduct.hasPrice()) {
                    toast("请先设置日期价格");
                } else {
                    startActivity(new Intent(ProductReleaseActivity.this, ConfirmReleaseActivity.class));
                }

            } else {
                toast("保存成功");
            }
        } else if (newProduct.getRet() == 2) {
            showParamExceptionDialog();
        } else {
            Toast.show(newProduct.getMsg());
        }
    }

    /**
     * Network or parse failures close the progress dialog and show a generic network error.
     */
    void handleSaveError(Throwable throwable) {
        dismissProgress();
        throwable.printStackTrace();
        toast(getString(R.string.net_error));
    }

    /**
     * Buttons sit at even child indexes with other views between them, so child index 4 maps to
     * page 2.
     */
    final void setPageByRadio(RadioGroup group, int checkedId) {
        int currentIndex = group.indexOfChild(group.findViewById(checkedId));
        mVP.setCurrentItem(currentIndex / 2, true);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * 点输入框外的其他位置，收起软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            System.out.println("是否点击输入框：" + v);
            // Hides the keyboard only if focus is in an EditText and the press lands outside that
            // field.
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null && isShouldHideInput(v, ev)) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared product, so the next time the screen opens without an index it starts
        // blank.
        sProduct = new Product();
    }

    /**
     * Uses only static state: it loads the list entry at index into sProduct, sets routeType from
     * it, and rebuilds lines and meitu from the stored JSON strings in the same way as
     * handleSaveResult.
     */
    public static void initProduct(int index) {
        sProduct = ProductReleaseFragment.sProducts.get(index);
        if (sProduct != null) {
            routeType = sProduct.getType();
        }
        List<Line> lines = GsonHelp.getJsonArray(sProduct.getContent(), Line[].class);
        if (lines.size() == 0) {
            List<Line.JsonPicsLine> storedLines = GsonHelp.getJsonArray(sProduct.getContent(), Line.JsonPicsLine[].class);
            for (int i = 0; i < storedLines.size(); i++) {
                List<String> pics = GsonHelp.getJsonArray(storedLines.get(i).getPics(), String[].class);
                Line line = new Line();
                line.setName(storedLines.get(i).getName());
                line.setDesc(storedLines.get(i).getDesc());
                line.setPics(pics);
                lines.add(line);
            }
        }
        sProduct.setLines(lines);
        sProduct.setMeitu(GsonHelp.getJsonArray(sProduct.getPics(), String[].class));
    }

    private void showProductInfo() {
        // A null title marks a new product, so type and routeType become -1 and the save button
        // asks for a type first.
        if (sProduct.getTitle() != null) {
            mTVType.setText(sProduct.getType() == 0 ? "自由行" : "跟团游");
        } else {
            sProduct.setType(-1);
            routeType = -1;
        }
        mETTitle.setText(TextUtils.isEmpty(sProduct.getTitle()) ? "" : sProduct.getTitle());
        // The region text is only shown when both ids are set; a product with only a province
        // keeps the default label.
        if (sProduct.getProvince() != 0 && sProduct.getCity() != 0) {
            mTVProvince.setText(CityHelp.getCityText(sProduct.getProvince() + "") + "-" + CityHelp.getCityText(sProduct.getCity() + ""));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to all three fragments whatever the request code; each fragment
        // decides whether it applies.
        for (BaseReleaseFragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Each tap toggles the popup: a showing popup is dismissed, and otherwise a fresh one is
     * built.
     */
    @OnClick(R.id.ll_type)
    void onClickGuideType(View view) {
        if (guideTypePopup != null && guideTypePopup.isShowing()) {
            guideTypePopup.dismiss();
            return;
        }
        showGuideTypePopup(view);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The reverse of setPageByRadio: page 1 checks the child at index 2.
        View radioButton = mRG.getChildAt(position * 2);
        if (radioButton instanceof RadioButton) {
            ((RadioButton) radioButton).setChecked(true);
        }
        mSL.getHelper().setCurrentScrollableContainer(fragments.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void showGuideTypePopup(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_guide_type, null, false);
        guideTypePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        guideTypePopup.setFocusable(true);
        guideTypePopup.setOutsideTouchable(true);
        // With a background drawable set, touches outside the popup dismiss it as well as open it
        // being focusable.
        guideTypePopup.setBackgroundDrawable(new BitmapDrawable());
        contentView.findViewById(R.id.tv_zyx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFreeTravelClick(v);
            }
        });
        contentView.findViewById(R.id.tv_gty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGroupTourClick(v);
            }
        });
        guideTypePopup.showAsDropDown(view, 0, 5);
    }

    final void onFreeTravelClick(View view) {
        applyGuideType(view);
    }

    final void onGroupTourClick(View view) {
        applyGuideType(view);
    }

    /**
     * Both menu options use this path; the view's tag must be a numeric string. A tag of "1" shows
     * guide_type[1] and sets both the product type and routeType to 1.
     */
    private void applyGuideType(View view) {
        int index = Integer.parseInt(view.getTag().toString());
        String[] types = getResources().getStringArray(R.array.guide_type);
        mTVType.setText(types[index]);
        sProduct.setType(Integer.parseInt(view.getTag().toString()));
        routeType = index;
        guideTypePopup.dismiss();
    }

    @OnClick(R.id.tv_province)
    void onClickCity(View view) {
        // A new CityPop is built on each tap; when a province is already set, it opens on the
        // current province and city names.
        cityPop = new CityPop(this);
        cityPop.setData(provinces);
        cityPop.builder(cityListener);
        L.e("onclick" + CityHelp.getCityText(String.valueOf(sProduct.getProvince())));
        L.e("onclick" + CityHelp.getCityText(String.valueOf(sProduct.getCity())));
        if (sProduct != null && sProduct.getProvince() != 0) {
            cityPop.setDefaultSelection(CityHelp.getCityText(String.valueOf(sProduct.getProvince())), CityHelp.getCityText(String.valueOf(sProduct.getCity())));
        }
        cityPop.show();
    }

    @OnClick(R.id.fl_date_price)
    void onClickDatePrice(View view) {
        // Date prices need a server id, so they can only be set after the first save.
        if (sProduct.getId() == 0) {
            toast("保存后再设置");
        } else {
            startActivity(new Intent(this, SettingDatePriceActivity.class));
        }
    }


    /**
     * Serves the pages straight from the fragments list; a position past the end gets null.
     */
    public class CommonFragementPagerAdapter extends FragmentPagerAdapter {


        public CommonFragementPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (getCount() > position) {
                return fragments.get(position);
            } else {
                return null;
            }
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }
}
