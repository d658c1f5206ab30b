/*
 * Shows the current guide's profile, read from the shared sUserInfo, as a read-only page. init
 * fills every view once and attaches click listeners to the back button, the portrait and the car
 * photo; the car listener calls the static onCarClick with this activity. Avatar and car photo
 * keys reach ImagePreviewActivity through its static images list, which preview replaces before
 * each launch. Banner keys become URLs by prefixing IMAGE_HOST, and skill and language ids are
 * indices into string arrays.
 */
package com.cyreto.tourguide.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.help.CityHelp;
import com.cyreto.tourguide.models.CarInfo;
import com.cyreto.tourguide.utils.DisplayOptions;
import com.cyreto.tourguide.views.Kanner;
import com.cyreto.tourguide.views.LevelView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 导游详情预览：按游客看到的样子展示当前导游（sUserInfo）的公开资料。
 */
public class GuideDetailActivity extends BaseActivity {
    /** 风采图、头像和车辆照片的存储地址前缀（同 ImagePreviewActivity） */
    private static final String IMAGE_HOST = "http://images.example/";

    @BindView(R.id.top_view)
    RelativeLayout top_view;
    @BindView(R.id.fengcai_kanner)
    Kanner fengcai_kanner;
    @BindView(R.id.skill)
    RecyclerView rv_skill;
    @BindView(R.id.iv_car)
    ImageView iv_car;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.ll_car)
    LinearLayout ll_car;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.gd_name)
    TextView gd_name;
    @BindView(R.id.gd_experience)
    TextView gd_experience;
    @BindView(R.id.iv_level)
    LevelView iv_level;
    @BindView(R.id.gd_place)
    TextView gd_place;
    @BindView(R.id.gd_signature)
    TextView gd_signature;
    @BindView(R.id.gd_sex)
    ImageView gd_sex;
    @BindView(R.id.gd_intro)
    TextView gd_intro;
    @BindView(R.id.gd_portrait)
    CircleImageView gd_portrait;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.back)
    ImageView iv_back;
    @BindView(R.id.tv_guide_price)
    TextView tv_guide_price;
    @BindView(R.id.tv_language)
    TextView tv_language;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_guide_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        iv_back.setOnClickListener(GuideDetailFirstClickListener.create(this));
        gd_portrait.setOnClickListener(GuideDetailSecondClickListener.create(this));
        iv_car.setOnClickListener(GuideDetailCarClickListener.create(this));

        // The cover is always requested. The avatar is requested only when the raw avatar key is
        // non-empty, though the URL shown comes from getShowAvatar.
        ImageLoader.getInstance().displayImage(sUserInfo.showCover(), iv_cover, DisplayOptions.DEFAULT);
        if (!TextUtils.isEmpty(sUserInfo.getAvatar())) {
            ImageLoader.getInstance().displayImage(sUserInfo.getShowAvatar(), gd_portrait, DisplayOptions.DEFAULT);
        }
        gd_name.setText(sUserInfo.getName());
        bindSex(sUserInfo.getSex());
        iv_level.setLevel(sUserInfo.getStar());
        gd_experience.setText(getString(R.string.experience, String.valueOf(sUserInfo.getYear())));
        // Province and city are numbers turned into strings by concatenating with "". Each is
        // looked up through CityHelp, and the two names are separated by a tab.
        gd_place.setText(CityHelp.getCityText(sUserInfo.getProvince() + "") + "\t" + CityHelp.getCityText(sUserInfo.getCity() + ""));
        gd_signature.setText(sUserInfo.getSign());
        gd_intro.setText(sUserInfo.getIntro());
        tv_guide_price.setText("￥" + sUserInfo.getPrice() + "/天");
        tv_language.setText(languageText());

        // 没有风采图时显示默认图
        List<String> fengcais = sUserInfo.getFengcais();
        if (fengcais.isEmpty()) {
            fengcai_kanner.setVisibility(View.GONE);
            iv_image.setVisibility(View.VISIBLE);
            iv_image.setImageResource(R.drawable.scenic_default);
        } else {
            // Each stored key becomes a full URL by prefixing IMAGE_HOST. Only one view is visible
            // at a time: the banner or the placeholder image.
            List<String> urls = new ArrayList<>();
            for (String key : fengcais) {
                urls.add(IMAGE_HOST + key);
            }
            iv_image.setVisibility(View.GONE);
            fengcai_kanner.setVisibility(View.VISIBLE);
            fengcai_kanner.setImagesUrl(urls);
        }

        // Each skill value is an index into R.array.stunt, so skills 0 and 2 add the first and
        // third labels; an index past the array's end throws.
        String[] stunts = getResources().getStringArray(R.array.stunt);
        for (Integer index : sUserInfo.getSkill()) {
            skillAdapter.add(stunts[index]);
        }
        // With nested scrolling off, the grid does not take part in nested scrolling with an
        // enclosing scrolling parent; each row holds four labels.
        rv_skill.setNestedScrollingEnabled(false);
        rv_skill.setLayoutManager(new GridLayoutManager(this, 4));
        rv_skill.setAdapter(skillAdapter);

        // 车辆服务开启（car_status 为 0）且有车辆信息时才展示车辆
        CarInfo carInfo = sUserInfo.getCar_infos();
        boolean showCar = sUserInfo.getCar_status() == 0 && carInfo != null;
        // The divider and the car block are shown or hidden together.
        v_line.setVisibility(showCar ? View.VISIBLE : View.GONE);
        ll_car.setVisibility(showCar ? View.VISIBLE : View.GONE);
        if (showCar) {
            // The thumbnail uses getCarpic1, while onCarClick previews the getCarpic1_ to
            // getCarpic3_ keys.
            ImageLoader.getInstance().displayImage(carInfo.getCarpic1(), iv_car, DisplayOptions.DEFAULT);
        }
    }

    /** 性别标记：男蓝、女粉，未设置不显示 */
    private void bindSex(int sex) {
        if (sex != 0 && sex != 1) {
            gd_sex.setVisibility(View.GONE);
            return;
        }
        // The marker is an oval drawn in code rather than an image resource, and its content
        // description carries the sex as text.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(sex == 0 ? Color.parseColor("#3d9cf5") : Color.parseColor("#ff6fa0"));
        gd_sex.setImageDrawable(dot);
        gd_sex.setContentDescription(sex == 0 ? "男" : "女");
        gd_sex.setVisibility(View.VISIBLE);
    }

    /** 语言 id 是 R.array.languages 的下标，用顿号连接 */
    private String languageText() {
        String[] languages = getResources().getStringArray(R.array.languages);
        List<String> lang = sUserInfo.getLang();
        StringBuilder text = new StringBuilder();
        // The separator is appended before every element except the first, so ids "1" and "3" give
        // languages[1] + "、" + languages[3], and an empty list gives "".
        for (int i = 0; i < lang.size(); i++) {
            if (i > 0) {
                text.append("、");
            }
            // Each id string is parsed as an int; a non-numeric id throws NumberFormatException.
            text.append(languages[Integer.parseInt(lang.get(i))]);
        }
        return text.toString();
    }

    /** 返回 */
    void onBackClick(View view) {
        finish();
    }

    /** 点头像查看大图 */
    void onPortraitClick(View view) {
        // Without an avatar key the click does nothing, so the preview never opens with an empty
        // key.
        if (TextUtils.isEmpty(sUserInfo.getAvatar())) {
            return;
        }
        List<String> keys = new ArrayList<>();
        keys.add(sUserInfo.getAvatar());
        preview(keys);
    }

    /** 点车辆照片查看三张车辆照片 */
    static void onCarClick(GuideDetailActivity activity, View view) {
        // Static, so it receives the activity explicitly. It reads the car info again from
        // sUserInfo and returns when there is none; otherwise it always adds three keys in photo
        // order 1, 2, 3, even if some are empty.
        CarInfo carInfo = sUserInfo.getCar_infos();
        if (carInfo == null) {
            return;
        }
        List<String> keys = new ArrayList<>();
        keys.add(carInfo.getCarpic1_());
        keys.add(carInfo.getCarpic2_());
        keys.add(carInfo.getCarpic3_());
        activity.preview(keys);
    }

    /** ImagePreviewActivity 读取静态列表里的图片 key，从第一张开始显示 */
    private void preview(List<String> keys) {
        // The list is static and shared, so it is cleared first; otherwise keys from an earlier
        // preview would stay ahead of the new ones. A currentItem of 0 opens the first key.
        ImagePreviewActivity.images.clear();
        ImagePreviewActivity.images.addAll(keys);
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra("currentItem", 0);
        startActivity(intent);
    }

    /**
     * Field initializers run when the activity object is constructed, so skillAdapter already
     * exists when init adds skills, even though it is declared further down.
     */
    private BaseRecyclerViewAdapter<String, SkillHolder> skillAdapter = new BaseRecyclerViewAdapter<String, SkillHolder>(R.layout.item_guide_skill, R.id.tv_skill) {
        @Override
        protected SkillHolder getViewHolder(View view, int viewType) {
            return new SkillHolder(view);
        }

        @Override
        protected void bindView(SkillHolder holder, String item, int position, int viewType) {
            // Each item is the skill label text itself, so binding only copies it into the view.
            holder.tv_skill.setText(item);
        }
    };

    /**
     * A non-static inner class, so each holder keeps a reference to the activity. Its tv_skill is
     * filled by GuideDetailActivity$SkillHolder_ViewBinding.
     */
    class SkillHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        @BindView(R.id.tv_skill)
        TextView tv_skill;

        public SkillHolder(View view) {
            super(view);
        }
    }
}
