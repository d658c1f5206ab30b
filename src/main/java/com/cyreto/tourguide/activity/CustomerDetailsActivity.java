/*
 * Shows the travellers of one trip, picked by index from MyOrderFragment.Trips. init reads the
 * position extra and closes the screen if it is missing or out of range. Otherwise it fills an
 * outer list with the trip's line trips. Each outer row gets its own nested adapter, which lists
 * that line trip's adults followed by its children, and the row also shows the reservation time
 * and remark. The screen reads the shared Trips list directly, so that list must be filled before
 * the activity starts.
 */
package com.cyreto.tourguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.fragment.MyOrderFragment;
import com.cyreto.tourguide.models.Trip;
import com.cyreto.tourguide.utils.Date;
import com.cyreto.tourguide.views.TitleView;

public class CustomerDetailsActivity extends BaseActivity {
	@BindView(R.id.v_fitsSystemWindows)
	TitleView titleView;
	@BindView(R.id.rv)
	RecyclerView rv;
	/**
	 * This is a non-null default that init replaces. When the position is invalid, init returns
	 * early and the placeholder stays.
	 */
	Trip trip = new Trip();
	class ViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
		@BindView(R.id.tv_reservation_time)
		TextView tv_reservation_time;
		@BindView(R.id.rv)
		RecyclerView rv;
		@BindView(R.id.tv_remark)
		TextView tv_remark;

		public ViewHolder(View itemView) {
			super(itemView);
		}
	}
	@Override
	protected int getLayoutID() {
		return R.layout.activity_customer_details;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		titleView.back(this).title(R.string.customer_details);
		Intent intent = getIntent();
		int position = intent.getIntExtra("position",-1);
		// -1 is the value when the extra is absent. Any index at or past the list size would make
		// get throw, so both cases close the screen.
		if(position == -1 || position >= MyOrderFragment.Trips.size()){
			finish();
			return;
		}
		trip = MyOrderFragment.Trips.get(position);
		rv.setLayoutManager(new LinearLayoutManager(this));
		rv.setHasFixedSize(true);
		// Field initialisers run when the activity is constructed, so lineTripAdapter already
		// exists here. Items are added before setAdapter attaches it.
		lineTripAdapter.addAll(trip.getLineTrip());
		rv.setAdapter(lineTripAdapter);
	}
	/**
	 * This is the outer adapter. It makes one row per LineTrip, inflated from
	 * item_customer_details, and bindView hands each row to bindLineTrip.
	 */
	private BaseRecyclerViewAdapter<Trip.LineTrip, ViewHolder> lineTripAdapter = new BaseRecyclerViewAdapter<Trip.LineTrip, ViewHolder>(R.layout.item_customer_details, R.id.vg_root) {

		@Override
		protected void bindView(ViewHolder holder, Trip.LineTrip item, int position, int viewType) {
			bindLineTrip(holder, item, position, viewType);
		}

		@Override
		protected CustomerDetailsActivity.ViewHolder getViewHolder(View itemView, int viewType) {
			return new ViewHolder(itemView);
		}

		protected void bindLineTrip(
				final CustomerDetailsActivity.ViewHolder holder,
				final Trip.LineTrip item, int position,
				int viewType) {
			// A null item sets nothing, so the row keeps whatever it last showed.
			if (item != null) {
				holder.rv.setLayoutManager(new LinearLayoutManager
						(CustomerDetailsActivity.this));
				holder.rv.setHasFixedSize(true);
				// A new inner adapter is built on every bind. A recycled row therefore never keeps
				// the previous line trip's travellers, and the list is filled below before it is
				// attached.
				BaseRecyclerViewAdapter<Trip.Ren, ItemViewHolder> adapter = new BaseRecyclerViewAdapter<Trip.Ren, ItemViewHolder>(R.layout.item_customer_info,
						R.id.vg_root) {
					@Override
					protected void bindView(ItemViewHolder holder, Trip.Ren item, int position, int viewType) {
						bindRen(holder,item,position,viewType);
					}

					@Override
					protected ItemViewHolder getViewHolder(View itemView, int viewType) {
						return new ItemViewHolder(itemView);
					}
					// adults come first in the list, children follow
					protected void bindRen(ItemViewHolder holder,
										   final Trip.Ren ren, int position,
										   int viewType) {
						// item here is the enclosing LineTrip captured from bindLineTrip, not a
						// Ren. Positions below the adult count are treated as adults. For example,
						// with 2 adults and 1 child, positions 0 and 1 get numbers 1 and 2 and the
						// adult price.
						if(item.getAudlt() != null && position < item.getAudlt().size()){
							String name = "成人" + (position + 1) + ":";
							holder.tv_name.setText(name + ren.getName());
							holder.tv_card.setText("身份证：" + ren.getIdno());
							holder.tv_phone.setText("手机号：" + ren.getPhone());
							// shown again: a row a child had keeps these hidden otherwise
							holder.tv_card.setVisibility(View.VISIBLE);
							holder.tv_phone.setVisibility(View.VISIBLE);
							holder.tv_price.setText(item.getLinfo().getPrice().getPrice()+"元");
						}else {
							// Child numbers restart at 1 by subtracting the adult count. With 2
							// adults, position 2 gives 2 + 1 - 2 = 1. A null adult list counts as
							// zero.
							String name = "儿童" + (position + 1 - (item.getAudlt() == null ? 0 : item.getAudlt().size())) + ":";
							holder.tv_name.setText(name + ren.getName());
							holder.tv_price.setText(item.getLinfo().getPrice().getChildren() + "元");
							holder.tv_card.setVisibility(View.GONE);
							holder.tv_phone.setVisibility(View.GONE);
						}
					}
				};
				// Null lists are skipped. Adults must be added before children, because bindRen
				// chooses its branch from the position alone.
				if(item.getAudlt() != null){
					adapter.addAll(item.getAudlt());
				}
				if(item.getChildren() != null){
					adapter.addAll(item.getChildren());
				}
				// The L suffix makes the timestamp times 1000 use long arithmetic, so a large int
				// value cannot overflow before formatting.
				holder.tv_reservation_time.setText("预定时间："+ Date.getTime(item.getLinfo().getTimestamp()*1000L));
				holder.tv_remark.setText(item.getBeizhu());
				holder.rv.setAdapter(adapter);
			}
		}
	};
	public class ItemViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
		@BindView(R.id.tv_name)
		TextView tv_name;
		@BindView(R.id.tv_card)
		TextView tv_card;
		@BindView(R.id.tv_phone)
		TextView tv_phone;
		@BindView(R.id.tv_price)
		TextView tv_price;
		public ItemViewHolder(View itemView) {
			super(itemView);
		}
	}
}
