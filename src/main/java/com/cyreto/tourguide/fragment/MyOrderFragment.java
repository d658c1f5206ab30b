/*
 * Shows the signed-in user's orders as a paged RecyclerView with pull-to-refresh. loadData fetches
 * one page through TourGuideAPI and merges line orders and guide orders into one list. Each group
 * of line trips is folded into its first Trip. PageHelper then decides the empty and footer states
 * and runs a callback that fills both the adapter and the static Trips list. The adapter draws
 * each Trip by its type and status, opens a detail screen on tap, and asks PageHelper for the next
 * page when its footer shows.
 */
package com.cyreto.tourguide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.activity.CustomerDetailsActivity;
import com.cyreto.tourguide.activity.OrderDetailsActivity;
import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.help.CityHelp;
import com.cyreto.tourguide.help.GsonHelp;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.Trip;
import com.cyreto.tourguide.utils.Date;
import com.cyreto.tourguide.utils.DisplayOptions;
import com.cyreto.tourguide.utils.PageHelper;
import com.cyreto.tourguide.views.ContentStatusView;
import com.cyreto.tourguide.views.PageLoadingView;
import com.cyreto.tourguide.views.TitleView;

import java.util.ArrayList;
import java.util.List;

/*
 * 我的订单
 */
public class MyOrderFragment extends BaseFragment {

