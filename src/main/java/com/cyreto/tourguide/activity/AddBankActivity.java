/*
 * Collects a cardholder name and a card number and saves the card through saveBank. The isdet
 * extra, read in init, is sent to the server and also decides what follows a success: 1 opens
 * AccountWithdrawalActivity, and any other value finishes this screen. On success, the returned
 * bank JSON string replaces sUserInfo's bank string and its parsed card list.
 */
package com.cyreto.tourguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.help.GsonHelp;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.Bank;
import com.cyreto.tourguide.models.UserInfoModel;
import com.cyreto.tourguide.utils.Toast;
import com.cyreto.tourguide.views.TitleView;

public class AddBankActivity extends BaseActivity {

	@BindView(R.id.v_fitsSystemWindows)
	TitleView titleView;
	@BindView(R.id.et_cardholder)
	EditText mETCardholder;
	@BindView(R.id.et_card_no)
	EditText mETCardNo;
	/**
	 * Stays 0 unless the extra says otherwise; getInt yields 0 when the isdet key is missing.
	 */
	int isDet = 0;

	@Override
	protected int getLayoutID() {
		return R.layout.activity_add_bank;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		titleView.back(this).title(R.string.add_bank);
		isDet = getIntent().getExtras().getInt("isdet");
	}

	@OnClick(R.id.tv_confirm)
	void confirm(View view) {
		String username = mETCardholder.getText().toString();
		String cardno = mETCardNo.getText().toString();
		// Validation stops at the first empty field and toasts its prompt. The request is sent
		// only when both fields are filled.
		if (TextUtils.isEmpty(username)) {
			toast(R.string.input_cardholder);
		} else if (TextUtils.isEmpty(cardno)) {
			toast(R.string.input_card_no);
		} else {
			showProgress();
			TourGuideAPI.saveBank(SPHelp.getUid(), SPHelp.getSid(), username, cardno, isDet).compose(rxDestroy()).subscribe(this::handleSaveBankResult, this::handleSaveBankError);
		}
	}

	void handleSaveBankResult(UserInfoModel userInfoModel) {
		// The progress indicator is dismissed before branching, so every outcome hides it.
		dismissProgress();
		if (userInfoModel.isOK()) {
			toast("添加成功");
			sUserInfo.setBank(userInfoModel.getData().getBank());
			// Parses the new raw string right away so the card list and the string stay in step.
			sUserInfo.setBanks(GsonHelp.getJsonArray(sUserInfo.getBank(), Bank[].class));

			if (isDet == 1) {
				startActivity(new Intent(AddBankActivity.this, AccountWithdrawalActivity.class));
			} else {
				finish();
			}
		} else if (userInfoModel.getRet() == 2) {
			showParamExceptionDialog();
		} else {
			Toast.show(userInfoModel.getMsg());
		}
	}

	void handleSaveBankError(Throwable throwable) {
		// Also dismisses the progress indicator, since confirm showed it before sending the
		// request.
		dismissProgress();
		throwable.printStackTrace();
		toast("网络错误");
	}
}
