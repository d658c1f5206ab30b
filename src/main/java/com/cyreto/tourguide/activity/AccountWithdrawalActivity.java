/*
 * Shows the user's withdrawable balance and default bank card, and submits cash withdrawal
 * requests. init fills the balance labels from the inherited sUserInfo. Each onResume then reloads
 * user info from the server, parses its JSON string fields into typed objects and calls
 * refreshBankView, which picks the default card and stores its id in selectedBankId. Both
 * withdrawal buttons send that id with an amount through apply_cash. SelectBankActivity's pick
 * arrives in chosenBankId before the onResume reload, and AddBankActivity is opened with isdet set
 * to 1.
 */
package com.cyreto.tourguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.help.GsonHelp;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.Bank;
import com.cyreto.tourguide.models.CarInfo;
import com.cyreto.tourguide.models.Score;
import com.cyreto.tourguide.models.UserInfo;
import com.cyreto.tourguide.models.UserInfoModel;
import com.cyreto.tourguide.utils.Toast;
import com.cyreto.tourguide.views.TitleView;

public class AccountWithdrawalActivity extends BaseActivity {
	@BindView(R.id.v_fitsSystemWindows)
	TitleView titleView;
	@BindView(R.id.tv_total_amount)
	TextView mTVTotalAmount;
	@BindView(R.id.tv_can_withdrawal_amount)
	TextView mTVCanWithdrawalAmount;
	@BindView(R.id.tv_bank_name)
	TextView mTVBankName;
	@BindView(R.id.tv_account_name)
	TextView mTVAccountName;
	@BindView(R.id.tv_tail)
	TextView mTVTail;
	@BindView(R.id.et_enter_amount)
	EditText mETEnterAmount;
	@BindView(R.id.tv_all_withdrawal)
	TextView mTVAllWithdrawal;
	@BindView(R.id.ll_select_bank)
	View mVSelectBank;
	@BindView(R.id.ll_new_bank)
	View mVNewBank;

	@Override
	protected int getLayoutID() {
		return R.layout.activity_account_withdrawal;
	}

	/**
	 * Id of the card that withdrawals go to. Only refreshBankView sets it, when a card has deft 1,
	 * so it stays null until such a card is found and keeps its old value if none is.
	 */
	String selectedBankId;

	@Override
	protected void init(Bundle savedInstanceState) {
		titleView.back(this).title(R.string.account_withdrawal).tvRight(R.string.manage_bank, this::openManageBank)
				.setTextColor(getResources().getColor(R.color.text_dark), getResources().getColor(R.color.orange));
		// handleUserInfo never touches these labels, so after init they change only when a
		// withdrawal succeeds.
		if (!TextUtils.isEmpty(sUserInfo.getCash())) {
			mTVCanWithdrawalAmount.setText(getString(R.string.can_withdrawal_amount, sUserInfo.getCash()));
			mTVTotalAmount.setText("￥" + sUserInfo.getAccount());
		}
	}

	void openManageBank(View view) {
		startActivity(new Intent(this, ManageBankActivity.class));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, including after SelectBankActivity or
		// AddBankActivity, so the card list reflects changes made there.
		TourGuideAPI.getUserInfo(SPHelp.getUid(), SPHelp.getSid())
				.compose(rxDestroy())
				.subscribe(this::handleUserInfo, this::onUserInfoError);
	}

	/**
	 * Replaces sUserInfo with the fresh data, then parses each non-empty JSON string field
	 * (verify, bank, fengcai, car_info, comment) into its typed counterpart and skips the empty
	 * ones.
	 */
	void handleUserInfo(UserInfoModel userInfoModel) {
		if (userInfoModel.isOK()) {
			sUserInfo = userInfoModel.getData();
			if (!TextUtils.isEmpty(sUserInfo.getVerify())) {
				sUserInfo.setVf(GsonHelp.getJsonObj(userInfoModel.getData().getVerify(), UserInfo.Verify.class));
			}
			if (!TextUtils.isEmpty(sUserInfo.getBank())) {
				sUserInfo.setBanks(GsonHelp.getJsonArray(userInfoModel.getData().getBank(), Bank[].class));
			}
			if (!TextUtils.isEmpty(sUserInfo.getFengcai())) {
				sUserInfo.setFengcais(GsonHelp.getJsonArray(userInfoModel.getData().getFengcai(), String[].class));
			}
			if (!TextUtils.isEmpty(sUserInfo.getCar_info())) {
				sUserInfo.setCar_infos(GsonHelp.getJsonObj(userInfoModel.getData().getCar_info(), CarInfo.class));
			}
			if (!TextUtils.isEmpty(sUserInfo.getComment())) {
				Score score = GsonHelp.getJsonObj(userInfoModel.getData().getComment(), Score.class);
				// A comment string that parses to null leaves the score unset rather than storing
				// null.
				if (score != null) {
					sUserInfo.setScore(score);
				}
			}
			refreshBankView();
		} else if (userInfoModel.getRet() == 2) {
			showParamExceptionDialog();
		}
	}

	/**
	 * On a network failure the card views are still refreshed, using the sUserInfo already held.
	 */
	final void onUserInfoError(Throwable throwable) {
		refreshBankView();
		throwable.printStackTrace();
		toast("网络错误");
	}

