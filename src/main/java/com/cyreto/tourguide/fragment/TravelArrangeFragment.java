/*
 * Edits the day-by-day itinerary and the gallery of a product being released, reading and writing
 * the shared sProduct. init copies sProduct's lines into mRouteAdapter, where each row holds a
 * day's name, its description and a nested picture grid. init also puts a footer grid driven by
 * mImageAdapter under the days, for gallery images and the choice of cover. Tapping a picture slot
 * records currrentClickPosion and sets tag before Utils.isReadPicture is called. The picked photo
 * comes back through onActivityResult to setUpdateImage, which uploads it with the Qiniu upload
 * manager and writes the returned key into both the adapters and sProduct.
 */
package com.cyreto.tourguide.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.TGApplication;
import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.Line;
import com.cyreto.tourguide.utils.Date;
import com.cyreto.tourguide.utils.DialogUtil;
import com.cyreto.tourguide.utils.DisplayOptions;
import com.cyreto.tourguide.utils.GenerateGroup;
import com.cyreto.tourguide.utils.MD5;
import com.cyreto.tourguide.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONObject;

import static com.cyreto.tourguide.activity.ProductReleaseActivity.sProduct;

/**
 * 行程安排
 *
 */
public class TravelArrangeFragment extends BaseReleaseFragment {
    /**
     * Holds the day rows and, as its footer, the gallery grid; getScrollableView hands this list
     * out.
     */
    @BindView(R.id.rv_route)
    RecyclerView mRVRoute;
    /**
     * Not bound by annotation: init takes it from the inflated footer, so it stays null until init
     * has run.
     */
    RecyclerView mRVImage;

