/*
 * Shows a read-only preview of the tour product in the static ReleaseActivity.product and lets the
 * user publish it. init either reuses that product or first loads it from
 * ProductReleaseFragment.sProducts. The top area shows an image banner with one indicator dot per
 * image, plus the cover, title, city and lowest upcoming price. Below it, four fragments sit in a
 * ViewPager that stays in step both ways with the tab RadioGroup, and the visible fragment becomes
 * the ScrollableLayout's scroll container. Publishing goes from checkAndPublish to a confirm
 * dialog whose button stays disabled for five seconds, then to the publish request, which either
 * opens MainActivity or reports the failure.
 */
package com.cyreto.tourguide.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scrollablelayout.ScrollableLayout;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.fragment.BaseReleaseFragment;
import com.cyreto.tourguide.fragment.ConfirmCostExplainFragment;
import com.cyreto.tourguide.fragment.ConfirmDatePriceFragment;
import com.cyreto.tourguide.fragment.ConfirmReserveNoticeFragment;
import com.cyreto.tourguide.fragment.ConfirmTravelArrangeFragment;
import com.cyreto.tourguide.fragment.ProductReleaseFragment;
import com.cyreto.tourguide.help.CityHelp;
import com.cyreto.tourguide.help.GsonHelp;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.BaseModel;
import com.cyreto.tourguide.models.Price;
import com.cyreto.tourguide.utils.ABTextUtil;
import com.cyreto.tourguide.utils.DialogUtil;
import com.cyreto.tourguide.utils.DisplayOptions;
import com.cyreto.tourguide.utils.Toast;
import com.cyreto.tourguide.views.BannerViewPager;
import com.cyreto.tourguide.views.TitleView;

import java.util.ArrayList;
import java.util.List;

