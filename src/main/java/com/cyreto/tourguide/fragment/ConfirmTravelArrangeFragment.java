/*
 * Shows the product's itinerary from ReleaseActivity.product as a list on the confirm step,
 * without any editing controls. init turns each DayRoute into one header item followed by one item
 * per Line. The outer adapter draws both kinds into the same row layout by hiding one part of it.
 * Each line row builds its own three-column grid of picture thumbnails. Tapping a thumbnail copies
 * that line's pictures into ImagePreviewActivity.images and opens the preview at the tapped
 * position. ReleaseActivity.product must be set before init runs, because its day routes are read
 * without a null check.
 */
package com.cyreto.tourguide.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.activity.ImagePreviewActivity;
import com.cyreto.tourguide.activity.ReleaseActivity;
import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.models.DayRoute;
import com.cyreto.tourguide.models.Line;
import com.cyreto.tourguide.utils.DisplayOptions;

import java.util.ArrayList;
import java.util.List;

public class ConfirmTravelArrangeFragment extends BaseReleaseFragment {
    /**
     * The outer list of headers and lines, also returned by getScrollableView.
     */
    @BindView(R.id.rv_route)
    RecyclerView mRVRoute;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_confirm_travel_arrange;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // Nested scrolling is turned off for this list, and each inner picture grid does the same
        // when it is bound.
        mRVRoute.setNestedScrollingEnabled(false);
        mRVRoute.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRVRoute.setHasFixedSize(false);
        // The adapter is a field that lives as long as the fragment, not its view. Clearing it
        // first keeps a recreated view from showing the itinerary twice.
        mDayRouteAdapter.clear();
        mDayRouteAdapter.addAll(getDayrouteItems());
        mRVRoute.setAdapter(mDayRouteAdapter);
    }

    // Flattens the day routes into a day header item followed by one item per line
    List<DayRouteItem> getDayrouteItems() {
        List<DayRouteItem> dayRouteItemList = new ArrayList<>();
        // Example: two days with 2 lines and 1 line give five items: header, line, line, header,
        // line. A day with no lines still gets its header.
        for (int i = 0; i < ReleaseActivity.product.getDayRoutes().size(); i++) {
            DayRoute dayRoute = ReleaseActivity.product.getDayRoutes().get(i);
            // Header items have type 0 and a null line. Their text embeds the one-based day number
            // i + 1.
            dayRouteItemList.add(new DayRouteItem(null, 0, "第" + (i + 1) + "天"));
            for (int j = 0; j < dayRoute.getLineList().size(); j++) {
                // Line items have type 1 and an empty header.
                dayRouteItemList.add(new DayRouteItem(dayRoute.getLineList().get(j), 1, ""));
            }
        }
        return dayRouteItemList;
    }

    /**
     * One holder type serves both kinds of item, so bindView sets the visibility of both parts on
     * every call.
     */
    private BaseRecyclerViewAdapter<DayRouteItem, ConfirmDayRouteViewHolder> mDayRouteAdapter = new BaseRecyclerViewAdapter<DayRouteItem, ConfirmDayRouteViewHolder>(R.layout.item_confirm_travel_arrange, R.id.ll_root) {
        @Override
        protected BaseViewHolder getViewHolder(View view, int viewType) {
            return new ConfirmDayRouteViewHolder(view);
        }

        @Override
        protected void bindView(ConfirmDayRouteViewHolder viewHolder, DayRouteItem model, int position, int viewType) {
            // type 0 is a day header, otherwise a line with its pictures
            if (model.type == 0) {
                // A recycled row may last have shown the other kind, so both visibilities are
                // reset each time.
                viewHolder.day_num.setVisibility(View.VISIBLE);
                viewHolder.ll_bottom.setVisibility(View.GONE);
                viewHolder.day_num.setText(model.header);
            } else {
                viewHolder.day_num.setVisibility(View.GONE);
                viewHolder.ll_bottom.setVisibility(View.VISIBLE);
                viewHolder.tv_how_many_days.setText(model.line.getName());
                viewHolder.tv_content.setText(model.line.getDesc());
                viewHolder.rv.setNestedScrollingEnabled(false);
                // A new grid manager and adapter are made on every bind, so the grid shows only
                // the current line's pictures, three per row.
                viewHolder.rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                viewHolder.rv.setHasFixedSize(false);
                BaseRecyclerViewAdapter<RouteImageItem, ViewRouteImageHolder> adapter = new BaseRecyclerViewAdapter<RouteImageItem, ViewRouteImageHolder>(R.layout.item_route_image, R.id.ll_image) {
                    @Override
                    protected ViewRouteImageHolder getViewHolder(View view, int viewType) {
                        return new ViewRouteImageHolder(view);
                    }

                    @Override
                    protected void bindView(ViewRouteImageHolder viewHolder, RouteImageItem model, int position, int viewType) {
                        // The delete icon in the shared picture layout is always hidden on this
                        // screen.
                        viewHolder.iv_delete.setVisibility(View.GONE);
                        // Status 0 shows an in-memory bitmap, 1 loads a remote picture, and any
                        // other value shows the add-image placeholder. This screen only creates
                        // status 1 items.
                        if (model.status == 0) {
                            viewHolder.iv_mien_image.setImageBitmap(model.bitmap);
                        } else if (model.status == 1) {
                            // The stored url is appended to a fixed base address and loaded by
                            // Universal Image Loader with the app's default display options.
                            ImageLoader.getInstance().displayImage("http://images.example/" + model.url, viewHolder.iv_mien_image, DisplayOptions.DEFAULT);
                        } else {
                            viewHolder.iv_mien_image.setImageResource(R.drawable.ic_add_image);
                        }
                    }

                    @Override
                    protected void onItemClick(View v, RouteImageItem model, int position) {
                        // Appends the pictures of the tapped cell's line to ImagePreviewActivity's
                        // static list, in grid order.
                        for (int i = 0; i < model.line.getPics().size(); i++) {
                            ImagePreviewActivity.images.add(model.line.getPics().get(i));
                        }
                        Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
                        // The grid position is passed as currentItem for the preview to start at.
                        intent.putExtra("currentItem", position);
                        startActivity(intent);
                    }
                };
                List<RouteImageItem> imageItems = new ArrayList<>();
                for (int j = 0; j < model.line.getPics().size(); j++) {
                    // Each picture becomes a status 1 item with an empty path and no bitmap. It
                    // keeps its line so the click handler can reach all of that line's pictures.
                    imageItems.add(new RouteImageItem(model.line.getPics().get(j), "", null, 1, model.line));
                }
                adapter.addAll(imageItems);
                viewHolder.rv.setAdapter(adapter);
            }
        }
    };

    /**
     * Holder for itinerary rows. The matching ViewBinding fills these fields.
     */
    class ConfirmDayRouteViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        @BindView(R.id.day_num)
        TextView day_num;
        @BindView(R.id.ll_bottom)
        LinearLayout ll_bottom;
        @BindView(R.id.rv)
        RecyclerView rv;
        @BindView(R.id.tv_how_many_days)
        TextView tv_how_many_days;
        @BindView(R.id.tv_content)
        TextView tv_content;

        public ConfirmDayRouteViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ViewRouteHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        @BindView(R.id.tv_how_many_days)
        TextView tv_how_many_days;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.rv)
        RecyclerView rv;

        public ViewRouteHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * One entry of the flattened itinerary: type 0 reads header, type 1 reads line.
     */
    class DayRouteItem {
        Line line;
        String header;
        int type;

        public DayRouteItem(Line line, int type, String header) {
            this.line = line;
            this.header = header;
            this.type = type;
        }
    }

    /**
     * A day route with title, content and picture cells. The no-argument form starts with a single
     * status -1 placeholder cell.
     */
    private class RouteItem {
        String title;
        String content;
        int day;
        List<RouteImageItem> images = new ArrayList<>();

        public RouteItem() {
            images.add(new RouteImageItem(-1));
        }

        public RouteItem(String title, String content, List<RouteImageItem> images, int day) {
            this.title = title;
            this.content = content;
            this.day = day;
            // A null list keeps the empty list made by the field initializer.
            if (images != null)
                this.images = images;
        }
    }

    /**
     * One picture cell. Status picks which of bitmap, url or the placeholder is shown.
     */
    private class RouteImageItem {
        String url;
        String path;
        Bitmap bitmap;
        int status;
        Line line;

        /**
         * Status-only form for a placeholder cell; the other fields stay null.
         */
        public RouteImageItem(int status) {
            this.status = status;
        }

        public RouteImageItem(String url, String path, Bitmap bitmap, int status, Line line) {
            this.url = url;
            this.path = path;
            this.bitmap = bitmap;
            this.status = status;
            this.line = line;
        }
    }

    class ViewRouteImageHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        @BindView(R.id.iv_mien_image)
        ImageView iv_mien_image;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;

        public ViewRouteImageHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Returns the outer itinerary list as this step's scrollable view.
     */
    @Override
    public View getScrollableView() {
        return mRVRoute;
    }
}
