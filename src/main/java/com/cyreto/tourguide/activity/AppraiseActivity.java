/*
 * Shows the ratings of the profile held in sUserInfo: a header with avatar, name, level, fan and
 * like counts and five score bars, above a paged list of comments. init attaches the adapter,
 * inflates and fills the header, then builds a PageHelper that uses loadComments to fetch and
 * adapter::resetUI to clear. Results come back through onCommentsLoaded or handleLoadError, which
 * report to the PageHelper and redraw the list. When the adapter's footer appears, the adapter
 * asks for the next page.
 */
package com.cyreto.tourguide.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.Comment;
import com.cyreto.tourguide.models.CommentModel;
import com.cyreto.tourguide.models.Score;
import com.cyreto.tourguide.utils.Date;
import com.cyreto.tourguide.utils.DisplayOptions;
import com.cyreto.tourguide.utils.PageHelper;
import com.cyreto.tourguide.views.AppraiseView;
import com.cyreto.tourguide.views.ContentStatusView;
import com.cyreto.tourguide.views.LevelView;
import com.cyreto.tourguide.views.PageLoadingView;
import com.cyreto.tourguide.views.TitleView;

import java.util.List;

/**
 * 评价页
 */
public class AppraiseActivity extends BaseActivity {

    @BindView(R.id.v_fitsSystemWindows)
    TitleView titleView;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.csv)
    ContentStatusView csv;

    private PageHelper pageHelper;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_appraise;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleView.back(this).title(R.string.appraise);

        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);

        // The header is inflated with rv as parent so it gets layout params, but it is not
        // attached, because setHeader gives it to the adapter.
        View head = LayoutInflater.from(this).inflate(R.layout.header_appraise, rv, false);
        ViewHeadHolder headHolder = new ViewHeadHolder(head);
        adapter.setHeader(head);
        //设置数据
        bindHeader(headHolder);

        // The helper receives the status view, a new loading view and the refresh layout. It also
        // gets loadComments as the page loader and adapter::resetUI as the reset action.
        pageHelper = new PageHelper(csv, new PageLoadingView(this), srl, this::loadComments,
                adapter::resetUI);
    }

    /**
     * Field initializers run during construction, so this adapter already exists when init
     * attaches it to rv.
     */
    private BaseRecyclerViewAdapter<Comment, ViewHolder> adapter = new BaseRecyclerViewAdapter<Comment, ViewHolder>(R.layout.item_appraise, R.id.vg_root) {

        @Override
        protected void bindView(ViewHolder holder, Comment model, int position, int viewType) {
            bindItemView(holder, model, position, viewType);
        }

        @Override
        protected BaseRecyclerViewAdapter.BaseViewHolder getViewHolder(View view, int viewType) {
            return new ViewHolder(view);
        }

        protected void bindItemView(ViewHolder holder, Comment model, int position, int viewType) {
            ImageLoader.getInstance().displayImage(model.getAvatar(), holder.iv_image, DisplayOptions.DEFAULT);
            holder.tv_title.setText(model.getComment());
            holder.tv_name.setText(model.getName());
            // The timestamp is scaled from seconds to milliseconds with a long factor, so
            // 1,500,000,000 becomes 1,500,000,000,000 instead of overflowing int arithmetic.
            holder.tv_time.setText(Date.getTime(model.getTimestamp() * 1000L));
        }

        // Paging is driven by the footer becoming visible.
        @Override
        protected void onFooterShow() {
            //加载更多
            pageHelper.loadingNext();
        }

        // PageHelper calls this as its reset action: it drops all comments and the footer, then
        // redraws.
        @Override
        public void resetUI() {
            clear();
            setFooter(null);
            notifyDataSetChanged();
        }
    };

    private void bindHeader(ViewHeadHolder holder) {
        // Only a non-empty raw avatar triggers a load, but the image that is shown comes from
        // getShowAvatar.
        if (!TextUtils.isEmpty(sUserInfo.getAvatar()))
            ImageLoader.getInstance().displayImage(sUserInfo.getShowAvatar(), holder.iv_head_image, DisplayOptions.DEFAULT);
        holder.tv_name.setText(sUserInfo.getName());
        holder.lv_level.setLevel(sUserInfo.getStar());
        // Appending an empty string turns the counts into text; an int passed to setText would be
        // read as a resource id.
        holder.tv_care_count.setText(sUserInfo.getFans() + "");
        holder.tv_zan_count.setText(sUserInfo.getZan() + "");
        Score score = sUserInfo.getScore();
        // With no stored score, a default with count 1 gives every bar the value level + 2, so
        // level 3 shows 5 on all five bars.
        if (score == null) {
            int level = sUserInfo.getLevel();
            score = new Score();
            score.setCount(1.0);
            score.setFirst(level + 2);
            score.setSecond(level + 2);
            score.setThird(level + 2);
            score.setFourth(level + 2);
            score.setFifth(level + 2);
        }
        // Each bar shows a dimension's total divided by the count; for example, 18 over 4 gives
        // 4.5. The quotient goes through a string into Float.parseFloat.
        holder.av_appraise.setRatio(R.string.explain, Float.parseFloat(score.getFirst() / score.getCount() + ""));
        holder.av_appraise1.setRatio(R.string.service_attitude, Float.parseFloat(score.getSecond() / score.getCount() + ""));
        holder.av_appraise2.setRatio(R.string.coordinating, Float.parseFloat(score.getThird() / score.getCount() + ""));
        holder.av_appraise3.setRatio(R.string.special_performance, Float.parseFloat(score.getFourth() / score.getCount() + ""));
        holder.av_appraise4.setRatio(R.string.favorable_impression, Float.parseFloat(score.getFifth() / score.getCount() + ""));
    }

    class ViewHeadHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        @BindView(R.id.iv_head_image)
        ImageView iv_head_image;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.lv_level)
        LevelView lv_level;
        @BindView(R.id.tv_care_count)
        TextView tv_care_count;
        @BindView(R.id.tv_zan_count)
        TextView tv_zan_count;
        @BindView(R.id.av_appraise)
        AppraiseView av_appraise;
        @BindView(R.id.av_appraise1)
        AppraiseView av_appraise1;
        @BindView(R.id.av_appraise2)
        AppraiseView av_appraise2;
        @BindView(R.id.av_appraise3)
        AppraiseView av_appraise3;
        @BindView(R.id.av_appraise4)
        AppraiseView av_appraise4;

        public ViewHeadHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Each comment row's fields are resolved inside that row's view, so this tv_name is separate
     * from the header's tv_name.
     */
    class ViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_time)
        TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The request carries only the stored uid and sid; page is not sent and is only forwarded to
     * onCommentsLoaded.
     */
    void loadComments(int page) {
        TourGuideAPI.getCommentUser(SPHelp.getUid(), SPHelp.getSid())
                .compose(rxDestroy())
                .subscribe(model -> onCommentsLoaded(page, model), this::handleLoadError);
    }

    final void onCommentsLoaded(int page, CommentModel model) {
        List<Comment> list = model.getData();
        // On success the PageHelper gets the page, the footer setter, an append callback and the
        // text to show when there are no comments. On failure it gets the server's message.
        if (model.isOK()) {
            pageHelper.loadingSuccessHead(page, list, adapter::setFooter, () -> addComments(list), "暂无评论");
        } else {
            pageHelper.loadingFailed(model.getMsg(), adapter::setFooter);
            adapter.notifyDataSetChanged();
        }
    }

    void addComments(List list) {
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    void handleLoadError(Throwable throwable) {
        // Any error the stream emits is reported with the generic net_error text.
        pageHelper.loadingFailed(getString(R.string.net_error), adapter::setFooter);
        adapter.notifyDataSetChanged();
    }

}
