/*
 * Shows a paged list of consultations from the server, where each row offers either to reply or to
 * view the reply already given. init wires the RecyclerView adapter to a PageHelper, which calls
 * loadData for each page and feeds the results into the adapter. Tapping a row or its button calls
 * reply or seeReply, chosen by the row's reply flag. reply remembers the row in consult and in the
 * static currposion, then opens the reply screen for a result. When that screen returns,
 * onActivityResult and onResume write the reply back into that row and redraw the list.
 */
package com.cyreto.tourguide.fragment;

import android.app.Activity;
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
import com.cyreto.tourguide.activity.CheckConsultingActivity;
import com.cyreto.tourguide.activity.ReplyConsultingActivity;
import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.Consult;
import com.cyreto.tourguide.models.Reply;
import com.cyreto.tourguide.utils.Date;
import com.cyreto.tourguide.utils.DisplayOptions;
import com.cyreto.tourguide.utils.PageHelper;
import com.cyreto.tourguide.views.ContentStatusView;
import com.cyreto.tourguide.views.PageLoadingView;
import com.cyreto.tourguide.views.TitleView;

import java.util.ArrayList;
import java.util.List;

public class ConsultingReplyFragment extends BaseFragment {
    @BindView(R.id.v_fitsSystemWindows)
    TitleView mTVTitle;
    @BindView(R.id.csv)
    ContentStatusView csv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Created in init and used by the adapter's footer hook and by loadData, so neither of them
     * may run before init.
     */
    PageHelper mPageHelper;
    private boolean fromreply;

    private class Item {
        String imageUrl;
        String name;
        String time;
        String location;
        int reading;
        int status;
        String content;

        public Item(String imageUrl, String name, String time, String location, int reading, int status, String content) {
            this.imageUrl = imageUrl;
            this.name = name;
            this.time = time;
            this.location = location;
            this.reading = reading;
            this.status = status;
            this.content = content;
        }
    }

    private List<Item> defaultData() {
        List<Item> list = new ArrayList<>();
        list.add(new Item("http://img2.a0bi.com/upload/ttq/20160709/1468043314019.png", "我推荐无论大小都直接使用uri方式，因为获取到uri之后，就相当于拿到了图片的指针，想干嘛就干嘛~","2016-8-25 10:22","深圳", 1008, 0,""));
        list.add(new Item("http://b.hiphotos.baidu.com/zhidao/pic/item/d1a20cf431adcbefef0f982fabaf2edda3cc9fe4.jpg", "我推荐无论大小都直接使用uri方式，因为获取到uri之后，就相当于拿到了图片的指针，想干嘛就干嘛~","2016-9-25 10:22","深圳", 343, 0,""));
        list.add(new Item("http://awb.img.xmtbang.com/img/uploadnew/201510/23/ccaeb2d2abe94fa6b3efe014e9146e94.jpg", "我推荐无论大小都直接使用uri方式，因为获取到uri之后，就相当于拿到了图片的指针，想干嘛就干嘛~","2016-8-25 10:22","深圳", 5642, 0,""));
        list.add(new Item("http://awb.img.xmtbang.com/img/uploadnew/201510/23/e3030dcd17ac43a2898862c7bb19df0d.jpg", "我推荐无论大小都直接使用uri方式，因为获取到uri之后，就相当于拿到了图片的指针，想干嘛就干嘛~","2016-8-25 10:22","深圳", 897, 1, "回复内容"));
        list.add(new Item("http://imgsrc.baidu.com/forum/w%3D580/sign=ef95516279cb0a4685228b315b62f63e/920747d9f2d3572cf2b92f448813632763d0c322.jpg", "我推荐无论大小都直接使用uri方式，因为获取到uri之后，就相当于拿到了图片的指针，想干嘛就干嘛~","2016-8-25 10:22","深圳", 45, 0,""));
        list.add(new Item("http://img2.a0bi.com/upload/ttq/20160709/1468043314019.png", "我推荐无论大小都直接使用uri方式，因为获取到uri之后，就相当于拿到了图片的指针，想干嘛就干嘛~","2016-8-27 10:22","深圳", 3667, 0,""));
        list.add(new Item("http://img2.a0bi.com/upload/ttq/20160709/1468043314019.png", "我推荐无论大小都直接使用uri方式，因为获取到uri之后，就相当于拿到了图片的指针，想干嘛就干嘛~","2016-8-28 10:22","深圳", 90, 1, "回复内容"));
        list.add(new Item("http://img2.a0bi.com/upload/ttq/20160709/1468043314019.png", "我推荐无论大小都直接使用uri方式，因为获取到uri之后，就相当于拿到了图片的指针，想干嘛就干嘛~","2016-8-29 10:22","深圳", 3234, 0,""));
        return list;
    }

