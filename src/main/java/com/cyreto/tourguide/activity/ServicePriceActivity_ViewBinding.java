/*
 * Binds the title bar and both price fields of ServicePriceActivity, and sends taps on
 * R.id.tv_confirm to its confirm method. unbind nulls the fields, detaches the click listener and
 * drops the activity reference.
 */
package com.cyreto.tourguide.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.TitleView;

public class ServicePriceActivity_ViewBinding<T extends ServicePriceActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so that unbind can remove the click listener, which holds a reference to the activity.
     */
    private View confirmView;

    public ServicePriceActivity_ViewBinding(final T target, Finder finder, Object view) {
        this.target = target;
        target.tvTitle = finder.findRequiredViewAsType(view, R.id.v_fitsSystemWindows, "field 'tvTitle'", TitleView.class);
        target.mETGuidePrice = finder.findRequiredViewAsType(view, R.id.et_guide_price, "field 'mETGuidePrice'", EditText.class);
        target.mETCardPrice = finder.findRequiredViewAsType(view, R.id.et_card_price, "field 'mETCardPrice'", EditText.class);
        View confirm = finder.findRequiredView(view, R.id.tv_confirm, "method 'confirm'");
        this.confirmView = confirm;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives right after one it
        // has just handled, so a quick double tap does not call confirm twice.
        confirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirm(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tvTitle = null;
        target.mETGuidePrice = null;
        target.mETCardPrice = null;
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
        this.target = null;
    }
}
