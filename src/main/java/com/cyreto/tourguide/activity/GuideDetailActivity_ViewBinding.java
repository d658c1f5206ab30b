/*
 * Connects a guide-detail screen's fields to the views of its layout, and later disconnects them.
 * The constructor looks up nineteen views in source through the Finder, casts most of them to
 * their widget types and stores each one straight into a field of the target. It keeps the target
 * for the later unbind call. unbind nulls those same fields and the target reference, so it may
 * run only once per binding, and a second call throws.
 */
package com.cyreto.tourguide.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.Kanner;
import com.cyreto.tourguide.views.LevelView;

import de.hdodenhof.circleimageview.CircleImageView;

public class GuideDetailActivity_ViewBinding<T extends GuideDetailActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks a binding that has already
     * been released.
     */
    protected T target;

    /**
     * Every lookup is required, and the quoted field name goes into the error raised when an id is
     * missing from source. A layout change that drops or retypes one of these ids therefore fails
     * here, at bind time, and not later inside the activity.
     */
    public GuideDetailActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.top_view = finder.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", RelativeLayout.class);
        target.fengcai_kanner = finder.findRequiredViewAsType(source, R.id.fengcai_kanner, "field 'fengcai_kanner'", Kanner.class);
        // The id and the field name differ here (skill feeds rv_skill), so renaming either side
        // must keep this pairing.
        target.rv_skill = finder.findRequiredViewAsType(source, R.id.skill, "field 'rv_skill'", RecyclerView.class);
        target.iv_car = finder.findRequiredViewAsType(source, R.id.iv_car, "field 'iv_car'", ImageView.class);
        // v_line is taken as a plain View with no type check, so any widget with this id is
        // accepted.
        target.v_line = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
        target.ll_car = finder.findRequiredViewAsType(source, R.id.ll_car, "field 'll_car'", LinearLayout.class);
        target.iv_image = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
        target.gd_name = finder.findRequiredViewAsType(source, R.id.gd_name, "field 'gd_name'", TextView.class);
        target.gd_experience = finder.findRequiredViewAsType(source, R.id.gd_experience, "field 'gd_experience'", TextView.class);
        target.iv_level = finder.findRequiredViewAsType(source, R.id.iv_level, "field 'iv_level'", LevelView.class);
        target.gd_place = finder.findRequiredViewAsType(source, R.id.gd_place, "field 'gd_place'", TextView.class);
        target.gd_signature = finder.findRequiredViewAsType(source, R.id.gd_signature, "field 'gd_signature'", TextView.class);
        target.gd_sex = finder.findRequiredViewAsType(source, R.id.gd_sex, "field 'gd_sex'", ImageView.class);
        target.gd_intro = finder.findRequiredViewAsType(source, R.id.gd_intro, "field 'gd_intro'", TextView.class);
        target.gd_portrait = finder.findRequiredViewAsType(source, R.id.gd_portrait, "field 'gd_portrait'", CircleImageView.class);
        target.iv_cover = finder.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
        // As with rv_skill, the id back is stored under the field iv_back.
        target.iv_back = finder.findRequiredViewAsType(source, R.id.back, "field 'iv_back'", ImageView.class);
        target.tv_guide_price = finder.findRequiredViewAsType(source, R.id.tv_guide_price, "field 'tv_guide_price'", TextView.class);
        target.tv_language = finder.findRequiredViewAsType(source, R.id.tv_language, "field 'tv_language'", TextView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the check and the clearing act on one reference.
        T target = this.target;
        // After the first unbind the target is null, so a second call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.top_view = null;
        target.fengcai_kanner = null;
        target.rv_skill = null;
        target.iv_car = null;
        target.v_line = null;
        target.ll_car = null;
        target.iv_image = null;
        target.gd_name = null;
        target.gd_experience = null;
        target.iv_level = null;
        target.gd_place = null;
        target.gd_signature = null;
        target.gd_sex = null;
        target.gd_intro = null;
        target.gd_portrait = null;
        target.iv_cover = null;
        target.iv_back = null;
        target.tv_guide_price = null;
        target.tv_language = null;

        // Dropping the target releases the activity reference and arms the double-unbind check
        // above.
        this.target = null;
    }
}
