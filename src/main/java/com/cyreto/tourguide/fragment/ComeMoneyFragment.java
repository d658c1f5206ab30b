/*
 * Lists the reward records that belong to the signed-in guide. init attaches mAdapter to the
 * RecyclerView and builds a PageHelper whose load callback calls loadData, and onResume rebuilds
 * that helper before the superclass resumes. loadData fetches the whole reward list through
 * TourGuideAPI.money_broadcast and sends a broadcast Intent. It keeps the rows whose reward_gid
 * equals SPHelp.getUid() and hands them to PageHelper, which refills the adapter or shows the
 * empty or error state. The adapter formats each row, using timeDifference to turn the timestamp
 * into relative Chinese text.
 */
package com.cyreto.tourguide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.RewardModel;
import com.cyreto.tourguide.models.Trip;
import com.cyreto.tourguide.utils.PageHelper;
import com.cyreto.tourguide.views.ContentStatusView;
import com.cyreto.tourguide.views.PageLoadingView;

import java.util.ArrayList;
import java.util.List;

public class ComeMoneyFragment extends BaseFragment {

    /**
     * Static, so every instance shares it, and it is reassigned in init and on each successful
     * load; it holds the unfiltered response, not what is shown.
     */
    public static List<RewardModel.Reward> rewardList;
    public List<Trip> Trips = new ArrayList<>();
    /**
     * Holds only the rows whose reward_gid matches the stored uid; the adapter is filled from this
     * list.
     */
    List<RewardModel.Reward>  guideRewardList;
    private PageHelper mPageHelper;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.csv)
    ContentStatusView csv;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_come_money;
    }

    @Override
    protected void init(View v, Bundle savedInstanceState) {
        rewardList = new ArrayList<>();
        guideRewardList  = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setHasFixedSize(true);
        // mAdapter is a field initializer, so it is set when the fragment is constructed, before
        // init runs, even though it is declared further down.
        rv.setAdapter(mAdapter);
        mPageHelper = new PageHelper(csv, new PageLoadingView(getActivity()), page -> {
            loadData(page);
        }, mAdapter::resetUI);
    }



    /**
     * The API call takes no page argument, so every call fetches the same full list; pageNo is
     * used only when reporting a failure to PageHelper.
     */
    final void loadData(final int pageNo) {
         TourGuideAPI.money_broadcast()
                 .compose(rxDestroy())
                 .subscribe(rewardModel ->{
                     if(rewardModel.isOK()){
                         // Sent on every OK response, before the rows are filtered and whether or
                         // not any row belongs to this guide.
                         Intent intent = new Intent("cn.znz.tourguide.MESSAGE_RECEIVED");
                         intent.putExtra("paomadeng","OK");
                         getActivity().sendBroadcast(intent);
                         rewardList = rewardModel.getData();
                         // Cleared before refilling, so repeated loads do not pile up
                         // duplicates. A null or empty list leaves it empty, shown as 暂无信息.
                         guideRewardList.clear();
                         if(rewardList!=null && rewardList.size()>0){
                             for (int i = 0; i < rewardList.size(); i++) {
                                 // For example, if two of five returned rows carry the stored uid
                                 // as reward_gid, only those two are shown.
                                 if(rewardList.get(i).getReward_gid().equals(SPHelp.getUid())){
                                     guideRewardList.add(rewardList.get(i));
                                 }
                             }
                         }
                         // The refill callback clears the adapter before adding the rows, so each
                         // load replaces the list instead of appending to it.
                         mPageHelper.loadingSuccessNoPage(guideRewardList, mAdapter::setFooter, () -> {
                             mAdapter.clear();
                             mAdapter.addAll(guideRewardList);
                             mAdapter.notifyDataSetChanged();
                         },"暂无信息");
                     }else {
                         L.e("到了else");
                         // A ret of 2 sends the user to login instead of showing the failure
                         // message in the page state.
                         if (rewardModel.getRet()==2){
                             to_login();
                         }else {
                             mPageHelper.loadingFailed(pageNo, rewardModel.getMsg());
                         }
                     }
                 }, e -> {
                     // Stream or network errors show the generic net_error string instead of a
                     // server message.
                     mPageHelper.loadingFailed(pageNo, getString(R.string.net_error));
                 });
    }


    private BaseRecyclerViewAdapter<RewardModel.Reward, ComeMoneyFragment.ViewHolder> mAdapter = new BaseRecyclerViewAdapter<RewardModel.Reward, ComeMoneyFragment.ViewHolder>(
            R.layout.item_money, R.id.vg_root) {

        @Override
        protected BaseRecyclerViewAdapter.BaseViewHolder getViewHolder(View view, int layoutId) {
            return new ViewHolder(view);
        }


        @Override
        protected void bindView(ViewHolder holder, RewardModel.Reward model, int position, int viewType) {
            // Only a data_type of exactly "0" uses the 送心意 wording; a null, empty or any other
            // value falls to 预定.
            if(!TextUtils.isEmpty(model.getData_type())&&model.getData_type().equals("0")){
                holder.content.setText(model.getReward_user()+"送心意给导游"+model.getReward_guide());
            }else {
                holder.content.setText(model.getReward_user()+"预定"+model.getReward_guide());
            }
            // Appending "000" to the timestamp text turns seconds into milliseconds, for example
            // 90 becomes 90000. A timestamp that is not numeric makes parseLong throw.
            holder.time.setText(timeDifference(Long.parseLong(model.getTimestamp()+"000")));
            holder.money.setText("金额："+model.getTotal_amount()+"元");
        }

        @Override
        protected void onItemClick(View view, RewardModel.Reward model, int position) {
        }

        @Override
        protected void onFooterShow() {
            // Reaching the footer asks PageHelper for the next page, but loadData ignores the page
            // number.
            mPageHelper.loadingNext();
        }
    };

    // Relative time such as "5分钟前" or "3天前"; empty when no unit applies

    private String timeDifference(long time) {
        String showTime = "";
        long timeNow = System.currentTimeMillis();
        // Each unit subtracts truncated whole counts instead of dividing the exact gap. For
        // example, a time 90 s ago fails the seconds check, and its minute counts then differ by 1
        // or 2.
        int diffSec = (int)(timeNow / 1000) - (int)(time / 1000);
        if (diffSec > 0 && diffSec < 60) {
            return diffSec + "秒前";
        }
        int diffM = (int)(timeNow / 1000 / 60) - (int)(time / 1000 / 60);
        if (diffM > 0 && diffM < 60) {
            return diffM + "分钟前";
        }
        int diffH = (int)(timeNow / 1000 / 60 / 60) - (int)(time / 1000 / 60 / 60);
        if (diffH > 0 && diffH < 24) {
            return diffH + "小时前";
        }
        int diffD = (int)(timeNow / 1000 / 60 / 60 / 24) - (int)(time / 1000 / 60 / 60 / 24);
        if (diffD > 0 && diffD < 30) {
            return diffD + "天前";
        }
        // Months are 30-day blocks and years are 365-day blocks. A 400-day gap gives 13 or 14
        // month blocks, fails the month check and falls through to 年前.
        int diffMo = (int)(timeNow / 1000 / 60 / 60 / 24 / 30) - (int)(time / 1000 / 60 / 60 / 24 / 30);
        if (diffMo > 0 && diffMo < 12) {
            return diffMo + "个月前";
        }
        int diffY = (int)(timeNow / 1000 / 60 / 60 / 24 / 365) - (int)(time / 1000 / 60 / 60 / 24 / 365);
        if (diffY > 0) {
            return diffY + "年前";
        }
        // Reached when the time is in the current second or later. Also reached when every check
        // fails, for example a gap near one year where the month blocks reach 12 but the 365-day
        // count is still 0.
        return showTime;
    }



    /**
     * An inner class, not static, whose three TextViews are filled by
     * ComeMoneyFragment$ViewHolder_ViewBinding when the adapter creates it.
     */
    class ViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {

        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.money)
        TextView money;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onResume() {
        // Each resume replaces the PageHelper from init with a fresh one built the same way, so
        // later loads and footer paging use the new instance.
        mPageHelper = new PageHelper(csv, new PageLoadingView(getActivity()), page -> {
            loadData(page);
        }, mAdapter::resetUI);
        super.onResume();
    }
}