	/**
	 * Shows the card picker when at least one card exists, and the add-card entry when the list is
	 * empty.
	 */
	void refreshBankView() {
		mVSelectBank.setVisibility(sUserInfo.getBanks().size() == 0 ? View.GONE : View.VISIBLE);
		mVNewBank.setVisibility(sUserInfo.getBanks().size() == 0 ? View.VISIBLE : View.GONE);
		// A card chosen in SelectBankActivity stays the default here while it still exists.
		for (Bank bank : sUserInfo.getBanks()) {
			// The id is compared as a string against chosenBankId. While chosenBankId is null
			// nothing matches, and the server's default flags stand.
			if (String.valueOf(bank.getId()).equals(chosenBankId)) {
				for (Bank other : sUserInfo.getBanks()) {
					// Clears deft on every other card so the chosen one is the only card flagged 1
					// when the loop below runs.
					other.setDeft(other == bank ? 1 : 0);
				}
			}
		}
		// Shows the first card flagged deft 1 and records its id. With none flagged, the labels
		// and selectedBankId keep their previous values.
		for (int i=0; i< sUserInfo.getBanks().size(); i++) {
			Bank bank = sUserInfo.getBanks().get(i);
			if (bank.getDeft() == 1) {
				mTVBankName.setText(bank.getBank());
				mTVAccountName.setText(getString(R.string.account_name, bank.getName()));
				selectedBankId = String.valueOf(bank.getId());
				// Shows the last four characters of the card number. For example, 6222021234567890
				// has length 16, so substring(12) gives 7890.
				mTVTail.setText(getString(R.string.tail,  bank.getBankno().substring(bank.getBankno().length() - 4)));
				break;
			}
		}
	}

	@OnClick(R.id.tv_all_withdrawal)
	void onClickCanWithdrawalAmount(View view) {
		// Puts the full cash balance in the amount field and at once submits a withdrawal of that
		// whole balance to selectedBankId.
		mETEnterAmount.setText(sUserInfo.getCash());

		TourGuideAPI.apply_cash(SPHelp.getUid(), SPHelp.getSid(), sUserInfo.getCash(), selectedBankId).compose(rxDestroy()).subscribe(this::handleApplyCashResult, AccountWithdrawalActivity::onApplyCashError);
	}

	/**
	 * On success, shows the returned cash in both labels and stores it in sUserInfo, so a later
	 * tap on the all-withdrawal button sends the new balance.
	 */
	final void handleApplyCashResult(UserInfoModel userInfoModel) {
		if (userInfoModel.isOK()) {
			Toast.show("已提交成功，3-7工作日到账");
			mTVCanWithdrawalAmount.setText(getString(R.string.can_withdrawal_amount, userInfoModel.getData().getCash()));
			mTVTotalAmount.setText("￥" + userInfoModel.getData().getCash());
			sUserInfo.setCash(userInfoModel.getData().getCash());
		} else if (userInfoModel.getRet() == 2) {
			showParamExceptionDialog();
		} else {
			Toast.show(userInfoModel.getMsg());
		}
	}

	static void onApplyCashError(Throwable throwable) {
		throwable.printStackTrace();
		Toast.show("提现失败");
	}

	@OnClick(R.id.tv_confirm_transfer)
	void confirmTransfer(View view) {
		String money = mETEnterAmount.getText().toString();
		// Sends the typed text as entered as the amount, together with selectedBankId.
		TourGuideAPI.apply_cash(SPHelp.getUid(), SPHelp.getSid(), money, selectedBankId).compose(rxDestroy()).subscribe(this::handleTransferResult, AccountWithdrawalActivity::onTransferError);
	}

	/**
	 * Works like handleApplyCashResult, except that a ret of 2 is not singled out and falls
	 * through to the message toast.
	 */
	private void handleTransferResult(UserInfoModel userInfoModel) {
		if (userInfoModel.isOK()) {
			Toast.show("已提交成功，3-7工作日到账");
			mTVCanWithdrawalAmount.setText(getString(R.string.can_withdrawal_amount, userInfoModel.getData().getCash()));
			mTVTotalAmount.setText(userInfoModel.getData().getCash());
			sUserInfo.setCash(userInfoModel.getData().getCash());
		} else {
			Toast.show(userInfoModel.getMsg());
		}
	}

	static void onTransferError(Throwable throwable) {
		throwable.printStackTrace();
		Toast.show("提现失败");
	}

	@OnClick(R.id.ll_select_bank)
	void onClickSelectBank(View view) {
		// Request code 0 is the only request this screen starts; onActivityResult reads the chosen
		// card id from its result.
		startActivityForResult(new Intent(this, SelectBankActivity.class), 0);
	}

	/** The API has no call for a default card, so SelectBankActivity hands its choice back here. */
	String chosenBankId;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Android delivers this before onResume, so the reload there runs refreshBankView with the
		// new chosenBankId. A cancelled pick or missing data keeps the previous choice.
		if (resultCode == RESULT_OK && data != null) {
			chosenBankId = data.getStringExtra("bank_id");
		}
	}

	@OnClick(R.id.ll_new_bank)
	void onClickNewBank(View view) {
		Intent addBankIntent = new Intent(this, AddBankActivity.class);
		// isdet 1 makes AddBankActivity open this screen after saving instead of finishing.
		addBankIntent.putExtra("isdet", 1);
		startActivity(addBankIntent);
	}
}