public class ConfirmReleaseActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.v_fitsSystemWindows)
    TitleView mTVTitle;

    @BindView(R.id.vp_miens)
    BannerViewPager mBVPMiens;

    @BindView(R.id.rg_vp)
    RadioGroup rg_vp;

    @BindView(R.id.iv_image)
    ImageView mIVFengmian;

    @BindView(R.id.tv_line_title)
    TextView mTVLineTitle;

    @BindView(R.id.tv_area)
    TextView mTVArea;

    @BindView(R.id.tv_price)
    TextView mTVPrice;

    @BindView(R.id.sl_root)
    ScrollableLayout mSL;

    @BindView(R.id.vp)
    ViewPager mVP;

    @BindView(R.id.rg)
    RadioGroup mRG;

    @BindView(R.id.tv_back_update)
    TextView mTVBackUpdate;

    @BindView(R.id.iv_cover)
    ImageView iv_cover;

    /**
     * Page order of the ViewPager: position 0 is date and price, 1 travel arrangement, 2 cost
     * explanation, 3 reservation notice; onPageSelected indexes this list by page position.
     */
    List<BaseReleaseFragment> fragments = new ArrayList<>();
    ConfirmDatePriceFragment datePriceFragment = new ConfirmDatePriceFragment();
    ConfirmTravelArrangeFragment travelArrangeFragment = new ConfirmTravelArrangeFragment();
    ConfirmCostExplainFragment costExplainFragment = new ConfirmCostExplainFragment();
    ConfirmReserveNoticeFragment reserveNoticeFragment = new ConfirmReserveNoticeFragment();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_confirm_release;
    }

    /**
     * Rebuilt on each showConfirmDialog call; the countdown handler always updates whichever
     * builder was created last.
     */
    DialogUtil.Builder dialogBuilder;
    DialogUtil dialog;

    /**
     * Seconds left before the publish button is enabled; showConfirmDialog resets it to 5 and each
     * handler tick takes one off.
     */
    int countdown = 5;

    // Counts the publish button down once a second before enabling it
    Handler countdownHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Starting from 5, the ticks show 4, 3, 2 and 1, and the fifth tick, about five
            // seconds after the dialog opens, reaches 0 and enables the button.
            countdown--;
            if (countdown == 0) {
                dialogBuilder.setPositiveText("确认发布");
                dialogBuilder.setPositiveEnabled(true);
                countdownHandler.removeMessages(0);
            } else {
                dialogBuilder.setPositiveText("确认发布\t\t\t" + countdown + "秒");
                countdownHandler.sendEmptyMessageDelayed(0, 1000);
            }
            return false;
        }
    });

    @Override
    protected void init(Bundle savedInstanceState) {
        // A missing extra gives -1 or 0, so type 1 hides the back-to-edit link and any other value
        // shows it.
        int type = getIntent().getIntExtra("type", -1);
        int isPreview = getIntent().getIntExtra("isPreview", 0);
        int index = getIntent().getIntExtra("index", -1);
        boolean putaway = getIntent().getBooleanExtra("putaway", false);
        mTVBackUpdate.setVisibility(type == 1 ? View.GONE : View.VISIBLE);

        // Preview mode (13) and putaway both take the product from the shared list at index, then
        // rebuild its day routes from the JSON-like content text; otherwise
        // ReleaseActivity.product must already be set by the caller.
        if (isPreview == 13 || putaway) {
            ReleaseActivity.product = ProductReleaseFragment.sProducts.get(index);
            ReleaseActivity.product.setDayRoutes(GsonHelp.parseDayRoute(ReleaseActivity.product.getContent()));
        }

        mTVTitle.back(this).title(R.string.confirm_product);
        // Only non-preview mode gets the publish button in the title bar.
        if (isPreview != 13) {
            mTVTitle
                    .tvRight(R.string.new_release, this::checkAndPublish)
                    .setRightBackground(R.drawable.bg_btn_consulting_reply)
                    .setTextColor(Color.BLACK, getResources().getColor(R.color.orange))
            ;
        }
        final List<String> meituList = ReleaseActivity.product.getMeitu();
        // One dot per banner image: a 5dp square with 3dp margins and padding, not clickable, so
        // it only reflects the banner position.
        for (int i = 0; i < meituList.size(); i++) {
            RadioButton radioButton = new RadioButton(ConfirmReleaseActivity.this);
            int dip5 = ABTextUtil.dip2px(ConfirmReleaseActivity.this, 5);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(dip5, dip5);
            int dip3 = ABTextUtil.dip2px(ConfirmReleaseActivity.this, 3);
            params.setMargins(dip3, dip3, dip3, dip3);
            radioButton.setLayoutParams(params);
            radioButton.setClickable(false);
            radioButton.setPadding(dip3, dip3, dip3, dip3);
            radioButton.setButtonDrawable(null);
            radioButton.setBackgroundResource(R.drawable.bg_mark_select);
            rg_vp.addView(radioButton);
        }
        mBVPMiens.setViews(meituList.size(), new BannerViewPager.OnCreateBannerViewListener() {
            @Override
            public View getView(int position) {
                MyImageView imageView = new MyImageView(ConfirmReleaseActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showStubImage(R.drawable.loading)
                        .showImageForEmptyUri(R.drawable.loading)
                        .showImageOnFail(R.drawable.loading)
                        .cacheInMemory()
                        .cacheOnDisc()
                        .build();
                ImageLoader.getInstance().displayImage("http://img.app.example/" + meituList.get(position), imageView, options);
                return imageView;
            }
        });
        mBVPMiens.setSinglePageListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Banner positions are shifted by one and wrapped: with 3 images, position 0 gives
                // -1 and wraps to dot 2, and position 4 gives 3, equal to the dot count, and wraps
                // to dot 0.
                int index = position - 1;
                if (index == rg_vp.getChildCount()) {
                    index = 0;
                } else if (index < 0) {
                    index = rg_vp.getChildCount() - 1;
                }

                ((RadioButton) rg_vp.getChildAt(index)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Guarded because an empty image list creates no dots and getChildAt(0) would return null.
        if (meituList.size() > 0) {
            ((RadioButton) rg_vp.getChildAt(0)).setChecked(true);
        }

        if (!TextUtils.isEmpty(ReleaseActivity.product.getCover())) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showStubImage(R.drawable.loading)
                    .showImageForEmptyUri(R.drawable.loading)
                    .showImageOnFail(R.drawable.loading)
                    .cacheInMemory()
                    .cacheOnDisc()
                    .build();
            ImageLoader.getInstance().displayImage("http://img.app.example/" + ReleaseActivity.product.getCover(), mIVFengmian, options);
        }
        mTVLineTitle.setText(ReleaseActivity.product.getTitle());
        mTVArea.setText(CityHelp.getCityText(ReleaseActivity.product.getCity() + ""));
        // Shows the integer from getLowestPrice, which is 0 when the product has no prices.
        mTVPrice.setText(getLowestPrice() + "");


        fragments.add(datePriceFragment);
        fragments.add(travelArrangeFragment);
        fragments.add(costExplainFragment);
        fragments.add(reserveNoticeFragment);

        mVP.setAdapter(new CommonFragementPagerAdapter(getSupportFragmentManager()));
        mVP.addOnPageChangeListener(this);
        // A limit of 4 covers every neighbour of any of the four pages, so no fragment is
        // destroyed while paging.
        mVP.setOffscreenPageLimit(4);
        // Opens on the travel arrangement page, and the next line makes that fragment the scroll
        // container so scrolling matches the visible page.
        mVP.setCurrentItem(1);
        mSL.getHelper().setCurrentScrollableContainer(fragments.get(1));

        mRG.setOnCheckedChangeListener(this::onTabChecked);

        ImageLoader.getInstance().displayImage("http://img.app.example/" + ReleaseActivity.product.getCover(), iv_cover, DisplayOptions.DEFAULT);
    }

    @OnClick(R.id.tv_back_update)
    void onBack() {
        onBackPressed();
    }

    final void checkAndPublish(View view) {
        // An empty price list blocks publishing with a toast; otherwise the countdown dialog
        // opens.
        if (ReleaseActivity.product.getPrice().size() == 0) {
            Toast.show("价格信息已过期，请重新设置");
        } else {
            showConfirmDialog();
        }
    }

    public class CommonFragementPagerAdapter extends FragmentPagerAdapter {
        public CommonFragementPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null for any position at or beyond the list size instead of throwing.
            return getCount() > position ? fragments.get(position) : null;
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }

    final void onTabChecked(RadioGroup group, int checkedId) {
        // Tab buttons sit at every second child of the group
        int index = group.indexOfChild(group.findViewById(checkedId));
        // Halving the child index maps a tab to its page, for example the button at child index 4
        // opens page 2.
        mVP.setCurrentItem(index / 2, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every banner child is cast to MyImageView, as created in getView. The views only let go
        // of their bitmaps: the image loader's memory cache and the resources show them again.
        for (int i = 0; i < mBVPMiens.getChildCount(); i++) {
            // The try around setImageDrawable swallows any error, so one failing child does not
            // stop the rest from being cleared.
            MyImageView child = (MyImageView) mBVPMiens.getChildAt(i);
            try {
                child.setImageDrawable(null);
            } catch (Exception e) {
            }
        }
        mBVPMiens.removeAllViews();
        mBVPMiens = null;

        // The cover view is cleared only when a cover was loaded into it.
        if (!TextUtils.isEmpty(ReleaseActivity.product.getCover())) {
            mIVFengmian.setImageDrawable(null);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page n maps to tab child 2n. If that button was not already checked, checking it fires
        // onTabChecked, which requests the page already shown.
        View childAt = mRG.getChildAt(position * 2);
        if (childAt instanceof RadioButton) {
            ((RadioButton) childAt).setChecked(true);
        }
        // Keeps ScrollableLayout scrolling the fragment that is on screen.
        mSL.getHelper().setCurrentScrollableContainer(fragments.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void showConfirmDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_certification_content, null);
        ((TextView) contentView.findViewById(R.id.tv_content)).setText("请确认您所发布的信息正确无误！");
        dialogBuilder = new DialogUtil.Builder(this);
        dialog = dialogBuilder
                .setTitle("发布提示")
                .setPositiveButton("确认发布\t\t\t5秒", this::publishLine)
                .setContentView(contentView)
                .create();
        dialog.show();
        // The button is disabled right after show so the countdown starts with it off; the label
        // set above already reads 5 seconds.
        dialogBuilder.setPositiveEnabled(false);
        countdown = 5;
        // A tick already pending keeps running with the reset count, so reopening the dialog never
        // doubles the tick rate.
        if (!countdownHandler.hasMessages(0))
            countdownHandler.sendEmptyMessageDelayed(0, 1000);
    }

    private void publishLine(View v) {
        dialog.dismiss();

        showProgress();
        // Sends the stored user and session ids with the product id and the value 1, through the
        // activity's rxDestroy transformer.
        TourGuideAPI.publicLine(SPHelp.getUid(), SPHelp.getSid(), ReleaseActivity.product.getId(), 1)
                .compose(this.<BaseModel>rxDestroy())
                .subscribe(this::handlePublishResult, this::handlePublishError);
    }

    private void handlePublishResult(BaseModel result) {
        dismissProgress();
        // Success opens MainActivity, return code 2 shows the parameter-error dialog, and any
        // other failure shows the server message.
        if (result.isOK()) {
            startActivity(new Intent(this, MainActivity.class));
        } else if (result.getRet() == 2) {
            showParamExceptionDialog();
        } else {
            Toast.show(result.getMsg());
        }
    }

        /**
         * Network or parse failure: logs the trace, shows the network error text and hides the
         * progress indicator.
         */
        private void handlePublishError(Throwable e) {
            e.printStackTrace();
            toast(getString(R.string.net_error));
            dismissProgress();
        }

    /**
     * Returns 0 for a null or empty list.
     */
    private int getLowestPrice() {
        int lowestPrice = 0;
        List<Price> price = ReleaseActivity.product.getPrice();
        if (price != null && price.size() > 0) {
            // The starting value is the last entry's base price, whatever its day.
            lowestPrice = price.get(price.size() - 1).getPrice();
            for (int i = 0; i < price.size(); i++) {
                // Only days later than now count, compared in seconds; the first check below takes
                // element 2 of the last row in more, and the second takes the entry's own price
                // when more is empty. Example: entries {past, 100}, {future, 80, no rows} and
                // {future, 120, last row [a, b, 70]} start at 120, skip the first, drop to 80,
                // then to 70.
                if (price.get(i).getDay() > System.currentTimeMillis() / 1000) {

                    List<List<Integer>> more = price.get(i).getMore();
                    if (more.size() > 0) {
                        if (lowestPrice > more.get(more.size() - 1).get(2)) {
                            lowestPrice = more.get(more.size() - 1).get(2);
                        }
                    } else {
                        if (lowestPrice > price.get(i).getPrice()) {
                            lowestPrice = price.get(i).getPrice();
                        }
                    }
                }
            }
        }
        return lowestPrice;
    }

    /**
     * Drawing errors are logged instead of thrown, so a late draw must not crash.
     */
    public class MyImageView extends ImageView {
        public MyImageView(Context context) {
            super(context);
        }

        public MyImageView(Context context, AttributeSet attr) {
            super(context, attr);
        }

        public MyImageView(Context context, AttributeSet attr, int defStyle) {
            super(context, attr, defStyle);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            try {
                super.onDraw(canvas);
            } catch (Exception e) {
                // Logs through L.e and draws nothing for that frame.
                L.e("MyImageView  -> onDraw() Canvas: trying to use a recycled bitmap");
            }
        }
    }
}