    /**
     * Index of the last tapped slot, in whichever grid was tapped; -1 until a tap happens.
     * setUpdateImage compares it with list sizes to decide between replacing a picture and
     * appending one.
     */
    int currrentClickPosion = -1;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_travel_arrange;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        mRVRoute.setNestedScrollingEnabled(false);
        mRVRoute.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRVRoute.setHasFixedSize(true);
        // The adapter is emptied before it is refilled, so running init again does not duplicate
        // rows.
        mRouteAdapter.clear();
        // Guarantees at least one day. The new Line goes into sProduct itself, so the loop below
        // still copies it into the adapter.
        if (sProduct.getLines().size() == 0)
            sProduct.getLines().add(new Line());
        // The adapter receives the very same Line objects as sProduct, so a row and its sProduct
        // line share one pics list. The upload code and confirmDeletePicture depend on this when
        // they compare sizes or list references.
        for (int i = 0; i < sProduct.getLines().size(); i++) {
            mRouteAdapter.add(sProduct.getLines().get(i));
        }
        // The footer becomes the last item of the route list, so the gallery scrolls below the
        // days.
        LinearLayout foot = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.goods_foot, null);
        mRVImage = (RecyclerView) foot.findViewById(R.id.rv_image);
        mRouteAdapter.setFooter(foot);
        mRVRoute.setAdapter(mRouteAdapter);

        mRVImage.setNestedScrollingEnabled(false);
        mRVImage.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRVImage.setHasFixedSize(true);
        mImageAdapter.clear();
        List<ImageItem> images = new ArrayList<>();
        // Each gallery url becomes an online item. The url equal to the cover is marked selected
        // and its index becomes coverIndex; for example, cover equal to meitu[2] gives coverIndex
        // 2.
        for (int i = 0; i < sProduct.getMeitu().size(); i++) {
            ImageItem item = new ImageItem(sProduct.getMeitu().get(i), "", null, 1);
            if (item.url.equals(sProduct.getCover())) {
                sProduct.setCoverIndex(i);
                item.isSelected = true;
            }
            images.add(item);
        }
        // The add slot is appended only when there are fewer than six images, which caps the
        // gallery at six: with six images the grid shows no add slot.
        if (images.size() < 6)
            images.add(new ImageItem(-1));
        mImageAdapter.addAll(images);
        mRVImage.setAdapter(mImageAdapter);

    }

    @Override
    public View getScrollableView() {
        return mRVRoute;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // 获取的图片将会回传到此方法中
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent returnData) {
        // Only successful picks that carry data are handled. The first path is taken because the
        // picker is started with a photo count of 1.
        if (resultCode == Activity.RESULT_OK && returnData != null) {
            List<String> photos =
                    returnData.getStringArrayListExtra("SELECTED_PHOTOS");
            String filepath = photos.get(0);
            File imgFileOrig = new File(filepath);
            // requestCode is the tag value the picker was started with: 0 for the gallery, or a
            // day index plus one.
            setUpdateImage(requestCode, imgFileOrig);
        }
    }


    /**
     * Uploads file and stores the returned key either in the day named by requestCode or in the
     * gallery, at the slot named by currrentClickPosion. A progress indicator stays up until the
     * upload or the token request ends.
     */
    private void setUpdateImage(final int requestCode, final File file) {
        showProgress();

        //上传    到七牛
        if (SPHelp.getQiniuToken() != null && verifyqiniu()) {
            // The key is the Date.getBirthDay2 string, then "G__", then the MD5 of 16 random
            // characters, then ".jpg", so each upload gets a fresh name.
            String uploadKey =
                    Date.getBirthDay2(System.currentTimeMillis()) + "G__" + MD5.md5(GenerateGroup.getRandomCharAndNumr(16)) + ".jpg";
            TGApplication.uploadManager.put(file, uploadKey, SPHelp.getQiniuToken(), new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            dismissProgress();
                            if (info.isOK()) {
                                // A positive code names a day at index requestCode - 1; for
                                // example, tag 3 writes into the third day (index 2).
                                if (requestCode > 0) {
                                    Line line = mRouteAdapter.get(requestCode - 1);
                                    // The slot is replaced only when the tap hit an existing
                                    // picture. The add slot sits at index pics.size(), so it fails
                                    // this test and the picture is appended: with 2 pics the add
                                    // slot is index 2, and 2 < 2 is false.
                                    if (currrentClickPosion != -1 && currrentClickPosion < line.getPics().size()) {
                                        line.getPics().remove(currrentClickPosion);
                                        line.getPics().add(currrentClickPosion, key);
                                        // When both lines share one list, this second remove/add
                                        // pair works on that same list and leaves it as it was:
                                        // [a,b,c] with index 1 becomes [a,k,c] after the first
                                        // pair and stays [a,k,c] after the second.
                                        sProduct.getLines().get(requestCode - 1).getPics().remove(currrentClickPosion);
                                        sProduct.getLines().get(requestCode - 1).getPics().add(currrentClickPosion, key);
                                    } else {
                                        line.getPics().add(key);
                                        // When the lists are shared, the add above already grew
                                        // both, so the sizes match and nothing is added twice. A
                                        // day inserted by tv_add_schedule has its own sProduct
                                        // Line, so the sizes differ by one and the key is appended
                                        // there as well.
                                        if (line.getPics().size() != sProduct.getLines().get(requestCode - 1).getPics().size())
                                            sProduct.getLines().get(requestCode - 1).getPics().add(key);
                                    }
                                    mRouteAdapter.notifyDataSetChanged();
                                } else {
                                    List<String> meitu = sProduct.getMeitu();
                                    // This is true only for a tap on the trailing add slot.
                                    // Example: with meitu holding 2 images the adapter holds 3
                                    // items. Tapping 2 gives 2 != 1 and 2 >= 2, so the image is
                                    // appended. Tapping 1 fails the first test and tapping 0 fails
                                    // the second, so either of those replaces.
                                    if (currrentClickPosion != meitu.size() - 1
                                            && currrentClickPosion >= mImageAdapter.size() - 1) {
                                        ImageItem imageItem = new ImageItem(key, "", null, 1);
                                        // When the adapter holds only the add slot, the gallery
                                        // was empty, so the first uploaded image becomes the
                                        // cover.
                                        if (mImageAdapter.getItemCount() == 1) {
                                            sProduct.setCoverIndex(0);
                                            imageItem.isSelected = true;
                                        }
                                        // The image is inserted before the last item so that the
                                        // add slot stays at the end.
                                        mImageAdapter.list().add(mImageAdapter.getItemCount() - 1,
                                                imageItem);
                                        mImageAdapter.notifyItemChanged(mImageAdapter.getItemCount() - 1);
                                        // Seven items means six images plus the add slot; removing
                                        // index 6 drops the add slot and keeps the cap at six.
                                        if (mImageAdapter.size() == 7) {
                                            mImageAdapter.list().remove(6);
                                        }
                                        meitu.add(key);
                                    } else {
                                        // The item is replaced in place and the new item is not
                                        // marked selected. meitu changes at the same index, so
                                        // grid positions and meitu indices stay aligned.
                                        mImageAdapter.list().remove(currrentClickPosion);
                                        mImageAdapter.notifyItemChanged(currrentClickPosion);
                                        mImageAdapter.list().add(currrentClickPosion, new ImageItem(key, "", null, 1));
                                        mImageAdapter.notifyItemChanged(currrentClickPosion);
                                        meitu.remove(currrentClickPosion);
                                        meitu.add(currrentClickPosion, key);
                                    }
                                    mImageAdapter.notifyDataSetChanged();
                                }
                            } else {
                                toast("网络错误");
                            }
                        }
                    }
                    , TGApplication.uploadOptions);
        } else {
            // The new token and its fetch time are stored so later uploads can take the cached
            // branch. A refused or failed token request ends the progress and says why.
            TourGuideAPI.getQiniuUploadToken(SPHelp.getUid(), SPHelp.getSid())
                    .compose(rxDestroy())
                    .subscribe(qiuniuModel -> {
                                if (qiuniuModel.isOK()) {
                                    SPHelp.setQiniuToken(qiuniuModel.getData());
                                    SPHelp.setQiniutime(System.currentTimeMillis());
                                    String uploadKey =
                                            Date.getBirthDay2(System.currentTimeMillis()) + "G__" + MD5.md5(GenerateGroup.getRandomCharAndNumr(16)) + ".jpg";
                                    // The upload uses the fresh token directly. The completion
                                    // handling repeats the cached-token branch above, so any
                                    // change to one must be made to both.
                                    TGApplication.uploadManager.put(file, uploadKey, qiuniuModel.getData(), new UpCompletionHandler() {
                                                @Override
                                                public void complete(String key, ResponseInfo info, JSONObject res) {
                                                    dismissProgress();
                                                    if (info.isOK()) {
                                                        if (requestCode > 0) {
                                                            Line line = mRouteAdapter.get(requestCode - 1);
                                                            if (currrentClickPosion != -1 && currrentClickPosion < line.getPics().size()) {
                                                                line.getPics().remove(currrentClickPosion);
                                                                line.getPics().add(currrentClickPosion, key);
                                                                sProduct.getLines().get(requestCode - 1).getPics().remove(currrentClickPosion);
                                                                sProduct.getLines().get(requestCode - 1).getPics().add(currrentClickPosion, key);
                                                            } else {
                                                                line.getPics().add(key);
                                                                if (line.getPics().size() != sProduct.getLines().get(requestCode - 1).getPics().size())
                                                                    sProduct.getLines().get(requestCode - 1).getPics().add(key);
                                                            }
                                                            mRouteAdapter.notifyDataSetChanged();
                                                        } else {
                                                            List<String> meitu = sProduct.getMeitu();
                                                            if (currrentClickPosion != meitu.size() - 1
                                                                    && currrentClickPosion >= mImageAdapter.size() - 1) {
                                                                ImageItem imageItem = new ImageItem(key, "", null, 1);
                                                                if (mImageAdapter.getItemCount() == 1) {
                                                                    sProduct.setCoverIndex(0);
                                                                    imageItem.isSelected = true;
                                                                }
                                                                mImageAdapter.list().add(mImageAdapter.getItemCount() - 1,
                                                                        imageItem);
                                                                mImageAdapter.notifyItemChanged(mImageAdapter.getItemCount() - 1);
                                                                if (mImageAdapter.size() == 7) {
                                                                    mImageAdapter.list().remove(6);
                                                                }
                                                                meitu.add(key);
                                                            } else {
                                                                mImageAdapter.list().remove(currrentClickPosion);
                                                                mImageAdapter.notifyItemChanged(currrentClickPosion);
                                                                mImageAdapter.list().add(currrentClickPosion, new ImageItem(key, "", null, 1));
                                                                mImageAdapter.notifyItemChanged(currrentClickPosion);
                                                                meitu.remove(currrentClickPosion);
                                                                meitu.add(currrentClickPosion, key);
                                                            }
                                                            mImageAdapter.notifyDataSetChanged();
                                                        }

                                                    } else {
                                                        dismissProgress();
                                                        System.out.println(info.error);
                                                        toast("网络错误");
                                                    }
                                                }
                                            }
                                            , TGApplication.uploadOptions);
                                } else {
                                    dismissProgress();
                                    toast(qiuniuModel.getMsg());
                                }
                            }
                            , throwable -> {
                                dismissProgress();
                                throwable.printStackTrace();
                                toast("网络错误");
                            }
                    );
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 19 is handled here. A grant counts only if the first permission is
        // WRITE_EXTERNAL_STORAGE and it was granted.
        if (requestCode == 19) {
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The picker allows a single photo and reuses tag as its request code, so
                // onActivityResult later receives 0 or a day index plus one.
                PhotoPicker.builder().setPhotoCount(1).start(getActivity(), tag);
            } else {
                toast("请同意访问相册，否则无法正常操作！");
            }
        }
    }

    /**
     * Hides the soft keyboard attached to the window of view; context must provide the input
     * method service.
     */
    private void hideInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Groups a day's title, content, day number and picture slots.
     */
    private class RouteItem {
        /**
         * Field initializers run before this body, so images already exists here and starts with a
         * single add slot (status -1).
         */
        public RouteItem() {
            images.add(new RouteImageItem(-1));
        }

        /**
         * The caller's list replaces the default one, and no add slot is appended.
         */
        public RouteItem(String title, String content, List<RouteImageItem> images, int day) {
            this.title = title;
            this.content = content;
            this.day = day;
            this.images = images;
        }

        String title;
        String content;
        int day;

        List<RouteImageItem> images = new ArrayList<>();
    }

    /**
     * One slot in a day's picture grid. The nested bindView shows the bitmap for status 0, the
     * remote key for status 1, and the add icon for any other status.
     */
    class RouteImageItem {
        /**
         * Used with -1 to create the add slot.
         */
        public RouteImageItem(int status) {
            this.status = status;
        }

        public RouteImageItem(String url, String path, Bitmap bitmap, int status) {
            this.url = url;
            this.path = path;
            this.bitmap = bitmap;
            this.status = status;
        }


        String url;
        String path;
        Bitmap bitmap;
        int status;//0 为拍照 -1添加 1在线

    }

    /**
     * One slot in the gallery grid; status has the same meaning as in RouteImageItem, and
     * isSelected marks the cover.
     */
    class ImageItem {
        public ImageItem(int status) {
            this.status = status;
        }

        public ImageItem(String url, String path, Bitmap bitmap, int status) {
            this.url = url;
            this.path = path;
            this.bitmap = bitmap;
            this.status = status;
        }


        String url;
        String path;
        Bitmap bitmap;
        int status;//0 为拍照 -1添加 1在线
        /**
         * True for the item drawn as the cover. The ll_select handler clears every other item's
         * flag before it sets this one.
         */
        boolean isSelected;

    }


    /**
     * Day rows, one per Line, with the gallery grid attached as footer in init.
     */
    public BaseRecyclerViewAdapter<Line, ViewRouteHolder> mRouteAdapter = new BaseRecyclerViewAdapter<Line, ViewRouteHolder>(
            R.layout.item_route,
            R.id.vg_root
    ) {
        DialogUtil dialogUtil;

        @Override
        protected ViewRouteHolder getViewHolder(View view, int viewType) {
            view.setEnabled(true);
            return new ViewRouteHolder(view);
        }

        @Override
        protected void bindView(final ViewRouteHolder holder, final Line model, final int position, int viewType) {
            // The tag holds the row's current position. The watchers read the tag at edit time
            // rather than the captured position, because a recycled holder is re-tagged each time
            // it is bound again.
            holder.et_name.setTag(position);
            holder.et_name.setText(model.getName() == null ? "" : model.getName());
            holder.et_name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // onTextChanged writes to the adapter's Line and afterTextChanged writes to
                    // sProduct's line. These are the same object for lines loaded in init and
                    // separate objects for days inserted later.
                    int position = Integer.valueOf(holder.et_name.getTag().toString());
                    if (getItemCount() != 0)
                        get(position).setName(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                    int position_ = Integer.valueOf(holder.et_name.getTag().toString());
                    if(position < sProduct.getLines().size())
                        sProduct.getLines().get(position_).setName(s.toString());
                }
            });

            // The first day uses et_content_ and hides the v_line divider; every later day shows
            // the divider and uses et_content, so each row shows exactly one description field.
            if (position != 0) {
                holder.v_line.setVisibility(View.VISIBLE);
                holder.et_content.setTag(position);
                holder.et_content.setVisibility(View.VISIBLE);
                holder.et_content_.setVisibility(View.GONE);
                holder.et_content.setText(model.getDesc() == null ? "" : model.getDesc());
                holder.et_content.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        int position_ = Integer.valueOf(holder.et_content.getTag().toString());
                        if (getItemCount() != 0)
                            get(position_).setDesc(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        int position_ = Integer.valueOf(holder.et_content.getTag().toString());
                        if(position < sProduct.getLines().size())
                            sProduct.getLines().get(position_).setDesc(s.toString());
                    }
                });
            } else {
                holder.v_line.setVisibility(View.GONE);
                holder.et_content.setVisibility(View.GONE);
                holder.et_content_.setTag(position);
                holder.et_content_.setVisibility(View.VISIBLE);
                holder.et_content_.setText(model.getDesc() == null ? "" : model.getDesc());
                holder.et_content_.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        int position = Integer.valueOf(holder.et_content_.getTag().toString());
                        get(position).setDesc(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        int position_ = Integer.valueOf(holder.et_content_.getTag().toString());
                        if(position < sProduct.getLines().size())
                            sProduct.getLines().get(position_).setDesc(s.toString());
                    }
                });
            }

            // The day label counts from one: position 0 shows day 1.
            holder.tv_how_many_days.setText(getString(R.string.how_many_days, position + 1));
            holder.rv.setNestedScrollingEnabled(false);
            holder.rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            holder.rv.setHasFixedSize(true);
            // A new nested adapter is built on every bind and is filled from this row's Line pics.
            BaseRecyclerViewAdapter<RouteImageItem, ViewRouteImageHolder> imageAdapter = new BaseRecyclerViewAdapter<RouteImageItem, ViewRouteImageHolder>(
                    R.layout.item_route_image,
                    R.id.ll_image
            ) {
                @Override
                protected ViewRouteImageHolder getViewHolder(View view, int viewType) {
                    return new ViewRouteImageHolder(view);
                }

                @Override
                protected void bindView(final ViewRouteImageHolder holder_, final RouteImageItem model, final int position_, int viewType) {
                    // The delete icon is reset on every bind because holders are recycled; only
                    // the add slot hides it.
                    holder_.iv_delete.setVisibility(View.VISIBLE);
                    if (model.status == 0) {
                        holder_.iv_mien_image.setImageBitmap(model.bitmap);
                    } else if (model.status == 1) {
                        // Status 1 items hold an upload key, which is prefixed with a fixed image
                        // host before ImageLoader loads it.
                        ImageLoader.getInstance().displayImage("http://picg.example/" + model.url, holder_.iv_mien_image, DisplayOptions.DEFAULT);
                    } else {
                        holder_.iv_mien_image.setImageResource(R.drawable.ic_add_image);
                        holder_.iv_delete.setVisibility(View.GONE);
                    }
                    holder_.iv_delete.setOnClickListener(v -> confirmDeletePicture(position, position_));
                }

                @Override
                protected void onItemClick(View v, RouteImageItem item, int position_) {
                    currrentClickPosion = position_;
                    tag = position + 1;
                    Utils.isReadPicture(getActivity(), tag);
                }

                // The reference check avoids removing twice from a list that the adapter Line and
                // the sProduct line share.
                public void confirmDeletePicture(final int position, final int position_) {
                    MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                            .content(R.string.dalete_image_hint)
                            .onPositive((dialog_, which) -> {
                                dialog_.dismiss();
                                if (mRouteAdapter.get(position).getPics() != sProduct.getLines().get(position).getPics()) {
                                    mRouteAdapter.get(position).getPics().remove(position_);
                                }
                                sProduct.getLines().get(position).getPics().remove(position_);
                                list().remove(position_);
                                // A size of 3 after removal means the day had 4 pictures and no
                                // add slot, so one is appended; a day with fewer pictures already
                                // had one.
                                if (mRouteAdapter.get(position).getPics().size() == 3) {
                                    add(new RouteImageItem(-1));
                                }
                                notifyDataSetChanged();
                            })
                            .onNegative((materialDialog, dialogAction) -> materialDialog.dismiss())
                            .canceledOnTouchOutside(false)
                            .build();
                    dialog.setActionButton(DialogAction.POSITIVE, "删除");
                    dialog.setActionButton(DialogAction.NEGATIVE, "取消");
                    dialog.show();
                }
            };
            // One online item per picture key, plus an add slot while there are fewer than 4,
            // which caps each day at four pictures.
            List<RouteImageItem> data = new ArrayList<>();
            for (int i = 0; i < model.getPics().size(); i++) {
                data.add(new RouteImageItem(model.getPics().get(i), "", null, 1));
            }
            if (data.size() < 4) {
                data.add(new RouteImageItem(-1));
            }
            imageAdapter.addAll(data);
            holder.rv.setAdapter(imageAdapter);
            // Caps the trip at 12 days. A new day goes right after this row, and the adapter and
            // sProduct each get their own new Line. The full refresh renumbers the day labels and
            // the row tags.
            holder.tv_add_schedule.setOnClickListener(v -> {
                if(list().size() == 12){
                    toast("最多只能添加12天行程");
                }else {
                    Line line = new Line();
                    mRouteAdapter.list().add(position + 1, line);
                    sProduct.getLines().add(position + 1, new Line());
                    mRouteAdapter.notifyDataSetChanged();
                }
            });
            // At least one day always remains.
            holder.tv_delete_schedule.setOnClickListener(v -> {
                if(list().size() == 1){
                    toast("最少保留1天的行程");
                }else {
                    confirmDeleteDay(position);
                }
            });
        }
    };


    /**
     * Request code for the photo picker: 0 means the gallery, and n means the day at index n - 1.
     * It is set on a tap and read back as requestCode.
     */
    int tag = 0;

    /**
     * After confirmation, removes the day at position from both the adapter and sProduct; the full
     * refresh renumbers the remaining days and re-tags their rows.
     */
    public void confirmDeleteDay(final int position) {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.dalete_schedule_hint)
                .onPositive((dialog_, which) -> {
                    dialog_.dismiss();
                    mRouteAdapter.remove(mRouteAdapter.get(position));
                    sProduct.getLines().remove(position);
                    mRouteAdapter.notifyDataSetChanged();
                })
                .onNegative((materialDialog, dialogAction) -> materialDialog.dismiss())
                .canceledOnTouchOutside(false)
                .build();
        dialog.setActionButton(DialogAction.POSITIVE, "删除");
        dialog.setActionButton(DialogAction.NEGATIVE, "取消");
        dialog.show();
    }

    /**
     * Views of one day row; ButterKnife fills the annotated fields through
     * TravelArrangeFragment$ViewRouteHolder_ViewBinding.
     */
    class ViewRouteHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        @BindView(R.id.tv_how_many_days)
        TextView tv_how_many_days;

        @BindView(R.id.rv)
        RecyclerView rv;

        @BindView(R.id.tv_add_schedule)
        TextView tv_add_schedule;

        @BindView(R.id.tv_delete_schedule)
        TextView tv_delete_schedule;

        @BindView(R.id.et_name)
        EditText et_name;

        @BindView(R.id.et_content)
        EditText et_content;

        @BindView(R.id.et_content_)
        EditText et_content_;

        @BindView(R.id.v_line)
        View v_line;

        public ViewRouteHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The gallery grid in the footer. Its items run parallel to sProduct.getMeitu(), plus a
     * trailing add slot while there are fewer than six images.
     */
    public BaseRecyclerViewAdapter<ImageItem, ViewImageHolder> mImageAdapter = new BaseRecyclerViewAdapter<ImageItem, ViewImageHolder>(
            R.layout.item_line_image,
            R.id.vg_root
    ) {
        @Override
        protected ViewImageHolder getViewHolder(View view, int viewType) {
            return new ViewImageHolder(view);
        }

        @Override
        protected void bindView(final ViewImageHolder holder, final ImageItem model, final int position, int viewType) {
            // Visibility is reset on every bind because holders are recycled; the add slot then
            // hides its delete and select controls.
            holder.iv_delete.setVisibility(View.VISIBLE);
            holder.ll_select.setVisibility(View.VISIBLE);
            if (model.status == 0) {
                holder.iv_image.setImageBitmap(model.bitmap);
            } else if (model.status == 1) {
                ImageLoader.getInstance().displayImage("http://picg.example/" + model.url, holder.iv_image, DisplayOptions.DEFAULT);
            } else {
                holder.iv_delete.setVisibility(View.GONE);
                holder.ll_select.setVisibility(View.GONE);
                holder.iv_image.setImageResource(R.drawable.ic_add_image);
            }

            if (model.isSelected) {
                holder.iv_select.setImageResource(R.drawable.ic_sex_selected);
            } else {
                holder.iv_select.setImageResource(R.drawable.ic_sex_select);
            }

            // Acts only on an unselected item: it clears every flag, marks this item, and records
            // its position as coverIndex.
            holder.ll_select.setOnClickListener(v -> {
                if (!model.isSelected) {
                    List<ImageItem> list = mImageAdapter.list();
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).isSelected = false;
                    }
                    model.isSelected = true;
                    sProduct.setCoverIndex(position);
                    mImageAdapter.notifyDataSetChanged();
                }
            });
            holder.iv_delete.setOnClickListener(v -> confirmDeletePhoto(position));
        }

        @Override
        protected void onItemClick(View v, ImageItem item, int position) {
            currrentClickPosion = position;
            tag = 0;
            Utils.isReadPicture(getActivity(), tag);
        }

        public void confirmDeletePhoto(final int position) {
            MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                    .content(R.string.dalete_image_hint)
                    .onPositive((dialog_, which) -> {
                        dialog_.dismiss();
                        sProduct.getMeitu().remove(position);
                        list().remove(position);
                        // Five images after removal means there were six and no add slot, so the
                        // add slot is restored.
                        if (sProduct.getMeitu().size() == 5) {
                            add(new ImageItem(-1));
                        }
                        // Keeps coverIndex pointing at the same image. Deleting the cover resets
                        // it to 0; with the cover at 3, deleting index 1 moves it to 2.
                        if(sProduct.getCoverIndex() == position){
                            sProduct.setCoverIndex(0);
                        }else if(sProduct.getCoverIndex() > position){
                            sProduct.setCoverIndex(sProduct.getCoverIndex() - 1);
                        }
                        notifyDataSetChanged();
                    })
                    .onNegative((materialDialog, dialogAction) -> materialDialog.dismiss())
                    .canceledOnTouchOutside(false)
                    .build();
            dialog.setActionButton(DialogAction.POSITIVE, "删除");
            dialog.setActionButton(DialogAction.NEGATIVE, "取消");
            dialog.show();
        }
    };

    /**
     * 能切换图片
     * holder
     */
    class ViewImageHolder extends BaseRecyclerViewAdapter.BaseViewHolder {

        @BindView(R.id.iv_image)
        ImageView iv_image;

        @BindView(R.id.ll_select)
        View ll_select;

        @BindView(R.id.iv_select)
        ImageView iv_select;

        @BindView(R.id.iv_delete)
        ImageView iv_delete;

        public ViewImageHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Views of one day-picture slot, filled through
     * TravelArrangeFragment$ViewRouteImageHolder_ViewBinding.
     */
    class ViewRouteImageHolder extends BaseRecyclerViewAdapter.BaseViewHolder {

        @BindView(R.id.iv_mien_image)
        ImageView iv_mien_image;

        @BindView(R.id.iv_delete)
        ImageView iv_delete;

        public ViewRouteImageHolder(View itemView) {
            super(itemView);
        }
    }
}
