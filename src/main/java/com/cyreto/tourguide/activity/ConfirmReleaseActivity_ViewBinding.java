/*
 * Fills the activity's @BindView fields by resource id and wires the back-to-edit view's click to
 * onBack. unbind later clears these fields and that listener. Finder resolves the ids against
 * source and fails on any missing view or wrong type.
 */
package com.cyreto.tourguide.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.scrollablelayout.ScrollableLayout;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.BannerViewPager;
import com.cyreto.tourguide.views.TitleView;

public class ConfirmReleaseActivity_ViewBinding<T extends ConfirmReleaseActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View backView;

    public ConfirmReleaseActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mTVTitle = finder.findRequiredViewAsType(source, R.id.v_fitsSystemWindows, "field 'mTVTitle'", TitleView.class);
        target.mBVPMiens = finder.findRequiredViewAsType(source, R.id.vp_miens, "field 'mBVPMiens'", BannerViewPager.class);
        target.rg_vp = finder.findRequiredViewAsType(source, R.id.rg_vp, "field 'rg_vp'", RadioGroup.class);
        target.mIVFengmian = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'mIVFengmian'", ImageView.class);
        target.mTVLineTitle = finder.findRequiredViewAsType(source, R.id.tv_line_title, "field 'mTVLineTitle'", TextView.class);
        target.mTVArea = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'mTVArea'", TextView.class);
        target.mTVPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mTVPrice'", TextView.class);
        target.mSL = finder.findRequiredViewAsType(source, R.id.sl_root, "field 'mSL'", ScrollableLayout.class);
        target.mVP = finder.findRequiredViewAsType(source, R.id.vp, "field 'mVP'", ViewPager.class);
        target.mRG = finder.findRequiredViewAsType(source, R.id.rg, "field 'mRG'", RadioGroup.class);

        // The view is looked up once and used for both the field and the onBack click, since one
        // id backs both.
        View view = finder.findRequiredView(source, R.id.tv_back_update, "field 'mTVBackUpdate' and method 'onBack'");
        target.mTVBackUpdate = finder.castView(view, R.id.tv_back_update, "field 'mTVBackUpdate'", TextView.class);
        this.backView = view;
        // DebouncingOnClickListener lets only one click through to onBack until the current
        // main-thread pass ends.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });

        target.iv_cover = finder.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled at the end of the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mTVTitle = null;
        target.mBVPMiens = null;
        target.rg_vp = null;
        target.mIVFengmian = null;
        target.mTVLineTitle = null;
        target.mTVArea = null;
        target.mTVPrice = null;
        target.mSL = null;
        target.mVP = null;
        target.mRG = null;
        target.mTVBackUpdate = null;
        target.iv_cover = null;

        // Removing the listener drops its reference to the target activity.
        this.backView.setOnClickListener(null);
        this.backView = null;

        this.target = null;
    }
}
