/*
 * Screen where the user edits a profile signature, an introduction, up to 5 skill tags and up to 6
 * photos, with remaining-character counters against 30 and 100. init fills the fields and both
 * grids from the shared sUserInfo. Tapping a photo cell records its position, and the picked photo
 * comes back through onActivityResult with that position as request code. The photo is then
 * compressed and uploaded, and the returned key replaces or inserts that cell. The save button
 * sends the signature, the introduction, the comma-joined skill ids and a pic0=key&pic1=key string
 * built from the uploaded photos. handleUserInfo then replaces sUserInfo with the server's record.
 */
package com.cyreto.tourguide.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.TGApplication;
import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.help.CityHelp;
import com.cyreto.tourguide.help.GsonHelp;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.Bank;
import com.cyreto.tourguide.models.CarInfo;
import com.cyreto.tourguide.models.QiuniuModel;
import com.cyreto.tourguide.models.Score;
import com.cyreto.tourguide.models.UserInfoModel;
import com.cyreto.tourguide.utils.Date;
import com.cyreto.tourguide.utils.DisplayOptions;
import com.cyreto.tourguide.utils.GenerateGroup;
import com.cyreto.tourguide.utils.ImageTools;
import com.cyreto.tourguide.utils.MD5;
import com.cyreto.tourguide.utils.Toast;
import com.cyreto.tourguide.utils.Utils;
import com.cyreto.tourguide.views.TitleView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 风采管理
 */
public class MienActivity extends BaseActivity {
    @BindView(R.id.v_fitsSystemWindows)
    TitleView mTitleView;
    @BindView(R.id.rv)
    RecyclerView mRVStunt;
    @BindView(R.id.rv_image)
    RecyclerView mRVImage;
    @BindView(R.id.et_signature)
    EditText mETSignature;
    @BindView(R.id.et_introduce)
    EditText mETIntroduce;
    @BindView(R.id.tv_ok)
    TextView mTVok;
    @BindView(R.id.v_header)
    CircleImageView mCIVHeader;
    @BindView(R.id.tv_name)
    TextView mTVName;
    @BindView(R.id.tv_experience)
    TextView mTVExperience;
    @BindView(R.id.tv_region)
    TextView mTVRegion;
    @BindView(R.id.iv_car_lcon)
    ImageView mIVCarLcon;
    @BindView(R.id.tv_remainder)
    TextView mTVRemainder;
    @BindView(R.id.tv_introduce_hint)
    TextView mTVIntroduceHint;
    @BindView(R.id.sv)
    ScrollView sv;
    int requestIndex = 0;

    /**
     * 上传图片的下方每一项
     */
    class ViewImageHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        @BindView(R.id.iv_mien_image)
        ImageView iv_mien_image;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;

