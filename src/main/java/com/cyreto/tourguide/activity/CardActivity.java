/*
 * Shows either the ID card or the guide card of the user in sUserInfo: a title, a number, and
 * front and back images loaded through ImageLoader. BaseActivity binds the views before init runs.
 */
package com.cyreto.tourguide.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.utils.DisplayOptions;
import com.cyreto.tourguide.views.TitleView;

/**
 * 身份证 / 导游证详情页
 */
public class CardActivity extends BaseActivity {

    @BindView(R.id.v_fitsSystemWindows)
    TitleView titleView;
    @BindView(R.id.tv_card_key)
    TextView mTVCardKey;
    @BindView(R.id.tv_card)
    TextView mTVCard;
    @BindView(R.id.iv_card_positive)
    ImageView mIVCardPositive;
    @BindView(R.id.iv_card_reverse)
    ImageView mIVCardReverse;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_card;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The starting intent must carry extras. A missing "type" reads as 0 and selects the ID
        // card, while any other value selects the guide card.
        int type = getIntent().getExtras().getInt("type");
        if (type == 0) {
            titleView.back(this).title(R.string.id_card);
            mTVCardKey.setText(R.string.id_card_key);
            // All texts and image URLs come from sUserInfo.getVf(), so that record must be filled
            // before this screen opens.
            mTVCard.setText(sUserInfo.getVf().idcard);
            ImageLoader.getInstance().displayImage(sUserInfo.getVf().idpic1, mIVCardPositive, DisplayOptions.DEFAULT);
            ImageLoader.getInstance().displayImage(sUserInfo.getVf().idpic2, mIVCardReverse, DisplayOptions.DEFAULT);
        } else {
            titleView.back(this).title(R.string.legally);
            mTVCardKey.setText(R.string.legally_key);
            mTVCard.setText(sUserInfo.getVf().idguide);
            ImageLoader.getInstance().displayImage(sUserInfo.getVf().guide1, mIVCardPositive, DisplayOptions.DEFAULT);
            ImageLoader.getInstance().displayImage(sUserInfo.getVf().guide2, mIVCardReverse, DisplayOptions.DEFAULT);
        }
    }
}