    /**
     * The fields are package-visible because the generated ViewHolder binding assigns them
     * directly by id. They are null until that binding runs and again after it is unbound.
     */
    class ViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        @BindView(R.id.v_space)
        View v_space;
        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_reading_quantity)
        TextView tv_reading_quantity;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.vg_reply)
        View vg_reply;
        @BindView(R.id.tv_reply)
        TextView tv_reply;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Static, so the chosen row index outlives this fragment instance and is shared by all
     * instances; -1 means no row has been chosen, and onResume then skips the write-back.
     */
    private static int currposion = -1;
    /**
     * Built from the row layout and a root view id; the anonymous subclass supplies the holder,
     * the per-row binding, click handling and the hook that asks for the next page.
     */
    private BaseRecyclerViewAdapter<Consult, ViewHolder> mAdapter = new BaseRecyclerViewAdapter<Consult, ViewHolder>(R.layout.item_consulting_reply, R.id.vg_root) {
        @Override
        protected BaseRecyclerViewAdapter.BaseViewHolder getViewHolder(View root, int viewType) {
            return new ViewHolder(root);
        }

        @Override
        protected void bindView(ViewHolder holder, final Consult item, final int position, int viewType) {
            // The spacer shows only above the first row: position 0 is visible, while position 1
            // and later are gone.
            holder.v_space.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            // Rows without an avatar fall back to a fixed default image. reply and seeReply choose
            // the same fallback but test getAvatar for emptiness instead of calling hasAvatar.
            String url = item.hasAvatar() ? item.getAvatar() : "http://awb.img.xmtbang.com/img/uploadnew/201510/23/e3030dcd17ac43a2898862c7bb19df0d.jpg";
            ImageLoader.getInstance().displayImage(url, holder.iv_image, DisplayOptions.DEFAULT);
            holder.tv_name.setText(item.getContent());
            // Appending "000" to the timestamp's string form multiplies it by 1000 before parsing,
            // so 1472091720 becomes 1472091720000; a non-numeric timestamp makes parseLong throw.
            holder.tv_time.setText(Date.getTime(Long.parseLong(item.getTimestamp() + "000")));
            holder.tv_reading_quantity.setText(getString(R.string.reply_reading, item.getView()));
            // A flag of 0 means not yet answered: empty status, reply label, reply background and
            // orange text. Any other value shows the replied status with the view label and the
            // other style.
            holder.tv_status.setText(item.getIsrely() == 0 ? "" : getString(R.string.reply_replyed));
            holder.tv_reply.setText(item.getIsrely() == 0 ? getString(R.string.reply_reply) : getString(R.string.reply_view));
            holder.vg_reply.setBackgroundResource(item.getIsrely() == 0 ? R.drawable.bg_btn_consulting_reply : R.drawable.bg_btn_consult_examine);
            holder.tv_reply.setTextColor(item.getIsrely() == 0 ? getResources().getColor(R.color.orange) : getResources().getColor(R.color.text_grab_order));
            // The listener captures this item and position at bind time and is set again on every
            // bind, so a recycled view always acts on its current row and flag.
            holder.tv_reply.setOnClickListener(item.getIsrely() == 0 ? v -> reply(item, position) : v -> seeReply(item));
        }

        @Override
        protected void onItemClick(View view, Consult item, int position) {
            // Only flags 0 and 1 act here; any other value is ignored, while the row's button
            // treats every nonzero flag like 1.
            if (item.getIsrely() == 0) {
                reply(item, position);
            } else if (item.getIsrely() == 1) {
                seeReply(item);
            }
        }

        @Override
        protected void onFooterShow() {
            // Asks the page helper for the next page when the list footer comes into view.
            mPageHelper.loadingNext();
        }
    };

    /**
     * Reply text waiting to be applied to the row at currposion; it is static, so all instances
     * share it. reply() empties it, and onResume applies it only when non-empty and then empties
     * it again.
     */
    public static String content;

    /**
     * Set by reply() and read by onResume and onActivityResult, so it must belong to the row at
     * currposion. Null in a fragment rebuilt since, whose list then comes fresh from the server.
     */
    Consult consult;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_consulting_reply;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        mTVTitle.noBack().title(R.string.reply).setBackground(R.color.bg);

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setHasFixedSize(true);
        rv.setAdapter(mAdapter);
        // PageHelper gets the status view, a loading footer view and the refresh layout, loads
        // each page through loadData, and receives mAdapter::resetUI as its reset callback.
        mPageHelper = new PageHelper(csv, new PageLoadingView(getActivity()), srl, page -> loadData(page), mAdapter::resetUI);
    }

    final void loadData(int page) {
        // Requests one page using the stored uid and sid. Success passes the data on, ret 2 goes
        // to login, and any other result or a thrown error reports failure for that page number.
        TourGuideAPI.getQuestionList(SPHelp.getUid(), SPHelp.getSid(), page).compose(rxDestroy())
                .subscribe(model -> {
                    if (model.isOK()) {
                        List<Consult> datas = model.getData();
                        // The success callback appends this page's items to those already held
                        // rather than replacing them, then redraws the whole list.
                        mPageHelper.loadingSuccess(page, datas, mAdapter::setFooter, () -> {
                            mAdapter.addAll(datas);
                            mAdapter.notifyDataSetChanged();
                        }, "等待游客发布咨询");
                    } else if (model.getRet() == 2) {
                        to_login();
                    } else {
                        mPageHelper.loadingFailed(page, model.getMsg());
                    }
                }, throwable -> {
                    mPageHelper.loadingFailed(page, getString(R.string.net_error));
                });
    }

    @Override
    public void onResume() {
        fromreply = true;
        // All three must hold: a row was chosen in this instance, an index is stored, and reply
        // text is waiting.
        if (consult != null && currposion != -1 && !TextUtils.isEmpty(content)) {
            mAdapter.get(currposion).setIsrely(1);
            Reply rely = consult.getReply_detail();
            rely.setContent(content);
            mAdapter.get(currposion).setReply_detail(rely);
            // Emptying content stops the same reply from being applied again on the next resume.
            content = "";
        }
        // Runs on every resume, which also redraws rows changed by onActivityResult, since that
        // method does not notify the adapter itself.
        mAdapter.notifyDataSetChanged();
        super.onResume();
    }

    final void seeReply(Consult item) {
        Intent intent = new Intent(getActivity(), CheckConsultingActivity.class);
        // Passes the question id, the avatar or default image, the content as name, the formatted
        // time and the existing reply text; getReply_detail must not return null here.
        intent.putExtra("qid", item.getId());
        intent.putExtra("imageUrl", TextUtils.isEmpty(item.getAvatar()) ? "http://awb.img.xmtbang.com/img/uploadnew/201510/23/e3030dcd17ac43a2898862c7bb19df0d.jpg" : item.getAvatar());
        intent.putExtra("name", item.getContent());
        intent.putExtra("time", Date.getTime(Long.parseLong(item.getTimestamp() + "000")));
        intent.putExtra("content", item.getReply_detail().getContent());
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only for request code 0 with RESULT_OK, in the fragment that asked. The data intent
        // must carry a "content" extra.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && consult != null) {
            // Writes the returned text into the stored consult's reply detail, marks that consult
            // as replied, and puts the detail on the row at currposion; the redraw comes from
            // onResume.
            Bundle extras = data.getExtras();
            Reply rely = consult.getReply_detail();
            rely.setContent(extras.getString("content"));
            consult.setIsrely(1);
            mAdapter.get(currposion).setReply_detail(rely);
        }
    }

    final void reply(Consult item, int position) {
        // Stores the row before launching, so the result can be written back to it later; a reply
        // left over from a rebuilt fragment is dropped.
        consult = item;
        currposion = position;
        content = "";
        Intent intent = new Intent(getActivity(), ReplyConsultingActivity.class);
        intent.putExtra("qid", item.getId());
        // Same fallback image rule as in seeReply, so both screens show the same picture for a row
        // without an avatar.
        intent.putExtra("imageUrl", TextUtils.isEmpty(item.getAvatar()) ? "http://awb.img.xmtbang.com/img/uploadnew/201510/23/e3030dcd17ac43a2898862c7bb19df0d.jpg" : item.getAvatar());
        intent.putExtra("name", item.getContent());
        intent.putExtra("time", Date.getTime(Long.parseLong(item.getTimestamp() + "000")));
        // Launched with request code 0, the code onActivityResult checks.
        startActivityForResult(intent, 0);
    }
}
