/*
 * Lets the guide edit the guide service price and the car price, prefilled from sUserInfo, and
 * saves them through TourGuideAPI.savePrice. confirm checks the guide price, fills an empty car
 * price with "0", shows progress and subscribes to the request. handleSaveResult or
 * handleSaveError then hides the progress. On success the returned prices are copied back into
 * sUserInfo, so the focus hints and later reads see the saved values.
 */
package com.cyreto.tourguide.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.UserInfoModel;
import com.cyreto.tourguide.utils.Toast;
import com.cyreto.tourguide.views.TitleView;

public class ServicePriceActivity extends BaseActivity {
    @BindView(R.id.v_fitsSystemWindows)
    TitleView tvTitle;
    @BindView(R.id.et_guide_price)
    EditText mETGuidePrice;
    @BindView(R.id.et_card_price)
    EditText mETCardPrice;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_service_price;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.back(this)
               .title(R.string.service_price)
               .setBackground(R.color.bg);
        mETGuidePrice.setText(sUserInfo.getPrice());
        mETGuidePrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint is cleared while the field has focus and shows the stored guide price
                // again when focus leaves.
                if (hasFocus) {
                    mETGuidePrice.setHint("");
                } else {
                    mETGuidePrice.setHint(sUserInfo.getPrice());
                }
            }
        });
        // The stored car price goes into the field only when it is non-empty and not the string
        // "0", so a zero price leaves the field blank.
        if (!TextUtils.isEmpty(sUserInfo.getCarprice())
                && !sUserInfo.getCarprice()
                              .equals("0")) {
            mETCardPrice.setText(sUserInfo.getCarprice());
        }
        mETCardPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mETCardPrice.setHint("");
                } else {
                    // With no stored car price the hint falls back to "0", the same value confirm
                    // sends for an empty field.
                    if (!TextUtils.isEmpty(sUserInfo.getCarprice())) {
                        mETCardPrice.setHint(sUserInfo.getCarprice());
                    } else {
                        mETCardPrice.setHint("0");
                    }
                }
            }
        });
    }

    @OnClick(R.id.tv_confirm)
    void confirm(View v) {
        String GuiderPrice = mETGuidePrice.getText()
                                          .toString();
        String CardPrice = mETCardPrice.getText()
                                       .toString();
        // The check compares the raw text, so "0" is rejected but values such as "00" or "0.0" go
        // through to the request.
        if (TextUtils.isEmpty(GuiderPrice)) {
            toast("请输入服务费");
        } else if (GuiderPrice.equals("0")) {
            toast("服务价格不能为0");
        } else {
            if (TextUtils.isEmpty(GuiderPrice)) {
                GuiderPrice = sUserInfo.getPrice();
            }
            if (TextUtils.isEmpty(CardPrice)) {
                CardPrice = "0";
            }
            showProgress();
            TourGuideAPI.savePrice(SPHelp.getUid(), SPHelp.getSid(), GuiderPrice, CardPrice)
                        .compose(rxDestroy())
                        .subscribe(this::handleSaveResult,
                                this::handleSaveError);
        }
    }

    void handleSaveResult(UserInfoModel dataModel) {
        dismissProgress();
        // Three outcomes are handled here. Success stores the server's prices, ret 2 opens the
        // parameter dialog, and anything else shows the server message.
        if (dataModel.isOK()) {
            toast("设置成功");
            sUserInfo.setPrice(dataModel.getData()
                                        .getPrice());
            sUserInfo.setCarprice(dataModel.getData()
                                           .getCarprice());
        } else if (dataModel.getRet() 
                    == 2) {
            showParamExceptionDialog();
        } else {
            Toast.show(dataModel.getMsg());
        }
    }


    void handleSaveError(Throwable throwable) {
        dismissProgress();
        toast("网络错误");
    }
}