    /**
     * These four are filled from fragment_my_order by the Butter Knife binding before init runs.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.v_fitsSystemWindows)
    TitleView mTVTitle;
    @BindView(R.id.csv)
    ContentStatusView csv;
    /**
     * Owns the paging state and drives loadData. It is created in init and replaced in onResume,
     * so anything calling it needs init to have run.
     */
    private PageHelper mPageHelper;
    /**
     * Static, so it is shared by every instance. When it is set true, the next onResume builds a
     * fresh PageHelper.
     */
    public static boolean fromtg = false;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        mTVTitle.noBack().title(R.string.order).setBackground(R.color.bg);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setHasFixedSize(true);
        // mAdapter is a field initialiser, so it already exists here even though it is declared
        // further down.
        rv.setAdapter(mAdapter);
        // PageHelper gets the status view, a loading view and the refresh layout, plus loadData as
        // the page loader and resetUI as the adapter reset.
        mPageHelper = new PageHelper(csv, new PageLoadingView(getActivity()), srl, this::loadData, mAdapter::resetUI);
    }

    /**
     * Loads one page of orders; page goes through to PageHelper, and page 1 starts the shared
     * Trips list over.
     */
    final void loadData(final int page) {
        TourGuideAPI.getOrder(SPHelp.getUid(), SPHelp.getSid(), page).compose(this.rxDestroy()).subscribe(response -> {
            if (response.isOK()) {
                // getLine is a list of groups, and each group holds the Trips that make up one
                // line order.
                List<List<Trip>> tourists =  response.getLine();
                List<Trip> list = new ArrayList<>();
                for (int i = 0; i < tourists.size(); i++) {
                    List<Trip> trips = tourists.get(i);
                    // The group's first Trip stands for the whole order. The info of every member,
                    // the first one included, is parsed into a LineTrip and appended to it. For
                    // example, a group of 3 gives one row with 3 LineTrips added.
                    Trip t = trips.get(0);
                    for (int j = 0; j < trips.size(); j++) {
                        t.getLineTrip().add(GsonHelp.getJsonObj(trips.get(j).getInfo(), Trip.LineTrip.class));
                    }
                    list.add(t);
                }
                List<Trip> guides = response.getGuide();
                // Each guide order is a single Trip, and its info JSON is parsed into its
                // GuideTrip.
                for (int i = 0; i < guides.size(); i++) {
                    Trip trip = guides.get(i);
                    trip.setGuideTrip(GsonHelp.getJsonObj(guides.get(i).getInfo(), Trip.GuideTrip.class));
                    list.add(trip);
                }
                // Line orders come before guide orders in list until sort mixes them by timestamp.
                // The footer callback and "暂无订单" are handed to PageHelper for the paged and empty
                // states.
                mPageHelper.loadingSuccess(page, list, mAdapter::setFooter, () -> {
                    // sort reorders list in place, so Trips below receives the rows in the same
                    // order the adapter gets them. Page 1 starts the rows over as it does Trips: a
                    // reload (fromtg in onResume) may answer after the first load has.
                    if (page==1){
                        mAdapter.clear();
                    }
                    mAdapter.addAll(sort(list));
                    if (page==1){
                        Trips.clear();
                    }
                    Trips.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }, "暂无订单");
            } else {
                // A ret of 2 sends the user to login instead of reporting a failure to PageHelper.
                if (response.getRet()==2){
                  to_login();
                }else{
                    mPageHelper.loadingFailed(page, response.getMsg());
                }
            }
        }, throwable -> {
            // Any thrown error, such as a network failure, is reported against the same page with
            // the generic network message.
            mPageHelper.loadingFailed(page, getString(R.string.net_error));
        });
    }

    /**
     * Sorts the list in place by timestamp, newest first.
     */
    List<Trip> sort(List<Trip> list) {
        // A null or empty list is returned untouched.
        if(list!=null && list.size()>0){
            // Each outer position i is compared with every later j and swapped whenever j is
            // newer. For timestamps [5, 9, 7]: i=0 swaps with 9 to give [9, 5, 7], then i=1 swaps
            // with 7 to give [9, 7, 5]. Equal timestamps are never swapped.
            for(int i=0; i<list.size(); i++){
                for(int j=i+1; j<list.size(); j++){
                    if(list.get(i).getTimestamp()*1000L<list.get(j).getTimestamp()*1000L){
                        Trip temp = list.get(i);
                        Trip temp1 = list.get(j);
                        list.set(j, temp);
                        list.set(i, temp1);
                    }
                }
            }
        }
        return list;
    }
    @Override
    public void onResume() {
        // The flag is cleared at once, so each time it is set it causes only one rebuild.
        if (fromtg){
            mPageHelper = new PageHelper(csv, new PageLoadingView(getActivity()), srl, this::loadData, mAdapter::resetUI);
            fromtg = false;
        }
        super.onResume();
    }

    class ViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        @BindView(R.id.v_space)
        View v_space;
        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_disbursements_key)
        TextView tv_disbursements_key;
        @BindView(R.id.tv_disbursements)
        TextView tv_disbursements;
        @BindView(R.id.iv_status_image)
        ImageView iv_status_image;
        @BindView(R.id.go_time)
        TextView go_time;
        @BindView(R.id.done_time)
        TextView done_time;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private BaseRecyclerViewAdapter<Trip, ViewHolder> mAdapter = new BaseRecyclerViewAdapter<Trip, ViewHolder>(R.layout.item_my_order, R.id.vg_root) {
        @Override
        protected ViewHolder getViewHolder(View view, int viewType) {
            return new ViewHolder(view);
        }

        @Override
        protected void bindView(ViewHolder holder, Trip item, int pos, int type) {
            // The spacer shows only above the first row.
            holder.v_space.setVisibility(pos==0?View.VISIBLE:View.GONE);
            String imageUrl = "";
            String name = "";
            double money = 0;
            int status = item.getStatus();
            // Timestamps and dates hold seconds, so they are multiplied by 1000 to get the
            // milliseconds Date expects.
            holder.done_time.setText(getString(R.string.done_time,Date.getTime(item.getTimestamp()*1000L)));
            // date holds comma-separated start times in seconds. The first entry is shown as the
            // departure date and is reused below for the paid-order check.
            String date[] = item.getDate().split(",");
            if (date.length==0){
                date[0] = item.getDate();
            }
            holder.go_time.setText(getString(R.string.go_time,Date.getBirthDay(Long.parseLong(date[0])*1000)));
            // For a guide order the title reads as nick, or phone when the nick is empty, plus
            // "预定", province and city text, and the day count. A date of "a,b,c" gives "3日游".
            if (item.getType()==0){//拍导游
                imageUrl = "http://images.example/"+item.getAvatar();
                String dates[] = item.getDate().split(",");
                name = (TextUtils.isEmpty(item.getGuideTrip().getNick())?item.getGuideTrip().getPhone():item.getGuideTrip().getNick())+
                        "预定"+
                        CityHelp.getCityText(String.valueOf(item.getProvince()))+
                        CityHelp.getCityText(String.valueOf(item.getCity()))+
                        String.valueOf(dates.length == 0 ? 1 : dates.length)+"日游";
                money = item.getGuideTrip().getPrice();
                ImageLoader.getInstance().displayImage("http://images.example/"+item.getAvatar(), holder.iv_image, DisplayOptions.DEFAULT);
            }else{
                List<Trip.LineTrip> lineTrip = item.getLineTrip();
                // If the first LineTrip or its Linfo is missing, the exception leaves imageUrl
                // empty. name then stays empty too, unless the title had already been read.
                try {
                    imageUrl = item.getLineTrip().get(0).getLinfo().showCover();
                    name = item.getLineTrip().get(0).getLinfo().getTitle();
                } catch (Exception e) {
                    imageUrl = "";
                }
                // The row price is the sum over all non-null LineTrips. Prices 199.5 and 300 give
                // 499.5, which is shown as ￥499 because the cast drops the fraction.
                for (int i=0; i<lineTrip.size(); i++){
                    if (lineTrip.get(i)!=null){
                        money+=lineTrip.get(i).getPrice();
                    }
                }
                ImageLoader.getInstance().displayImage(imageUrl, holder.iv_image, DisplayOptions.DEFAULT);
            }
            holder.tv_name.setText(name);
            holder.tv_disbursements.setText("￥"+(int)money);
            switch (status) {
                case 0://待支付
                    holder.iv_status_image.setImageResource(R.drawable.paywilldo);
                    holder.tv_disbursements_key.setText(getString(R.string.disbursements));
                    break;
                case 1://已支付
                    // A paid order whose first date has passed shows paydone and leaves the
                    // tv_disbursements_key text as it was. A paid order still to come shows
                    // paywillgo.
                    if(Long.parseLong(date[0])*1000<System.currentTimeMillis()){
                        holder.iv_status_image.setImageResource(R.drawable.paydone);
                        break;
                    }else {
                        holder.iv_status_image.setImageResource(R.drawable.paywillgo);
                        holder.tv_disbursements_key.setText(getString(R.string.disbursements));
                    }
                    break;
                case 2:
                    holder.iv_status_image.setImageResource(R.drawable.paycancel);
                    holder.tv_disbursements_key.setText(getString(R.string.disbursements));
                    break;
                // Any other status leaves the status image unchanged.
                default:
                    break;
            }

        }

        @Override
        protected void onItemClick(View v, Trip item, int pos) {
            Intent intent = new Intent();
            // Guide orders (type 0) open OrderDetailsActivity, and every other type opens
            // CustomerDetailsActivity.
            if (item.getType()==0){
                intent.setClass(getActivity(),OrderDetailsActivity.class);
            }else{
                intent.setClass(getActivity(),CustomerDetailsActivity.class);
            }
            // Only the row position goes in the Intent, not the Trip itself.
            intent.putExtra("position",pos);
            startActivity(intent);
        }

        @Override
        protected void onFooterShow() {
            // The footer coming into view asks PageHelper, which was given loadData as its loader,
            // for the next page.
            mPageHelper.loadingNext();
        }
    };

    private class Item{
        String imageUrl;
        String name;
        String explain;
        double money;
        int status;

        public Item(String imageUrl, String name, String explain, double money, int status) {
            this.imageUrl = imageUrl;
            this.name = name;
            this.explain = explain;
            this.money = money;
            this.status = status;
        }
    }

    /**
     * Static and shared by every instance. It holds every loaded Trip across pages in the order
     * the adapter shows them, and it is emptied when page 1 arrives.
     */
    public static List<Trip> Trips = new ArrayList<>();
}
