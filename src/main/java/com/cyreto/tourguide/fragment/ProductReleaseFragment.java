/*
 * Lists the user's released products page by page and offers actions on each row. onResume builds
 * a PageHelper whose load callback is loadData. loadData fetches a page from TourGuideAPI and,
 * through the helper, appends it to the adapter and points the shared sProducts list at the
 * adapter's rows. bindView wires each row's buttons by position to preview, edit, put-on-sale and
 * take-off-sale flows. These either start activities carrying the row index, or call the API and
 * refresh. isAllPutaway reads sProducts to cap on-sale products at three, so putaway depends on
 * sProducts having been filled by loadData.
 */
package com.cyreto.tourguide.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import butterknife.BindView;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.TGApplication;
import com.cyreto.tourguide.activity.ConfirmReleaseActivity;
import com.cyreto.tourguide.activity.ProductReleaseActivity;
import com.cyreto.tourguide.activity.ReleaseActivity;
import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.Product;
import com.cyreto.tourguide.utils.DialogUtil;
import com.cyreto.tourguide.utils.DisplayOptions;
import com.cyreto.tourguide.utils.PageHelper;
import com.cyreto.tourguide.utils.Toast;
import com.cyreto.tourguide.views.ContentStatusView;
import com.cyreto.tourguide.views.PageLoadingView;
import com.cyreto.tourguide.views.TitleView;

import java.util.ArrayList;
import java.util.List;

//发布管理中的点击 产品
public class ProductReleaseFragment extends BaseFragment {

