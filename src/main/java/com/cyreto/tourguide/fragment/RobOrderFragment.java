/*
 * Shows a paged list of orders the current guide can grab, and lets the guide grab one, cancel a
 * pending grab or view its dates in a dialog. init attaches mAdapter and builds a PageHelper that
 * calls loadData for pages and mAdapter.resetUI to clear. loadData fetches a page, turns each
 * order's wishtime and guide strings into lists, drops orders older than a day, and passes the
 * rest on to be added to mAdapter. bindView styles each row from its status and guide list, and
 * its handlers call robOrder or cancel_rob, which change that item's status in place and redraw.
 */
package com.cyreto.tourguide.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.activity.BaseActivity;
import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.help.GsonHelp;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.Order;
import com.cyreto.tourguide.utils.Date;
import com.cyreto.tourguide.utils.DialogUtil;
import com.cyreto.tourguide.utils.PageHelper;
import com.cyreto.tourguide.utils.Toast;
import com.cyreto.tourguide.views.ContentStatusView;
import com.cyreto.tourguide.views.PageLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢单fragment
 */

public class RobOrderFragment extends BaseFragment {

    /**
     * Null until init runs; it holds loadData as the page loader and mAdapter.resetUI as the clear
     * step.
     */
    private PageHelper mPageHelper;
    /**
     * Kept as a field so the positive-button lambda can dismiss the dialog being built, which a
     * local variable could not do before its assignment finished.
     */
    DialogUtil du;
    /**
     * Items are Orders whose customtime and guides lists loadData has already set, and bindView
     * reads both without checks.
     */
    BaseRecyclerViewAdapter<Order, ViewHolder> mAdapter = new BaseRecyclerViewAdapter<Order, ViewHolder>(R.layout.item_homepage_order_receive, R.id.ll_root) {

        // Given to PageHelper as its reset hook: removes all items and the footer, then redraws so
        // no old rows stay on screen.
        @Override
        public void resetUI() {
            this.clear();
            setFooter(null);
            this.notifyDataSetChanged();
        }

        @Override
        protected ViewHolder getViewHolder(View view, int type) {
            return new ViewHolder(view);
        }

        @Override
        protected void onFooterShow() {
        }

        // Sets click handlers first, then text, then status styling; the guide loop runs last so
        // it can override what the status switch set.
        @Override
        protected void bindView(ViewHolder holder, Order order, int position, int type) {
            // Only status 0 gets the grab listener; other statuses turn clicking off, and a later
            // status-0 bind turns it back on because setOnClickListener makes the view clickable
            // again.
            if (order.getStatus() == 0) {
                // position is captured at bind time, and robOrder updates the item at that index.
                holder.tvReceiveOrder.setOnClickListener(view -> robOrder(order.getId(), position));
            } else {
                holder.tvReceiveOrder.setClickable(false);
            }

            // Each click builds a new dialog whose content is the date list returned by loadDates
            // for this order.
            holder.look_detail.setOnClickListener(v -> {
                DialogUtil.Builder builder = new DialogUtil.Builder(getActivity());
                du = builder
                        .setTitle("查看日期")
                        .setPositiveButton(R.string.confirm, view -> du.dismiss())
                        .setContentView(loadDates(order.getCustomtime()))
                        .create();
                du.show();
            });

            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is sent until the positive button is pressed; negative only
                    // dismisses, and touching outside does not cancel.
                    MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                            .content(R.string.cancel_rob)
                            .onPositive((dialog1, which1) -> {
                                // On success the item returns to status 0, ret 4 sets status 1 as
                                // robOrder does, ret 2 goes to login, and other failures show the
                                // server message; network errors are only printed.
                                TourGuideAPI.cancel_rob(SPHelp.getUid(), SPHelp.getSid(), String.valueOf(order.getId()))
                                        .compose(rxDestroy())
                                        .subscribe(commentModel -> {
                                            if (commentModel.isOK()) {
                                                mAdapter.get(position).setStatus(0);
                                                mAdapter.notifyDataSetChanged();
                                            } else if (commentModel.getRet() == 4) {
                                                mAdapter.get(position).setStatus(1);
                                                mAdapter.notifyDataSetChanged();
                                            } else if (commentModel.getRet() == 2) {
                                                RobOrderFragment.this.to_login();
                                            } else {
                                                Toast.show(commentModel.getMsg());
                                            }
                                        }, throwable -> {
                                            throwable.printStackTrace();
                                        });
                            })
                            .onNegative((dialog1, which1) -> dialog1.dismiss())
                            .canceledOnTouchOutside(false)
                            .build();
                    dialog.setActionButton(DialogAction.POSITIVE, "确定");
                    dialog.setActionButton(DialogAction.NEGATIVE, "取消");
                    dialog.show();

                }
            });

            // For example, content "Tour" with three dates shows "Tour", three tabs, then "3天".
            holder.tvContent.setText(order.getContent() + "\t\t\t" + order.getCustomtime().size() + "天");
            // Order timestamps are in seconds; multiplying by 1000L gives the milliseconds
            // timeDifference expects, using long arithmetic.
            holder.tv_time_difference.setText(timeDifference(order.getTimestamp() * 1000L));
            int status = order.getStatus();//获取到订单状态
            // Cases 0, 2 and 3 hide it again, so status 1 and any unlisted status keep the delete
            // icon.
            holder.iv_delete.setVisibility(View.VISIBLE);//显示取消抢单按钮
            switch (status) {
                case 0:
                    //未抢
                    holder.iv_delete.setVisibility(View.GONE);//隐藏取消抢单按钮
                    holder.tvReceiveOrder.setVisibility(View.VISIBLE);//显示抢单按钮
                    holder.tvReceiveOrder.setText("抢单");
                    // View.setBackground exists only from API 16, so older devices keep the
                    // existing background here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        holder.tvReceiveOrder.setBackground(getResources().getDrawable(R.drawable.bg_btn_receive_order));
                    holder.tvReceiveOrder.setTextColor(getResources().getColor(R.color.white));
                    holder.tvState.setBackgroundColor(Color.parseColor("#c7f7d0"));
                    break;
                case 1:
                    //正在抢
                    holder.tvState.setBackgroundColor(getResources().getColor(R.color.bg_grey));
                    holder.tvReceiveOrder.setBackgroundColor(getResources().getColor(R.color.bg_grey));
                    holder.tvReceiveOrder.setTextColor(getResources().getColor(R.color.text_grab_order));
                    holder.tvReceiveOrder.setText("正在抢");
                    break;
                case 2:
                    //已抢
                    if (order.getTarget().equals(SPHelp.getUid())) {
                        holder.iv_delete.setVisibility(View.GONE);//隐藏取消抢单按钮
                        holder.tvState.setBackgroundColor(getResources().getColor(R.color.bg_grey));
                        holder.tvReceiveOrder.setBackgroundColor(getResources().getColor(R.color.bg_grey));
                        holder.tvReceiveOrder.setTextColor(getResources().getColor(R.color.text_grab_order));
                        holder.tvReceiveOrder.setText("已抢到");
                    } else {
                        holder.iv_delete.setVisibility(View.GONE);//隐藏取消抢单按钮
                        holder.tvState.setBackgroundColor(getResources().getColor(R.color.bg_grey));
                        holder.tvReceiveOrder.setBackgroundColor(getResources().getColor(R.color.bg_grey));
                        holder.tvReceiveOrder.setTextColor(Color.parseColor("#ff2222"));
                        holder.tvReceiveOrder.setText("被抢走");
                    }
                    break;
                // Shows the same label as the lost branch of case 2, but with a lighter state
                // strip and without touching the button background.
                case 3:
                    holder.iv_delete.setVisibility(View.GONE);//隐藏取消抢单按钮
                    holder.tvState.setBackgroundColor(Color.parseColor("#e6e6e6"));
                    holder.tvReceiveOrder.setTextColor(Color.parseColor("#1a1a1a"));
                    holder.tvReceiveOrder.setText("被抢走");
                    break;
            }
            // Runs after the switch, so whenever the current uid is in guides and is not the
            // target, the row shows 正在抢 with the delete icon whatever the status; for example,
            // guides u1 and u2 with uid u2 and target u1.
            for (int i = 0; i < order.getGuides().size(); i++) {
                if (order.getGuides().get(i).equals(SPHelp.getUid()) && !(SPHelp.getUid().equals(order.getTarget()))) {
                    //如果选择导游中有自己的id,并且该笔订单target不是自己

                    holder.iv_delete.setVisibility(View.VISIBLE);//显示取消抢单按钮
                    holder.tvState.setBackgroundColor(getResources().getColor(R.color.bg_grey));
                    holder.tvReceiveOrder.setBackgroundColor(getResources().getColor(R.color.bg_grey));
                    holder.tvReceiveOrder.setTextColor(getResources().getColor(R.color.text_grab_order));
                    holder.tvReceiveOrder.setText("正在抢");
                }
            }

        }

        // Returns a relative label in the first unit whose difference falls in range: seconds 1 to
        // 59, minutes 1 to 59, hours 1 to 23, days 1 to 29, months 1 to 11, then years.
        private String timeDifference(long time_with_zone) {
            long now = System.currentTimeMillis();
            String str = "";
            // Each step compares whole units counted since the epoch rather than dividing the
            // elapsed time, so 70 s across a minute boundary can read 2分钟前, while 30 s always
            // reads 30秒前.
            int i = (int) (now / 1000) - (int) (time_with_zone / 1000);
            if (i > 0 && i < 60) {
                str = i + "秒前";
            } else {
                i = (int) (now / 1000 / 60) - (int) (time_with_zone / 1000 / 60);
                if (i > 0 && i < 60) {
                    str = i + "分钟前";
                } else {
                    i = (int) (now / 1000 / 60 / 60) - (int) (time_with_zone / 1000 / 60 / 60);
                    if (i > 0 && i < 24) {
                        str = i + "小时前";
                    } else {
                        // Days are counted from the epoch in UTC, so the day count rolls over at
                        // UTC midnight, not at local midnight.
                        i = (int) (now / 1000 / 60 / 60 / 24) - (int) (time_with_zone / 1000 / 60 / 60 / 24);
                        if (i > 0 && i < 30) {
                            str = i + "天前";
                        } else {
                            // A month here is a 30-day block and a year is a 365-day block, not
                            // calendar units.
                            i = (int) (now / 1000 / 60 / 60 / 24 / 30) - (int) (time_with_zone / 1000 / 60 / 60 / 24 / 30);
                            if (i > 0 && i < 12) {
                                str = i + "个月前";
                            } else {
                                i = (int) (now / 1000 / 60 / 60 / 24 / 365) - (int) (time_with_zone / 1000 / 60 / 60 / 24 / 365);
                                if (i > 0) {
                                    str = i + "年前";
                                }
                            }
                        }
                    }
                }
            }
            // When every difference is zero or negative, as for the same second or a future
            // timestamp, no branch assigns a value and the result is the empty string.
            return str;
        }

    };

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_rob_order;
    }
    @BindView(R.id.csv)
    ContentStatusView csv;
    @BindView(R.id.rv)
    RecyclerView rob_rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // The adapter is attached before PageHelper is built, so resetUI and the page callback
        // always act on a list that is already shown.
        rob_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rob_rv.setHasFixedSize(true);
        rob_rv.setAdapter(mAdapter);
        mPageHelper = new PageHelper(csv, new PageLoadingView(getActivity()), srl, page -> {
            loadData(page);
        }, mAdapter::resetUI);
    }
    public void loadData(int page) {
        // Sends the stored uid and sid with the page number; results reach the UI only while
        // rxDestroy from the base class lets them through.
        TourGuideAPI.getGuideCity(SPHelp.getUid(), SPHelp.getSid(), page)
                .compose(rxDestroy())
                .subscribe(orderModel -> {
                    if (orderModel.isOK()) {
                        List<Order> data = orderModel.getData();
                        for (int i = 0; i < data.size(); i++) {
                            //将stirng转化为list
                            List<String> ordertime = GsonHelp.getJsonArray("[" + data.get(i).getWishtime() + "]", String[].class);
                            data.get(i).setCustomtime(ordertime);
                            List<String> guides = GsonHelp.getJsonArray(data.get(i).getGuide(), String[].class);
                            data.get(i).setGuides(guides);
                        }
                        // Orders older than a day are removed after fetching, so a page can come
                        // out shorter than the server's, or empty.
                        List<Order> list = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            if (!orderIsExpire(data.get(i))) {
                                list.add(data.get(i));
                            }
                        }
                        // The callback appends to mAdapter rather than replacing its contents, so
                        // successive pages build up until resetUI clears them.
                        mPageHelper.loadingSuccessNoPage(list,mAdapter::setFooter, ()->{
                            mAdapter.addAll(list);
                            mAdapter.notifyDataSetChanged();
                        },"暂无单可抢");
                    } else {
                        // ret 2 goes to login without telling PageHelper; every other failure goes
                        // through loadingFailed and then redraws so the footer change shows.
                        if (orderModel.getRet() == 2) {
                            to_login();
                        } else {
                            mPageHelper.loadingFailed(orderModel.getMsg(),mAdapter::setFooter);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mPageHelper.loadingFailed(getString(R.string.net_error), mAdapter::setFooter);
                    mAdapter.notifyDataSetChanged();
                });
    }

    /**
     * Holds the views of one order row; RobOrderFragment$ViewHolder_ViewBinding fills these fields
     * from the annotated ids.
     */
    public class ViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time_difference)//额外定义的自己的时间显示
                TextView tv_time_difference;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_receive_order)
        TextView tvReceiveOrder;
        @BindView(R.id.look_detail)
        TextView look_detail;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Sends a grab request with the user's city from BaseActivity.sUserInfo, which must be set
     * because getCity is called on it without a check. Success and ret 4 both mark the item as
     * status 1 and redraw every row, ret 2 goes to login, other failures toast the server message,
     * and network errors toast net_error.
     */
    final void robOrder(long id, int position) {
        //抢单
        TourGuideAPI.robOrder(SPHelp.getUid(), SPHelp.getSid(), BaseActivity.sUserInfo.getCity() + "", id + "")
                .compose(rxDestroy())
                .subscribe(commentModel -> {
                    if (commentModel.isOK()) {
                        mAdapter.get(position).setStatus(1);
                        mAdapter.notifyDataSetChanged();
                    } else if (commentModel.getRet() == 4) {
                        mAdapter.get(position).setStatus(1);
                        mAdapter.notifyDataSetChanged();
                    } else if (commentModel.getRet() == 2) {
                        to_login();
                    } else {
                        Toast.show(commentModel.getMsg());
                    }
                }, throwable -> {
                    toast(getString(R.string.net_error));
                });
    }

    /**
     * One shared adapter backs the date list of every detail dialog, so loadDates refills it each
     * time.
     */
    private BaseRecyclerViewAdapter<String, LookDateViewHolder> ordertimeAdapter = new BaseRecyclerViewAdapter<String, LookDateViewHolder>(R.layout.item_language, R.id.ll_languages) {
        @Override
        protected LookDateViewHolder getViewHolder(View view, int type) {
            return new LookDateViewHolder(view);
        }

        // The selection icon from the item_language row is always hidden, and the divider is
        // hidden only on the last row: with three dates, rows 0 and 1 show it and row 2 does not.
        @Override
        protected void bindView(LookDateViewHolder holder, String s, int position, int type) {
            holder.tvContent.setText(s);
            holder.ivSelected.setVisibility(View.GONE);
            holder.v.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        }
    };

    /**
     * Returns a new dialog_select_lang view, inflated with no parent, whose list shows the given
     * dates as formatted strings.
     */
    final View loadDates(List<String> ordertimes) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_lang, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setHasFixedSize(true);
        List<String> timeloop=new ArrayList<String>();
        //传递过来的为秒数，需要转化为日期字符串
        for (int i=0;i<ordertimes.size();i++){
            // Entries are epoch seconds as text; times 1000L gives milliseconds for
            // Date.getBirthDay, and a non-numeric entry makes Long.parseLong throw
            // NumberFormatException.
            timeloop.add(Date.getBirthDay(Long.parseLong(ordertimes.get(i)) * 1000L));
        }
        // The shared adapter is emptied before refilling, so no dates from an order opened earlier
        // remain.
        ordertimeAdapter.clear();
        ordertimeAdapter.addAll(timeloop);
        rv.setAdapter(ordertimeAdapter);
        return view;
    }

    /**
     * Holds one date row; RobOrderFragment$LookDateViewHolder_ViewBinding fills these fields.
     */
    class LookDateViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        @BindView(R.id.tv_language)
        TextView tvContent;
        @BindView(R.id.iv_selected)
        ImageView ivSelected;
        @BindView(R.id.v_line)
        View v;

        public LookDateViewHolder(View v) {
            super(v);
        }
    }

    /**
     * True when more than 86,400,000 ms have passed since the timestamp, which is in seconds, and
     * the (long) cast keeps the multiplication in long. Example: timestamp 1,000 s and now
     * 87,401,000 ms give 86,401,000 ms, so the order is expired; exactly 24 hours is not.
     */
    public boolean orderIsExpire(Order order) {
        if (System.currentTimeMillis() - order.getTimestamp()*(long) 1000 > 24*60*60*1000) {
            return true;
        }
        return false;
    }
}