        public ViewImageHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_mien;
    }

    /**
     * Defers the scroll-to-bottom in onActivityResult to a later pass of the main thread's message
     * queue.
     */
    public Handler mhandle = new Handler();

    /**
     * Builds a 5-column skill grid and a 3-column photo grid, then copies the saved profile into
     * the views. Each text watcher is attached after its field's setText, so restoring saved text
     * does not fire it.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        mTitleView.back(this).title(R.string.mien);

        mRVStunt.setNestedScrollingEnabled(false);
        mRVStunt.setLayoutManager(new GridLayoutManager(this, 5));
        mRVStunt.setAdapter(stuntAdapter);
        loadStunts();

        mRVImage.setNestedScrollingEnabled(false);
        mRVImage.setLayoutManager(new GridLayoutManager(this, 3));
        mRVImage.setHasFixedSize(true);
        loadImages();
        mRVImage.setAdapter(imageAdapter);

        // The avatar is loaded only when an avatar value is stored, but it is displayed from
        // getShowAvatar.
        if (!TextUtils.isEmpty(sUserInfo.getAvatar()))
            ImageLoader.getInstance().displayImage(sUserInfo.getShowAvatar(), mCIVHeader, DisplayOptions.DEFAULT);
        if (!TextUtils.isEmpty(sUserInfo.getName()))
            mTVName.setText(sUserInfo.getName());

        if (!TextUtils.isEmpty(sUserInfo.getSign())) {
            mETSignature.setText(sUserInfo.getSign());
            // Shows 30 minus the saved signature length without padding, so a 12-character
            // signature shows 18.
            mTVRemainder.setText(getString(R.string.remainder, String.valueOf(30 - sUserInfo.getSign().length())));
        }
        mETSignature.addTextChangedListener(signatureWatcher);

        if (!TextUtils.isEmpty(sUserInfo.getIntro())) {
            mETIntroduce.setText(sUserInfo.getIntro());
            mTVIntroduceHint.setText(getString(R.string.remainder, sUserInfo.getIntro().length() > 0 ? "0" + (100 - sUserInfo.getIntro().length()) : 100 - sUserInfo.getIntro().length()));
        }
        mETIntroduce.addTextChangedListener(introduceWatcher);

        mTVExperience.setText(getString(R.string.experience, String.valueOf(sUserInfo.getYear())));
        mTVRegion.setText(CityHelp.getCityText(sUserInfo.getProvince() + "") + "\t" + CityHelp.getCityText(sUserInfo.getCity() + ""));
        // The car icon is visible only when car_status is 0.
        mIVCarLcon.setVisibility(sUserInfo.getCar_status() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Recycles the bitmap of each photo item that holds one, then drops the RecyclerView and
     * adapter references and requests a garbage collection before the base cleanup.
     */
    @Override
    protected void onDestroy() {
        List<MienImageItem> list = imageAdapter.list();
        for (MienImageItem item : list) {
            if (item.bitmap != null) {
                item.bitmap.recycle();
                item.bitmap = null;
            }
        }
        mRVImage.removeAllViews();
        mRVImage = null;
        imageAdapter.clear();
        imageAdapter = null;
        System.gc();
        super.onDestroy();
    }

    /**
     * Uploads a compressed photo under a new file name and places the returned key at grid
     * position requestcode. If no token is stored, or verifyqiniu() returns false, a token is
     * fetched first and handleQiniuToken does the upload. Otherwise the stored token is used here.
     * Every outcome, including a failed token request, ends in dismissProgress, matching the
     * showProgress call in onActivityResult.
     */
    public void upLoadToQiuniu(final File file, final int requestcode) {
        if (SPHelp.getQiniuToken() == null || !verifyqiniu()) {
            TourGuideAPI.getQiniuUploadToken(SPHelp.getUid(), SPHelp.getSid())
                    .compose(this.<QiuniuModel>rxDestroy())
                    .subscribe(new Action1<QiuniuModel>() {
                                   @Override
                                   public void call(QiuniuModel model) {
                                       handleQiniuToken(file, requestcode, model);
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    handleRequestError(throwable);
                                }
                            });

        } else {
            // 获取当前时间
            String birthDay = Date.getBirthDay2(System.currentTimeMillis());
            String ranndom = GenerateGroup.getRandomCharAndNumr(16);
            // The name is the formatted current time, the literal G__, the MD5 of 16 random
            // characters, and .jpg, so uploads made at the same moment still differ by the random
            // part.
            String fileName = birthDay + "G__" + MD5.md5(ranndom) + ".jpg";
            TGApplication.uploadManager.put(file, fileName, SPHelp.getQiniuToken(),
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info,
                                             JSONObject response) {
                            if (info.isOK()) {
                                // 替换该位置已有的图片，第6张时替换+号
                                if (requestcode < imageAdapter.getItemCount() - 1 || requestcode == 5) {
                                    imageAdapter.list().remove(requestcode);
                                }
                                // The new item is type 1 with the storage key as its url, which is
                                // what ok() collects into the saved picture string.
                                imageAdapter.list().add(requestcode, new MienImageItem(key, "pic" + requestcode));

                                imageAdapter.notifyDataSetChanged();
                                dismissProgress();
                            } else {
                                Toast.show("上传失败");
                                dismissProgress();
                            }
                        }
                    }, TGApplication.uploadOptions);
        }
    }

    /**
     * 处理七牛的token
     */
    final void handleQiniuToken(final File file, final int index, QiuniuModel qiuniuModel) {
        if (qiuniuModel.isOK()) {// 获取七牛token成功后上传到七牛
            SPHelp.setQiniuToken(qiuniuModel.getData());
            SPHelp.setQiniutime(System.currentTimeMillis());
            // 获取当前时间
            String birthDay = Date.getBirthDay2(System.currentTimeMillis());
            String ranndom = GenerateGroup.getRandomCharAndNumr(16);
            String fileName = birthDay + "G__" + MD5.md5(ranndom) + ".jpg";
            TGApplication.uploadManager.put(file, fileName, qiuniuModel.getData(),
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info,
                                             JSONObject response) {
                            if (info.isOK()) {
                                // 替换该位置已有的图片，第6张时替换+号
                                if (index < imageAdapter.getItemCount() - 1 || index == 5) {
                                    imageAdapter.list().remove(index);
                                }
                                imageAdapter.list().add(index, new MienImageItem(key, "pic" + index));
                                imageAdapter.notifyDataSetChanged();
                                dismissProgress();
                            } else {
                                Toast.show("上传失败");
                                dismissProgress();
                            }
                        }
                    }, TGApplication.uploadOptions);
        } else {
            dismissProgress();
            Toast.show(qiuniuModel.getMsg());
        }
    }

    /**
     * Sends the signature, introduction, skill ids and picture string in a single save request.
     * The reply goes to handleUserInfo, and a failed request goes to handleSaveError.
     */
    @OnClick(R.id.tv_ok)
    void ok(View view) {
        String signString = mETSignature.getText().toString();
        String introduce = mETIntroduce.getText().toString();
        List<MienImageItem> fengcais = imageAdapter.list();
        final StringBuilder sb = new StringBuilder();
        // A one-item list holds only the + cell, meaning there are no photos, so nothing is sent.
        if (fengcais.size() == 1) {
            Toast.show("请设置风采图片");
        } else {
            // Only type 1 items are collected, each named by its current grid position. Example:
            // keys a and b at positions 0 and 1 build pic0=a&pic1=b& before the trailing & is
            // removed.
            for (int i = 0; i < fengcais.size(); i++) {
                showProgress();
                MienImageItem item = fengcais.get(i);
                if (item.type == 1) {
                    L.e("状态为1的图片:" + item.localName);
                    sb.append("pic" + i + "=" + item.url + "&");
                }
            }
            L.e("封装的地址：" + sb);
            sb.deleteCharAt(sb.length() - 1);
            String fengcai = sb.toString();
            // 更新用户风采设置
            TourGuideAPI.saveFengcai(SPHelp.getUid(), SPHelp.getSid(), signString, introduce, getSelectedStunts(), fengcai)
                    .compose(this.<UserInfoModel>rxDestroy())
                    .subscribe(new Action1<UserInfoModel>() {
                                   @Override
                                   public void call(UserInfoModel userInfoModel) {
                                       handleUserInfo(userInfoModel);
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    handleSaveError(throwable);
                                }
                            });
        }
    }

    /**
     * Error path of the token request: closes the progress dialog opened in onActivityResult and
     * shows the network error message.
     */
    final void handleRequestError(Throwable e) {
        dismissProgress();
        Toast.show(R.string.net_error);
        e.printStackTrace();
    }

    /**
     * On success, the server's record replaces sUserInfo, and its JSON string fields (bank,
     * fengcai, car info, comment) are parsed into their typed fields. loadImages reads the parsed
     * fengcai list. Return code 2 opens the parameter-exception dialog, and any other failure
     * shows the server's message.
     */
    void handleUserInfo(UserInfoModel userInfoModel) {
        dismissProgress();
        if (userInfoModel.isOK()) {
            dismissProgress();
            toast("更新成功");
            sUserInfo = userInfoModel.getData();
            if (!TextUtils.isEmpty(sUserInfo.getBank())) {
                sUserInfo.setBanks(GsonHelp.getJsonArray(userInfoModel.getData().getBank(), Bank[].class));
            }
            // fengcai arrives as a JSON array of keys in a string. It is trimmed before being
            // parsed into a String array.
            if (!TextUtils.isEmpty(sUserInfo.getFengcai())) {
                L.e("上传成功之前解析之前的图片URL：" + userInfoModel.getData().getFengcai().toString());
                sUserInfo.setFengcais(GsonHelp.getJsonArray(userInfoModel.getData().getFengcai().trim(), String[].class));
            }
            L.e("上传成功之后解析出来的图片URL：" + sUserInfo.getFengcais().toString());
            if (!TextUtils.isEmpty(sUserInfo.getCar_info())) {
                sUserInfo.setCar_infos(GsonHelp.getJsonObj(userInfoModel.getData().getCar_info(), CarInfo.class));
            }
            if (!TextUtils.isEmpty(sUserInfo.getComment())) {
                Score score = GsonHelp.getJsonObj(userInfoModel.getData().getComment(), Score.class);
                // The score is stored only when the comment string parses to a non-null Score.
                if (score != null) {
                    sUserInfo.setScore(score);
                }
            }
        } else {
            dismissProgress();
            if (userInfoModel.getRet() == 2) {
                showParamExceptionDialog();
            } else {
                Toast.show(userInfoModel.getMsg());
            }
        }
    }

    /**
     * Error path of the save request: closes the progress dialog and shows a network error toast.
     */
    void handleSaveError(Throwable e) {
        dismissProgress();
        e.printStackTrace();
        toast("网络错误");
    }

    /**
     * Recounts from the whole field against 30 and pads to two digits, so 25 characters leave 5,
     * shown as 05. It then rechecks the save button.
     */
    TextWatcher signatureWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int remainderCount = 30 - mETSignature.getText().toString().length();
            String remainderStr = remainderCount < 10 ? "0" + remainderCount : remainderCount + "";
            mTVRemainder.setText(getString(R.string.remainder, remainderStr));
            updateOkButton();
        }
    };

    /**
     * Recounts against 100 and pads to three digits: 7 characters give 093, 95 characters give
     * 005, and an empty field gives 100.
     */
    TextWatcher introduceWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int remainderCount = 100 - mETIntroduce.getText().toString().length();
            String remainderStr = remainderCount < 100 ? remainderCount < 10 ? "00" + remainderCount : "0" + remainderCount : remainderCount + "";
            mTVIntroduceHint.setText(getString(R.string.remainder, remainderStr));
            updateOkButton();
        }
    };

    /**
     * Save is enabled only while both the introduction and the signature are non-empty. The two
     * watchers call this after every edit.
     */
    private void updateOkButton() {
        String introduce = mETIntroduce.getText().toString();
        String signatureString = mETSignature.getText().toString();
        if (introduce.length() == 0 || signatureString.length() == 0) {
            mTVok.setEnabled(false);
        } else {
            mTVok.setEnabled(true);
        }
    }

    /**
     * Adds one item for each entry of R.array.stunt, and an entry's array index is its skill id.
     * Indices found in the user's skill list are checked and recorded as strings, so skills [0, 3]
     * put "0" and "3" into selectedStuntIds.
     */
    private void loadStunts() {
        String[] stunts = getResources().getStringArray(R.array.stunt);
        for (int i = 0; i < stunts.length; i++) {
            if (sUserInfo.getSkill().contains(i)) {
                selectedStuntIds.add(i + "");
                stuntAdapter.add(new StuntItem(stunts[i], 1));
            } else {
                stuntAdapter.add(new StuntItem(stunts[i], 0));
            }
        }
        stuntAdapter.notifyDataSetChanged();
    }

    /**
     * Each saved key becomes a type 1 item named pic plus its index. The + cell (type -1) is
     * appended only when there are fewer than 6 photos, so 6 saved photos leave no + cell.
     */
    private void loadImages() {
        List<String> fengcais = sUserInfo.getFengcais();
        L.e("加载页面时拿到的url： " + fengcais.toString());
        List<MienImageItem> list = new ArrayList<MienImageItem>();
        for (int j = 0; j < fengcais.size(); j++) {
            list.add(j, new MienImageItem(fengcais.get(j), "pic" + j));
        }
        // 不足6张时在末尾添加一个+号
        if (fengcais.size() < 6) {
            list.add(new MienImageItem(-1));
        }

        imageAdapter.clear();
        imageAdapter.addAll(list);
    }

    /**
     * Checked skill ids as decimal strings, in the same form as the position tags set in
     * StuntAdapter.bindView. getSelectedStunts joins them for saving.
     */
    List<String> selectedStuntIds = new ArrayList<>();

    private StuntAdapter stuntAdapter = new StuntAdapter();

    /**
     * Shows each skill as a checkbox. The current selection is tracked in selectedStuntIds, not in
     * the items.
     */
    class StuntAdapter extends BaseRecyclerViewAdapter<StuntItem, ViewStuntHolder> {
        StuntAdapter() {
            super(R.layout.item_stunt, R.id.ll_stunt);
        }


        @Override
        protected ViewStuntHolder getViewHolder(View view, int viewType) {
            return new ViewStuntHolder(view);
        }

        @Override
        protected void bindView(ViewStuntHolder holder, StuntItem item, int position,
                                int viewType) {
            holder.cbContent.setText(item.name);
            holder.cbContent.setChecked(item.checked == 1);
            // The position is stored as a string tag, the same form used in selectedStuntIds, so
            // onStuntChecked can add and remove it by value.
            holder.cbContent.setTag("" + position);
            holder.cbContent.setOnCheckedChangeListener((buttonView, isChecked) -> onStuntChecked(buttonView, isChecked));
        }

        /**
         * Caps the selection at 5. A sixth check is undone with setChecked, which fires this
         * listener again with isChecked false; that position is not in the list, so nothing is
         * removed.
         */
        void onStuntChecked(CompoundButton compoundButton, boolean isChecked) {
            String position = (String) compoundButton.getTag();
            if (isChecked) {// 选中
                if (selectedStuntIds.size() < 5) {
                    selectedStuntIds.add(position);
                } else {
                    toast("最多只能选中5个");
                    compoundButton.setChecked(!isChecked);
                }
            } else {
                if (selectedStuntIds.contains(position)) {// 取消选中
                    // Removes by value, because position is a String and not an int index.
                    selectedStuntIds.remove(position);
                }
            }
        }

    }
    private ImageAdapter imageAdapter = new ImageAdapter();

    /**
     * Photo grid in which item.type chooses what a cell shows: 0 a local bitmap, 1 a stored key
     * loaded through ImageLoader, -1 the + cell.
     */
    class ImageAdapter extends BaseRecyclerViewAdapter<MienImageItem, ViewImageHolder> {
        ImageAdapter() {
            super(R.layout.item_mien_image, R.id.ll_image);
        }

        @Override
        protected ViewImageHolder getViewHolder(View view, int viewType) {
            return new ViewImageHolder(view);
        }

        @Override
        protected void bindView(ViewImageHolder holder, MienImageItem item, int position,
                                int viewType) {
            // Setting the default image first keeps a recycled view from showing the previous
            // cell's picture while a remote image loads.
            holder.iv_mien_image.setImageResource(R.drawable.scenic_default);
            if (item.type == 0) {
                holder.iv_mien_image.setImageBitmap(item.bitmap);
            } else if (item.type == 1) {
                ImageLoader.getInstance().displayImage("http://images.example/" + item.url, holder.iv_mien_image, DisplayOptions.DEFAULT);
            } else {
                if (position <= 5) {
                    L.e("position" + position);
                    holder.iv_mien_image.setImageResource(R.drawable.ic_add_image);
                }
            }
            // The + cell has no delete icon. Every other cell opens the delete dialog for its own
            // item.
            holder.iv_delete.setVisibility(item.type == -1 ? View.GONE : View.VISIBLE);
            holder.iv_delete.setOnClickListener(v -> onDeleteClicked(item, v));
        }

        /**
         * Records the tapped position. It later comes back as the photo picker's request code and
         * so decides which cell the upload fills.
         */
        @Override
        protected void onItemClick(View v, MienImageItem item, int position) {
            selectedImageIndex = position;
            Utils.isReadPicture(MienActivity.this, selectedImageIndex);
        }

        /**
         * Only the Delete button removes the item. Tapping outside the dialog does not close it.
         */
        public void showDeleteDialog(final MienImageItem item) {
            MaterialDialog dialog = new MaterialDialog.Builder(MienActivity.this)
                    .content(R.string.dalete_image_hint)
                    .onPositive((materialDialog, which) -> onDeleteConfirmed(item, materialDialog, which))
                    .onNegative((materialDialog, which) -> onDeleteCancelled(materialDialog, which))
                    .canceledOnTouchOutside(false)
                    .build();
            dialog.setActionButton(DialogAction.POSITIVE, "删除");
            dialog.setActionButton(DialogAction.NEGATIVE, "取消");
            dialog.show();
        }

        void onDeleteConfirmed(MienImageItem item, MaterialDialog dialog, DialogAction which) {
            dialog.dismiss();
            remove(item);
            // When a full grid of 6 photos drops to 5, it has no + cell, so one is appended. A
            // grid that already had a + still ends with it at index 4 and is left alone.
            if (getItemCount() == 5 && this.get(4).type != -1)
                add(new MienImageItem(-1));
            notifyDataSetChanged();
        }

        private void onDeleteCancelled(MaterialDialog dialog, DialogAction which) {
            dialog.dismiss();
        }

        void onDeleteClicked(MienImageItem item, View v) {
            showDeleteDialog(item);
        }

    }

    int selectedImageIndex = 0;//记录选中条目的下标

    /**
     * Scrolls to the bottom on every result. Only an OK result with data compresses the first
     * selected photo and uploads it to the cell whose position came back as requestCode.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        mhandle.post(new Runnable() {
            @Override
            public void run() {
                sv.fullScroll(ScrollView.FOCUS_DOWN);//自动滑动到加好的下方
            }
        });

        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra("SELECTED_PHOTOS");
                String requestUrl = photos.get(0);
                // 调用工具类进行压缩
                final File file = new File(ImageTools.customCompressImage(this, new File(requestUrl)));
                showProgress();
                upLoadToQiuniu(file, requestCode);
            }
        }
    }


    /**
     * Joins the ids with commas and drops the trailing comma, so ["0","3"] gives 0,3 and an empty
     * selection gives an empty string.
     */
    public String getSelectedStunts() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectedStuntIds.size(); i++) {
            sb.append(selectedStuntIds.get(i)).append(",");
        }
        if (!TextUtils.isEmpty(sb)) {
            sb.replace(sb.length() - 1, sb.length(), "");
        }
        return sb.toString();
    }

    /**
     * checked is 1 for a selected skill and 0 otherwise. It is read only to set the checkbox state
     * in bindView.
     */
    class StuntItem {
        public StuntItem(String name, int checked) {
            this.name = name;
            this.checked = checked;
        }

        String name;
        int checked;
    }

    class ViewStuntHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        @BindView(R.id.cb_stunt)
        CheckBox cbContent;

        public ViewStuntHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The one-argument constructor makes the + cell (type -1). The two-argument constructor makes
     * a type 1 item for a stored key. bitmap is displayed for type 0 items and recycled in
     * onDestroy.
     */
    class MienImageItem {
        public MienImageItem(int type) {// -1:增加
            this.type = type;
        }

        public MienImageItem(String url, String localName) {
            this.url = url;
            this.type = 1;
            this.localName = localName;
        }

        String localName;// 图片序号名，如pic0
        String url;
        int type;// 0:本地 1:服务器
        Bitmap bitmap;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For request code 19, only the first permission and its result are checked. On grant, a
        // one-photo picker opens with selectedImageIndex as its request code, and onActivityResult
        // receives that code.
        if (requestCode == 19) {

            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .start(MienActivity.this, selectedImageIndex);
            } else {
                toast("请同意访问相册，否则无法正常操作！");
            }
        }
    }
}