    /**
     * Every loaded row, in the adapter's order: loadData points it at the adapter's list once a
     * page is appended, so a row's position indexes it. isAllPutaway counts on-sale products in
     * this list.
     */
    public static List<Product> sProducts = new ArrayList<>();
    /**
     * Created anew in each onResume; onFooterShow and showHint call it, so they rely on onResume
     * having run.
     */
    PageHelper mPageHelper;
    @BindView(R.id.csv)
    ContentStatusView csv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.v_fitsSystemWindows)
    TitleView mTVTitle;

    DialogUtil dialogUtil = new DialogUtil(TGApplication.AppCtx);

    /**
     * Adapter over Product rows using R.layout.item_product_release; du holds whichever prompt
     * putaway built last, so the prompt's button lambda can dismiss it.
     */
    private BaseRecyclerViewAdapter<Product, ViewHolder> mAdapter = new BaseRecyclerViewAdapter<Product, ViewHolder>(R.layout.item_product_release, R.id.vg_root) {
        DialogUtil du;
        DialogUtil du2;

        @Override
        protected BaseViewHolder getViewHolder(View view, int viewType) {
            return new ViewHolder(view);
        }

        @Override
        protected void bindView(ViewHolder holder, Product product, int position, int viewType) {
            // The spacer shows only above the first row.
            holder.v_space.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            // Falls back to the default drawable when either the cover or the shown cover is
            // empty; an empty cover yields "" without calling getShowCover.
            String imageUrl = TextUtils.isEmpty(product.getCover()) ? "" : product.getShowCover();
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader.getInstance().displayImage(imageUrl, holder.iv_image, DisplayOptions.DEFAULT);
            } else {
                holder.iv_image.setImageResource(R.drawable.scenic_default);
            }
            holder.tv_name.setText(product.getTitle());


            // Each listener captures position at bind time, so actions use the row index from the
            // last bind; the container and its text label share one handler.
            holder.vg_preview.setOnClickListener(v -> {
                preview(position);
            });

            holder.tv_prieview.setOnClickListener(v -> {
                preview(position);
            });
            // Status 0 shows the update and putaway labels, and status 1 shows update and
            // take-off. Any other status, such as 2, hides all three labels, though the container
            // views keep their listeners.
            holder.tv_update.setVisibility(product.getStatus() == 0 || product.getStatus() == 1 ? View.VISIBLE : View.GONE);
            holder.tv_update.setOnClickListener(v -> {
                update(position);
            });
            holder.vg_update.setOnClickListener(v -> {
                update(position);
            });

            holder.tv_putaway.setVisibility(product.getStatus() == 0 ? View.VISIBLE : View.GONE);
            // Only status 0 gets the red stopped label; every other status, including 2, is
            // labelled as on sale.
            if (product.getStatus() == 0) {
                holder.status.setText("已停售");
                holder.status.setTextColor(getResources().getColor(R.color.text_red));
            } else {
                holder.status.setText("销售中");
                holder.status.setTextColor(getResources().getColor(R.color.text_grab_order));
            }

            holder.tv_putaway.setOnClickListener(v -> {
                putaway(product, position);
            });

            holder.vg_putaway.setOnClickListener(v -> {
                putaway(product, position);
            });

            holder.tv_soldout.setVisibility(product.getStatus() == 1 ? View.VISIBLE : View.GONE);
            holder.tv_soldout.setOnClickListener(v -> {
                showHint(product, position);
            });
            holder.vg_soldout.setOnClickListener(v -> {
                showHint(product, position);
            });
            holder.tv_sale.setText("销量:" + product.getSale());
        }

        private void preview(int position) {
            // initProduct runs with the same position that the index extra carries, before
            // ConfirmReleaseActivity starts.
            ProductReleaseActivity.initProduct(position);
            Intent intent = new Intent(getActivity(), ConfirmReleaseActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("isPreview", 13);
            intent.putExtra("index", position);
            startActivity(intent);
        }

        private void update(int position) {
            // Editing passes only the row index, unlike the new-product button in init, which sets
            // a blank ReleaseActivity.product instead.
            Intent intent = new Intent(getActivity(), ReleaseActivity.class);
            intent.putExtra("index", position);
            startActivity(intent);
        }

        /**
         * 前往上架界面，产品需要有封面和一句话介绍才能上架
         */
        private void putaway(Product product, int position) {

            //跳转到上架界面，需要产品有封面和一句话介绍，还有价格
            if (TextUtils.isEmpty(product.getCover()) || TextUtils.isEmpty(product.getContent())) {
                // First gate: if the cover or the content is missing, the user is offered the
                // editor, and the cap and price are not checked. du is reassigned for every
                // prompt, so the confirm lambda dismisses the dialog just shown.
                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_certification_content, null);
                TextView tv = (TextView) view1.findViewById(R.id.tv_content);
                tv.setText("请先完善产品信息再上架，确定前往完善产品信息");
                du = new DialogUtil.Builder(getActivity()).setTitle("提示").setPositiveButton("确认", view -> {
                    du.dismiss();
                    update(position);
                }).setContentView(view1).create();
                du.show();

                return;
            }

            // Second gate, checked before price. isAllPutaway is false once three rows in
            // sProducts have status 1: statuses 1,1,0,1 count 3 and block, while 1,0,1 counts 2
            // and passes.
            if (!isAllPutaway()) {
                toast("最多之能上架三个产品");
                return;
            }
            // A product without a price gets the same editor prompt with a price message;
            // otherwise ConfirmReleaseActivity opens with putaway set and type 1.
            if (!product.hasPrice()) {
                //显示产品地编辑界面，在编辑页面可以设置 价格
                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_certification_content, null);
                TextView tv = (TextView) view1.findViewById(R.id.tv_content);
                tv.setText("您尚未设置产品价格或产品价格已过期，确定前往设置产品价格");
                du = new DialogUtil.Builder(getActivity()).setTitle("提示").setPositiveButton("确认", view -> {
                    du.dismiss();
                    update(position);
                }).setContentView(view1).create();
                du.show();

            } else {
                //显示上架
                Intent intent = new Intent(getActivity(), ConfirmReleaseActivity.class);
                intent.putExtra("index", position);
                intent.putExtra("putaway", true);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        }


        @Override
        protected void onItemClick(View view, Product product, int position) {
            // Tapping a row opens the editor, except for rows with status 2.
            if (product.getStatus() != 2)
                update(position);
        }

        @Override
        protected void onLongItemClick(View view, Product product, int position) {
            // Long press asks to confirm deletion; closing on an outside touch is off, so only the
            // two buttons answer it.
            MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                    .content(R.string.dalete_line)
                    .onPositive((dialog1, which) -> {
                        TourGuideAPI.deleteLine(SPHelp.getUid(), SPHelp.getSid(), String.valueOf(product.getId()))
                                .compose(ProductReleaseFragment.this.rxDestroy())
                                .subscribe(baseModel -> {
                                    // Only an OK reply dismisses the dialog, removes the row and
                                    // redraws; a non-OK reply leaves the list unchanged and shows
                                    // no message.
                                    if (baseModel.isOK()) {
                                        dialog1.dismiss();
                                        remove(product);
                                        notifyDataSetChanged();
                                        refreshHint();
                                        Toast.show("删除成功");
                                    }
                                }, throwable -> {
                                    throwable.printStackTrace();
                                    refreshHint();
                                    Toast.show("删除失败");
                                });
                    }).onNegative((dialog1, which) -> {
                        dialog1.dismiss();
                    }).canceledOnTouchOutside(false).build();
            dialog.setActionButton(DialogAction.POSITIVE, "删除");
            dialog.setActionButton(DialogAction.NEGATIVE, "取消");
            dialog.show();
            super.onLongItemClick(view, product, position);
        }

        @Override
        protected void onFooterShow() {
            // The footer coming into view asks PageHelper for the next page, which reaches
            // loadData through the callback given in onResume.
            mPageHelper.loadingNext();
        }

        // Confirms taking a product off sale; on confirm the dialog closes and a progress
        // indicator shows before the request is sent.
        public void showHint(Product product, int position) {

            MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                    .content("您确定下架此产品？")
                    .onPositive((dialog1, which) -> {
                        dialog1.dismiss();
                        showProgress();
                        // The request sends the id of the row at position, with a status argument
                        // of 0.
                        TourGuideAPI.publicLine(SPHelp.getUid(), SPHelp.getSid(), list().get(position).getId(), 0)
                                .compose(ProductReleaseFragment.this.rxDestroy())
                                .subscribe(baseModel -> {
                                    dismissProgress();
                                    // On OK the local product is marked 0 and PageHelper reloads;
                                    // ret 2 sends the user to login, and any other reply shows the
                                    // server message.
                                    if (baseModel.isOK()) {
                                        toast("下架成功");
                                        product.setStatus(0);
                                        mPageHelper.refresh();
                                    } else if (baseModel.getRet() == 2) {
                                        to_login();
                                    } else {
                                        Toast.show(baseModel.getMsg());
                                    }
                                }, throwable -> {
                                    throwable.printStackTrace();
                                    // Both outcomes hide the progress indicator; a thrown error
                                    // shows no message.
                                    dismissProgress();
                                });
                    }).onNegative((dialog1, which) -> {
                        dialog1.dismiss();
                    }).canceledOnTouchOutside(false).build();
            dialog.setActionButton(DialogAction.POSITIVE, "下架");
            dialog.setActionButton(DialogAction.NEGATIVE, "取消");
            dialog.show();
        }
    };


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_product_release;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {

        // The title bar has no back button; its right button stores a fresh blank Product in the
        // static ReleaseActivity.product before starting ReleaseActivity.
        mTVTitle.noBack().title(R.string.release).tvRight(R.string.release2, view1 -> {
            ReleaseActivity.product = new Product();
            startActivity(new Intent(getActivity(), ReleaseActivity.class));
        }).setRightBackground(R.drawable.bg_btn_consulting_reply).setTextColor(Color.BLACK, Color.parseColor("#ff7029"));


        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setHasFixedSize(true);
        rv.setAdapter(mAdapter);
    }

    void refreshHint() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume clears the static ProductReleaseActivity.sProduct and rebuilds PageHelper
        // around this fragment's views, with loadData as its loader and resetUI as its reset
        // callback.
        ProductReleaseActivity.sProduct = new Product();
        mPageHelper = new PageHelper(csv, new PageLoadingView(getActivity()), srl, this::loadData, mAdapter::resetUI);
    }


    private class Item {
        String imageUrl;
        String name;
        int status;
        int number;

        public Item(String imageurl, String name, int number, int status) {
            this.imageUrl = imageurl;
            this.name = name;
            this.status = status;
            this.number = number;
        }
    }

    /**
     * Loads one page of products for the stored uid and sid. On success, the adapter appends the
     * page and sProducts then holds every loaded row. An empty result shows 暂无产品.
     */
    final void loadData(int page) {
        TourGuideAPI.getLineInfo(SPHelp.getUid(), SPHelp.getSid(), page)
                .compose(rxDestroy())
                .subscribe(productModel -> {
                    if (productModel.isOK()) {
                        // Between this line and the success callback, sProducts holds only the new
                        // page, not every loaded row.
                        sProducts = productModel.getData();
                        mPageHelper.loadingSuccess(page, sProducts, mAdapter::setFooter, () -> {
                            mAdapter.addAll(sProducts);
                            sProducts = mAdapter.list();
                            mAdapter.notifyDataSetChanged();
                            refreshHint();
                        }, "暂无产品");
                    } else {
                        // ret 2 goes to login without telling PageHelper the page failed; other
                        // non-OK replies report the server message to it.
                        if (productModel.getRet() == 2) {
                            to_login();
                        } else {
                            mPageHelper.loadingFailed(productModel.getMsg(), mAdapter::setFooter);
                        }
                        refreshHint();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // A thrown error uses the page-aware failure call with the network-error
                    // string.
                    mPageHelper.loadingFailed(page, getString(R.string.net_error));
                    refreshHint();
                });
    }

    /**
     * True while fewer than three products in sProducts have status 1; an empty list gives true.
     */
    final boolean isAllPutaway() {
        int count = 0;
        for (int i = 0; i < sProducts.size(); i++) {
            if (sProducts.get(i).getStatus() == 1) {
                count += 1;
            }
        }
        return count < 3;
    }

    /**
     * Row views filled by ProductReleaseFragment$ViewHolder_ViewBinding; each tv_ and vg_ pair is
     * a label and its tap area, both wired to the same action in bindView.
     */
    class ViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {

        @BindView(R.id.v_space)
        View v_space;
        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.vg_preview)
        View vg_preview;
        @BindView(R.id.tv_preview)
        TextView tv_prieview;
        @BindView(R.id.vg_update)
        View vg_update;
        @BindView(R.id.tv_update)
        TextView tv_update;
        @BindView(R.id.vg_putaway)
        View vg_putaway;
        @BindView(R.id.tv_putaway)
        TextView tv_putaway;
        @BindView(R.id.vg_soldout)
        View vg_soldout;
        @BindView(R.id.tv_soldout)
        TextView tv_soldout;
        @BindView(R.id.sales)
        TextView tv_sale;
        @BindView(R.id.status)
        TextView status;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
