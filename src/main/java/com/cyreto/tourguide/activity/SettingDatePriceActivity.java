/*
 * Shows three consecutive months as seven-column grids where one day at a time can be picked to
 * set or delete its price for the product held in ReleaseActivity.product. buildCalendars turns
 * the current date and that product's price list into three Day lists padded with blank cells, and
 * onResume and refresh load them into the three adapters. The adapters write a tapped cell's state
 * and record checkedMonth and checkedPosition here, calling changeCheckedState and partialRefresh
 * to clear the previous pick. Opening the line-price screen passes the selected dates as JSON
 * arrays, and deleting sends them to the server and then drops the matching prices locally.
 */
package com.cyreto.tourguide.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.BaseModel;
import com.cyreto.tourguide.models.Day;
import com.cyreto.tourguide.models.Price;
import com.cyreto.tourguide.utils.Date;
import com.cyreto.tourguide.utils.Toast;
import com.cyreto.tourguide.views.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SettingDatePriceActivity extends BaseActivity {
	@BindView(R.id.v_fitsSystemWindows)
	TitleView mTVTitle;
	@BindView(R.id.tv_month)
	TextView mTVMonth;
	@BindView(R.id.rv_month)
	RecyclerView mRVMonth;

	@BindView(R.id.tv_next_month)
	TextView mTVNextMonth;
	@BindView(R.id.rv_next_month)
	RecyclerView mRVNextMonth;

	@BindView(R.id.tv_third_month)
	TextView mTVThirdMonth;
	@BindView(R.id.rv_third_month)
	RecyclerView mRVThirdMonth;

	/**
	 * Index of the grid holding the current pick: 0 this month, 1 next, 2 third, -1 none;
	 * checkedPosition indexes that grid's list, leading blank cells included.
	 */
	int checkedMonth = -1;
	int checkedPosition = -1;

	/**
	 * Static, so the picked day and its price outlive this screen; openLinePriceSetting sets both,
	 * and both start as empty objects before its first call.
	 */
	public static Day checkedDay = new Day();
	public static Price mPrice = new Price();

	/**
	 * Cells for each grid, rebuilt by buildCalendars; padding cells come from the no-argument Day
	 * constructor.
	 */
	public List<Day> sMonth = new ArrayList<>();
	public List<Day> sNextMonth = new ArrayList<>();
	public List<Day> sThirdMonth = new ArrayList<>();

	/**
	 * Today's date at construction; buildCalendars moves month and year forward and sets day to 0
	 * when today is the month's last day, so these fields can change after the first build.
	 */
	int year = Date.getYear();
	int month = Date.getMonth();
	int day = Date.getDay();
	int todayWeek = 0;

	/**
	 * Each adapter gets this activity so its clicks can read and write checkedMonth and
	 * checkedPosition.
	 */
	private BaseRecyclerViewAdapter<Day, ViewHolder> monthAdapter = new SettingDatePriceMonthAdapter(this, R.layout.item_date_price, R.id.vg_root);
	private BaseRecyclerViewAdapter<Day, ViewHolder> nextMonthAdapter = new SettingDatePriceNextMonthAdapter(this, R.layout.item_date_price, R.id.vg_root);
	private BaseRecyclerViewAdapter<Day, ViewHolder> thirdMonthAdapter = new SettingDatePriceThirdMonthAdapter(this, R.layout.item_date_price, R.id.vg_root);

	@Override
	protected int getLayoutID() {
		return R.layout.activity_setting_date_price;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		ProductReleaseActivity.isSetting = true;

		// The right text opens the line-price screen and the second right button starts deleting
		// the selected price.
		mTVTitle.back(this)
				.title(R.string.date_price)
				.setBackground(R.color.bg)
				.tvRight(R.string.setting_line_price, this::openLinePriceSetting)
				.setTextColor(Color.BLACK, getResources().getColor(R.color.orange))
				.setRightBackground(R.drawable.bg_btn_registered_login)
				.setRight2("删除", R.drawable.bg_btn_registered_login, getResources().getColor(R.color.orange), this::onDeleteClick);

		mRVMonth.setNestedScrollingEnabled(false);
		// Seven columns, one per weekday, match the whole-week padding done in buildCalendars.
		mRVMonth.setLayoutManager(new GridLayoutManager(this, 7));
		mRVMonth.setHasFixedSize(true);
		// sMonth is filled only by buildCalendars, which runs in onResume and refresh; this
		// attaches the adapter with whatever the list holds now.
		monthAdapter.clear();
		monthAdapter.addAll(sMonth);
		mRVMonth.setAdapter(monthAdapter);

		mRVNextMonth.setNestedScrollingEnabled(false);
		mRVNextMonth.setLayoutManager(new GridLayoutManager(this, 7));
		mRVNextMonth.setHasFixedSize(true);
		nextMonthAdapter.clear();
		nextMonthAdapter.addAll(sNextMonth);
		mRVNextMonth.setAdapter(nextMonthAdapter);

		mRVThirdMonth.setNestedScrollingEnabled(false);
		mRVThirdMonth.setLayoutManager(new GridLayoutManager(this, 7));
		mRVThirdMonth.setHasFixedSize(true);
		thirdMonthAdapter.clear();
		thirdMonthAdapter.addAll(sThirdMonth);
		mRVThirdMonth.setAdapter(thirdMonthAdapter);
	}

	final void openLinePriceSetting(View view) {
		Intent intent = new Intent(this, SettingDatePrice2Activity.class);
		// Both statics are reset first so an earlier pick is not passed on; with checkedMonth -1
		// no case matches and checkedDay stays null.
		checkedDay = null;
		switch (checkedMonth) {
			case 0:
				List<Day> monthList = monthAdapter.list();
				for (int i = 0; i < monthList.size(); i++) {
					// checkedDay is taken only if the grid still has a selected cell, so a day
					// toggled off leaves it null.
					if (monthList.get(i).getState() == 1) {
						checkedDay = monthAdapter.get(checkedPosition);
					}
				}
				break;
			case 1:
				List<Day> nextMonthList = nextMonthAdapter.list();
				for (int i = 0; i < nextMonthList.size(); i++) {
					if (nextMonthList.get(i).getState() == 1) {
						checkedDay = nextMonthAdapter.get(checkedPosition);
					}
				}
				break;
			case 2:
				List<Day> thirdMonthList = thirdMonthAdapter.list();
				for (int i = 0; i < thirdMonthList.size(); i++) {
					if (thirdMonthList.get(i).getState() == 1) {
						checkedDay = thirdMonthAdapter.get(checkedPosition);
					}
				}
				break;
		}
		mPrice = null;
		if (checkedDay != null) {
			List<Price> prices = ReleaseActivity.product.getPrice();
			// The last price whose day equals the picked date wins; with no match mPrice stays
			// null.
			for (Price price : prices) {
				if (price.getDay() == checkedDay.getDate()) {
					mPrice = price;
				}
			}
		}
		// Each extra is a JSON array of one grid's selected dates, so grids without a pick send
		// [].
		intent.putExtra("month", new JSONArray(getMonthSelectedDates()).toString());
		intent.putExtra("next", new JSONArray(getNextMonthSelectedDates()).toString());
		intent.putExtra("third", new JSONArray(getThirdMonthSelectedDates()).toString());
		startActivity(intent);
	}

	void onDeleteClick(View view) {
		// Deletion needs a selected day that already has a price above zero.
		if (!hasCheckedPrice()) {
			toast("请选择已设置价格的日期");
			return;
		}
		showDeleteConfirm();
	}

	private boolean hasCheckedPrice() {
		boolean hasCheck = false;
		// A selected day with price 0 counts as having no price.
		List<Integer> prices = getCheckedPrices();
		for (int i = 0; i < prices.size(); i++) {
			if (prices.get(i) > 0) {
				hasCheck = true;
				break;
			}
		}
		return hasCheck;
	}

	private void showDeleteConfirm() {
		// Touching outside does not close the dialog, so the user must choose one of its two
		// buttons.
		MaterialDialog mConfirmDialog = new MaterialDialog.Builder(this)
				.content("您确定删除所选价格？")
				.onPositive(this::onConfirmDelete)
				.onNegative(SettingDatePriceActivity::onCancelDelete)
				.canceledOnTouchOutside(false)
				.build();
		mConfirmDialog.setActionButton(DialogAction.POSITIVE, "删除");
		mConfirmDialog.setActionButton(DialogAction.NEGATIVE, "取消");
		mConfirmDialog.show();
	}

	final void onConfirmDelete(MaterialDialog dialog, DialogAction which) {
		dialog.dismiss();
		deleteSelectedPrices();
	}

	static void onCancelDelete(MaterialDialog dialog, DialogAction which) {
		dialog.dismiss();
	}

	/**
	 * Joins the selected dates of all three grids, in grid order, into one comma-separated string
	 * for the server.
	 */
	private void deleteSelectedPrices() {
		StringBuilder ids = new StringBuilder();
		List<Long> ll;
		for (int k = 0; k < 3; k++) {
			if (k == 0) {
				ll = getMonthSelectedDates();
			} else if (k == 1) {
				ll = getNextMonthSelectedDates();
			} else {
				ll = getThirdMonthSelectedDates();
			}
			for (int i = 0; i < ll.size(); i++) {
				ids.append(ll.get(i)).append(",");
			}
		}
		// Drops the trailing comma, e.g. "100,200," becomes "100,200"; with no selection the
		// string stays empty and the request is still sent.
		if (!TextUtils.isEmpty(ids)) {
			ids.replace(ids.length() - 1, ids.length(), "");
		}
		showProgress();
		// User id, session id and product id go with the date list; the result or error goes to
		// the two handlers below, each of which first hides the progress shown above.
		TourGuideAPI.deleteLinePrice(SPHelp.getUid(),
				SPHelp.getSid(),
				"" + ReleaseActivity.product.getId(),
				ids.toString())
				.compose(this.<BaseModel>rxDestroy())
				.subscribe(this::handleDeleteResult, this::handleDeleteError);
	}

	void handleDeleteResult(BaseModel model) {
		dismissProgress();
		if (model.isOK()) {
			toast("删除成功");
			// Removes local prices whose day is among the deleted dates; i-- makes the loop
			// re-check the index the next price shifted into after a removal.
			List<Price> prices = ReleaseActivity.product.getPrice();
			for (int i = 0; i < prices.size(); i++) {
				if (getMonthSelectedDates().contains(prices.get(i).getDay())) {
					prices.remove(i);
					i--;
				} else if (getNextMonthSelectedDates().contains(prices.get(i).getDay())) {
					prices.remove(i);
					i--;
				} else if (getThirdMonthSelectedDates().contains(prices.get(i).getDay())) {
					prices.remove(i);
					i--;
				}
			}
			// Rebuilds all grids from the reduced price list with fresh Day objects, so no cell
			// stays selected.
			refresh();
		} else if (model.getRet() == 2) {
			// Reached when ret is 2; any other failure shows the server's message instead.
			showParamExceptionDialog();
		} else {
			Toast.show(model.getMsg());
		}
	}

	void handleDeleteError(Throwable throwable) {
		dismissProgress();
		throwable.printStackTrace();
		toast(R.string.net_error);
	}

	/**
	 * Same rebuild as onResume, but checkedMonth and checkedPosition are left as they are.
	 */
	public void refresh() {
		buildCalendars();
		monthAdapter.clear();
		monthAdapter.addAll(sMonth);
		monthAdapter.notifyDataSetChanged();
		nextMonthAdapter.clear();
		nextMonthAdapter.addAll(sNextMonth);
		nextMonthAdapter.notifyDataSetChanged();
		thirdMonthAdapter.clear();
		thirdMonthAdapter.addAll(sThirdMonth);
		thirdMonthAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (ReleaseActivity.product.getBaseprice() != 0 && ReleaseActivity.product.getPrice().size() == 0) {
		}
		buildCalendars();
		monthAdapter.clear();
		monthAdapter.addAll(sMonth);
		monthAdapter.notifyDataSetChanged();
		nextMonthAdapter.clear();
		nextMonthAdapter.addAll(sNextMonth);
		nextMonthAdapter.notifyDataSetChanged();
		thirdMonthAdapter.clear();
		thirdMonthAdapter.addAll(sThirdMonth);
		thirdMonthAdapter.notifyDataSetChanged();
		// The fresh Day objects carry no selection, so the pick fields are reset to match.
		checkedMonth =  checkedPosition = -1;
		checkedDay = null;
	}

	/**
	 * Rebuilds the three Day lists and month titles from year, month, day and the product's
	 * prices; each list starts with blank cells up to the weekday of the 1st and ends padded to a
	 * multiple of seven.
	 */
	private void buildCalendars() {
		// month; on the last day of a month the calendar starts with the next one
		if (Date.getMonthDay(year, month) == day) {
			// Today is the month's last day, so the first grid moves to the next month, December
			// rolling into January of the next year; day 0 then makes every day of it selectable,
			// since i > day holds for each.
			if (month == 12) {
				month = 1;
				year++;
			} else {
				month++;
			}
			day = 0;
		}

		List<Price> prices = ReleaseActivity.product.getPrice();
		mTVMonth.setText(getString(R.string.year_month, year, month));
		sMonth.clear();
		sNextMonth.clear();
		sThirdMonth.clear();

		todayWeek = Date.getWeek(year + "-" + month + "-" + day);

		// The weekday index of the 1st is the number of leading blank cells, e.g. 3 puts the 1st
		// in the fourth column.
		int temp = Date.getWeek(year + "-" + month + "-" + 1);
		for (int i = 0; i < temp; i++) {
			sMonth.add(new Day());
		}
		int monthDay = Date.getMonthDay(year, month);
		for (int i = 1; i <= monthDay; i++) {
			Day d;
			int week = Date.getWeek(year + "-" + month + "-" + i);
			long date = Date.getDate(year + "-" + month + "-" + i);
			// Only days after today get state 0 and their price; today and earlier get state -1
			// and price 0, which the adapters draw grey and never select.
			if (i > day) {
				int price = 0;
				for (int j = 0; j < prices.size(); j++) {
					// A price belongs to this day when its day value equals date divided by 1000;
					// the first match is used and unmatched days keep price 0.
					if (prices.get(j).getDay() == date / 1000) {
						price = prices.get(j).getPrice();
						break;
					}
				}
				d = new Day(i, week, 0, date, price);
				sMonth.add(d);
			} else {
				// days up to today cannot be selected
				d = new Day(i, week, -1, date, 0);
				sMonth.add(d);
			}
		}
		// Pads to whole weeks: 3 blanks plus 30 days gives 33 cells, 33 % 7 = 5, so 2 blanks make
		// 35; an exact multiple of 7 gives last 7 and no padding.
		int last = 7 - sMonth.size() % 7;
		if (last < 7) {
			for (int i = 0; i < last; i++) {
				sMonth.add(new Day());
			}
		}

		// The second grid is the month after the first grid's month, December rolling into
		// January; none of its days is marked past.
		int m = month;
		int y = year;
		if (m == 12) {
			y += 1;
			m = 1;
		} else {
			m += 1;
		}
		mTVNextMonth.setText(getString(R.string.year_month, y, m));
		temp = Date.getWeek(y + "-" + m + "-" + 1);
		for (int i = 0; i < temp; i++) {
			sNextMonth.add(new Day());
		}
		monthDay = Date.getMonthDay(y, m);
		for (int i = 1; i <= monthDay; i++) {
			Day d;
			int week = Date.getWeek(y + "-" + m + "-" + i);
			long date = Date.getDate(y + "-" + m + "-" + i);
			int price = 0;
			for (int j = 0; j < prices.size(); j++) {
				if (prices.get(j).getDay() == date / 1000) {
					price = prices.get(j).getPrice();
					break;
				}
			}
			d = new Day(i, week, 0, date, price);
			sNextMonth.add(d);
		}
		int last2 = 7 - sNextMonth.size() % 7;
		if (last2 < 7) {
			for (int i = 0; i < last2; i++) {
				sNextMonth.add(new Day());
			}
		}

		// The third grid follows the second the same way, e.g. a first grid of month 11 gives 12
		// and then 1 of the following year.
		int m1 = m;
		int y1 = y;
		if (m1 == 12) {
			y1 += 1;
			m1 = 1;
		} else {
			m1 += 1;
		}
		mTVThirdMonth.setText(getString(R.string.year_month, y1, m1));
		int temp1 = Date.getWeek(y1 + "-" + m1 + "-" + 1);
		for (int i = 0; i < temp1; i++) {
			sThirdMonth.add(new Day());
		}
		int monthDay1 = Date.getMonthDay(y1, m1);
		for (int i = 1; i <= monthDay1; i++) {
			Day d;
			int week = Date.getWeek(y1 + "-" + m1 + "-" + i);
			long date = Date.getDate(y1 + "-" + m1 + "-" + i);
			int price = 0;
			for (int j = 0; j < prices.size(); j++) {
				if (prices.get(j).getDay() == date / 1000) {
					price = prices.get(j).getPrice();
					break;
				}
			}
			d = new Day(i, week, 0, date, price);
			sThirdMonth.add(d);
		}
		int last3 = 7 - sThirdMonth.size() % 7;
		if (last3 < 7) {
			for (int i = 0; i < last3; i++) {
				sThirdMonth.add(new Day());
			}
		}
	}

	/**
	 * Prices of every selected cell in the three grids, in grid order.
	 */
	private List<Integer> getCheckedPrices() {
		List<Integer> prices = new ArrayList<Integer>();
		List<Day> ll;
		for (int i = 0; i < 3; i++) {
			if (i == 0) {
				ll = monthAdapter.list();
			} else if (i == 1) {
				ll = nextMonthAdapter.list();
			} else {
				ll = thirdMonthAdapter.list();
			}
			for (int j = 0; j < ll.size(); j++) {
				Day day = ll.get(j);
				if (day.getState() == 1) {
					prices.add(day.getPrice());
				}
			}
		}
		return prices;
	}

	/**
	 * Dates of this month's selected cells, read from the adapter; the next two methods do the
	 * same for the other grids.
	 */
	private List<Long> getMonthSelectedDates() {
		List<Long> dates = new ArrayList<>();
		for (int i = 0; i < monthAdapter.getItemCount(); i++) {
			Day day = monthAdapter.get(i);
			if (day.getState() == 1) {
				dates.add(day.getDate());
			}
		}
		return dates;
	}

	private List<Long> getNextMonthSelectedDates() {
		List<Long> dates = new ArrayList<>();
		for (int i = 0; i < nextMonthAdapter.getItemCount(); i++) {
			Day day = nextMonthAdapter.get(i);
			if (day.getState() == 1) {
				dates.add(day.getDate());
			}
		}
		return dates;
	}

	private List<Long> getThirdMonthSelectedDates() {
		List<Long> dates = new ArrayList<>();
		for (int i = 0; i < thirdMonthAdapter.getItemCount(); i++) {
			Day day = thirdMonthAdapter.get(i);
			if (day.getState() == 1) {
				dates.add(day.getDate());
			}
		}
		return dates;
	}

	/**
	 * Redraws only the grid with the given index; -1, used before any pick, redraws nothing.
	 */
	public void partialRefresh(int checkedMonth) {
		switch (checkedMonth) {
			case 0:
				monthAdapter.notifyDataSetChanged();
				break;
			case 1:
				nextMonthAdapter.notifyDataSetChanged();
				break;
			case 2:
				thirdMonthAdapter.notifyDataSetChanged();
				break;
		}
	}
	/**
	 * Sets the given grid's cell back to state 0; the adapters call this on the previous pick, and
	 * -1 matches no case, so the first pick clears nothing.
	 */
	public void changeCheckedState(int checkedMonth, int checkedPosition) {
		switch (checkedMonth) {
			case 0:
				monthAdapter.get(checkedPosition).setState(0);
				break;
			case 1:
				nextMonthAdapter.get(checkedPosition).setState(0);
				break;
			case 2:
				thirdMonthAdapter.get(checkedPosition).setState(0);
				break;
		}
	}

	/**
	 * Inner class, so the adapters create it as activity.new ViewHolder; its view fields are
	 * filled by the generated ViewBinding.
	 */
	class ViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
		@BindView(R.id.vg_root)
		View vg_root;
		@BindView(R.id.v_line_vertical)
		View v_line_vertical;
		@BindView(R.id.v_line_horizontal)
		View v_line_horizontal;
		@BindView(R.id.tv_date)
		TextView tv_date;
		@BindView(R.id.tv_price)
		TextView tv_price;

		public ViewHolder(View itemView) {
			super(itemView);
		}
	}
}
