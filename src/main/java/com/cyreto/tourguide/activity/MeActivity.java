/*
 * Runs the guide's profile screen and the actions it starts: cover replacement, invite sharing,
 * logout and navigation to other screens. init() sets up the title bar, puts the header, menu rows
 * and logout footer into a MeItemAdapter, and wires the header buttons. onResume() rebinds the
 * rows when car info exists. A new cover comes back through onActivityResult() twice: first as the
 * picked photo, which goes to the crop screen, then as the cropped file, which uploadCover() sends
 * with a new or stored Qiniu token to one of two completion callbacks. Logout is confirmed in a
 * dialog, clears stored user data, notifies the server and opens LoginActivity.
 */
package com.cyreto.tourguide.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import ch.ielse.view.SwitchView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.TGApplication;
import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.BaseModel;
import com.cyreto.tourguide.models.QiuniuModel;
import com.cyreto.tourguide.utils.Date;
import com.cyreto.tourguide.utils.DisplayOptions;
import com.cyreto.tourguide.utils.GenerateGroup;
import com.cyreto.tourguide.utils.MD5;
import com.cyreto.tourguide.utils.Toast;
import com.cyreto.tourguide.utils.Utils;
import com.cyreto.tourguide.views.TitleView;

import io.rong.imlib.RongIMClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Profile screen: a RecyclerView with a header (cover and four tab buttons), a fixed list of menu
 * rows and a logout footer. Rows are bound by MeItemAdapter, which reads sUserInfo directly.
 */
public class MeActivity extends BaseActivity {
    @BindView(R.id.v_fitsSystemWindows)
    TitleView titleView;
    @BindView(R.id.rv)
    RecyclerView rv;
    HeaderHolder headerHolder;
    /**
     * These row types are stored in MenuItem.type. MeItemAdapter compares against the literals 1,
     * 2 and 3, so these values must stay in step with it.
     */
    private final int viewTypeCar = 1;
    private final int viewTypeInvite = 2;
    private final int viewTypeUpdate = 3;
    /**
     * Base of the invite link. shareInvite() appends ?invite= and the stored uid to it.
     */
    private final String downloadUrl = "https://www.guide-app.example/gdownload";
    /**
     * Created as a field, so it already exists when init() runs. MeItemAdapter keeps this activity
     * as its owner, which lets it start screens and use rxDestroy(), the progress methods and
     * shareInvite().
     */
    private BaseRecyclerViewAdapter<MenuItem, ViewHolder> adapter = new MeItemAdapter(this, R.layout.item_me, R.id.vg_root);

    @Override
    protected int getLayoutID() {
        return R.layout.activity_me;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The right-hand text button opens GuideDetailActivity through onGuideDetailClick.
        titleView
                .back(this)
                .title(R.string.my)
                .tvRight("预览", this::onGuideDetailClick)
                .setRightBackground(R.drawable.bg_btn_consulting_reply)
                .setTextColor(Color.BLACK, Color.parseColor("#ff7029"))
        ;

        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setHasFixedSize(true);
        // The header is inflated with rv as its parent but not attached, so its layout params fit
        // the RecyclerView while the adapter decides where it goes.
        View header = LayoutInflater.from(this).inflate(R.layout.header_me, rv, false);
        headerHolder = new HeaderHolder(header);
        adapter.setHeader(header);
        // Must run after headerHolder is created, since it reads the cover view and the four
        // radio buttons.
        initHeader();
        View footer = LayoutInflater.from(this).inflate(R.layout.footer_me, rv, false);
        FooterHolder footerHolder = new FooterHolder(footer);
        footerHolder.tv_exit_login.setOnClickListener(this::onExitClick);
        adapter.setFooter(footerHolder.itemView);
        // Rows are built once, here. buildMenuItems() reads sUserInfo, so the user must be loaded
        // before init() runs.
        adapter.addAll(buildMenuItems());
        // The adapter is attached only after the header, footer and rows are in place, so the
        // first layout already shows all three.
        rv.setAdapter(adapter);
    }

    void onGuideDetailClick(View view) {
        startActivity(new Intent(this, GuideDetailActivity.class));
    }

    void onExitClick(View view) {
        exitLogin();
    }

    /**
     * Clears the cover bitmap and drops view references before the base teardown. headerHolder is
     * null from here on.
     */
    @Override
    protected void onDestroy() {
        headerHolder.iv.setImageBitmap(null);
        headerHolder = null;
        rv = null;
        adapter = null;
        titleView = null;
        System.gc();
        super.onDestroy();
    }

    /**
     * Loads the stored cover address into the header image, then routes the cover and each of the
     * four radio buttons to its own handler.
     */
    private void initHeader() {
        sUserInfo.showCover();
        ImageLoader.getInstance().displayImage(sUserInfo.showCover(), headerHolder.iv, DisplayOptions.DEFAULT);
        headerHolder.iv.setOnClickListener(this::onCoverClick);
        headerHolder.rb_scheduling.setOnClickListener(this::onSchedulingClick);
        headerHolder.rb_service_price.setOnClickListener(this::onServicePriceClick);
        headerHolder.rb_mien.setOnClickListener(this::onMienClick);
        headerHolder.rb_appraise.setOnClickListener(this::onAppraiseClick);
    }

    /**
     * Starts the cover change. The picker itself opens later, from onRequestPermissionsResult()
     * when the request with code 19 is granted.
     */
    void onCoverClick(View view) {
        Utils.isReadPicture(this, 0);
    }

    private void onSchedulingClick(View v) {
        openScheduling();
    }

    private void onServicePriceClick(View v) {
        openServicePrice();
    }

    private void onMienClick(View v) {
        openMien();
    }

    private void onAppraiseClick(View v) {
        openAppraise();
    }

    /**
     * Request code 19 is the storage permission request. Only the first permission/result pair is
     * checked, so WRITE_EXTERNAL_STORAGE must be the first permission asked for. On grant, the
     * picker opens for a single photo with request code 0. An interrupted request (empty results)
     * does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 19 && grantResults.length > 0) {
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .start(this, 0); // 相册类
            } else {
                toast("请同意访问相册，否则无法正常操作！");
            }
        }
    }

    @Override
    protected void onResume() {
        // Rebinds every row because MeItemAdapter reads the car switch state from sUserInfo at
        // bind time, not from the MenuItem. Without this, a car status changed on another screen
        // would not show. The row's info text still comes from MenuItem.info, which is set only
        // once, in buildMenuItems().
        if (sUserInfo != null && !TextUtils.isEmpty(sUserInfo.getCar_info())) {
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked. The extras decide which step returned: SELECTED_PHOTOS
        // comes from the picker and crop_image from the crop screen. Results other than RESULT_OK
        // are ignored.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // Only the first photo is used, which matches the picker's limit of one.
                if (photos != null && photos.size() > 0) {
                    String path = photos.get(0);
                    if (!TextUtils.isEmpty(path)) {
                        startClipImage(path);
                    }
                }
            }
            // data is read again separately, so a picker result with no crop_image extra ends here
            // without an upload.
            String path = data != null ? data.getStringExtra("crop_image") : null;
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                uploadCover(requestCode, file);
            }
        }
    }

    private void startClipImage(String path) {
        // The crop screen is started with 3 as its last argument. onActivityResult() recognises
        // its result by the crop_image extra, not by the request code.
        ClipImageActivity.startActivity(this, path, 3);
    }

    /**
     * Progress is shown here and dismissed by the token or upload callbacks. A new token is
     * fetched when none is stored or verifyqiniu() returns false. Otherwise the stored token is
     * used, with the fallback callback.
     */
    private void uploadCover(int requestCode, File file) {
        MediaType mediaType = MediaType.parse("image/jpeg");
        RequestBody requestFile = RequestBody.create(mediaType, file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("alone", file.getName(), requestFile);
        // 得到Token
        showProgress();
        // Short-circuit: verifyqiniu() runs only when a token is stored. A freshly fetched token
        // continues in uploadWithToken(), and a failed fetch goes to onTokenError(), which ends
        // the progress.
        if (SPHelp.getQiniuToken() == null || !verifyqiniu()) {
            TourGuideAPI
                    .getQiniuUploadToken(SPHelp.getUid(), SPHelp.getSid())
                    .compose(rxDestroy())
                    .subscribe(qiuniuModel -> uploadWithToken(file, qiuniuModel), this::onTokenError);
        } else {
            // 上传头像
            String key = Date.getBirthDay2(System.currentTimeMillis()) + "G__" + MD5.md5(GenerateGroup.getRandomCharAndNumr(16)) + ".jpg";
            // The object key joins a date string from the current time, the marker G__, the MD5 of
            // 16 random characters and .jpg, so two uploads on the same day get different keys.
            // The cached token is used here, and the fallback callback ends the progress.
            TGApplication.uploadManager.put(file, key, SPHelp.getQiniuToken(), new MeActivityCoverUploadFallbackCallback(this), TGApplication.uploadOptions);
        }
    }


    /**
     * Stores the token and the current time in SPHelp before uploading, so the next upload can
     * reuse them. A response that is not OK ends the progress: ret 2 gets the parameter-exception
     * dialog, any other failure shows the server message.
     */
    void uploadWithToken(File file, QiuniuModel qiuniuModel) {
        if (qiuniuModel.isOK()) {
            SPHelp.setQiniuToken(qiuniuModel.getData());
            SPHelp.setQiniutime(System.currentTimeMillis());
            // The key is built the same way as in uploadCover()'s cached-token branch.
            String key = Date.getBirthDay2(System.currentTimeMillis()) + "G__" + MD5.md5(GenerateGroup.getRandomCharAndNumr(16)) + ".jpg";
            // The fresh token is passed directly rather than read back from SPHelp, and
            // MeActivityCoverUploadCallback ends the progress.
            TGApplication.uploadManager.put(file, key, qiuniuModel.getData(), new MeActivityCoverUploadCallback(this), TGApplication.uploadOptions);
        } else {
            dismissProgress();
            if (qiuniuModel.getRet() == 2) {
                showParamExceptionDialog();
            } else {
                Toast.show(qiuniuModel.getMsg());
            }
        }
    }

    /**
     * Static and shared with onTokenError(). It only prints the stack trace.
     */
    static void logError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Ends the progress opened by uploadCover(), because no upload callback will run after a
     * failed token fetch.
     */
    void onTokenError(Throwable throwable) {
        dismissProgress();
        logError(throwable);
        toast("网络错误");
    }

    /**
     * Called from MeItemAdapter when the invite row is clicked. It opens the one-key share panel,
     * and the title URL, URL and site URL all carry the same link. For example, uid 42 gives
     * downloadUrl followed by ?invite=42.
     */
    final void shareInvite() {
        OnekeyShare oks = new OnekeyShare();
//关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle(getString(R.string.invite_title));  // 分享标题
        String invite = downloadUrl + "?invite=" + SPHelp.getUid();
        oks.setTitleUrl(invite);  // 分享的url
        oks.setText(getString(R.string.invite_content));//content
        oks.setImageUrl("http://cdn.guide-app.example/2017/02/17/G__d7b4fd850a8876151143ceab2e248096.jpg");//imageurl
        oks.setUrl(invite);// url
        oks.setComment("旅伴");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(invite);

// 启动分享GUI
        oks.show(this);

    }


    // 列表项
    private List<MenuItem> buildMenuItems() {
        // Seven rows in a fixed order. Personal data and service specifications start sections,
        // with showSpace on and no divider; every other row has a divider. Only the car, invite
        // and update rows get a type. The rest use -1, and MeItemAdapter dispatches their clicks
        // by titleRes.
        List<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(true, false, R.string.personal_data, -1, ""));
        // The car row reads have only when car info is non-empty and the car status is 0. For
        // example, car info set with status 1 gives not_have.
        final boolean status =
                !TextUtils.isEmpty(sUserInfo.getCar_info()) && sUserInfo.getCar_status() == 0;
        items.add(new MenuItem(false, true, R.string.car_service, viewTypeCar
                , status ? getString(R.string.have) : getString(R.string.not_have)));
        items.add(new MenuItem(false, true, R.string.account_withdrawal, -1, ""));
        items.add(new MenuItem(false, true, R.string.invite_friend, viewTypeInvite,
                getString(R.string.invite_data)));
        items.add(new MenuItem(true, false, R.string.service_specifications, -1, ""));
        // The info text is the installed version name after a tab.
        items.add(new MenuItem(false, true, R.string.check_updates, viewTypeUpdate,
                "当前版本\t" + Utils.getVersionName(TGApplication.AppCtx)));
        items.add(new MenuItem(false, true, R.string.change_password, -1, ""));
        return items;
    }


    /**
     * Only asks for confirmation. The logout work runs in onLogoutConfirmed() when the positive
     * button is pressed. Touching outside does not cancel the dialog, so the user must pick a
     * button.
     */
    public void exitLogin() {
        // 创建对话框
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .content("您确定退出登录？")
                .onPositive(this::onLogoutConfirmed)
                .onNegative(MeActivity::dismissDialog)
                .canceledOnTouchOutside(false)
                .build();
        dialog.setActionButton(DialogAction.POSITIVE, "退出");
        dialog.setActionButton(DialogAction.NEGATIVE, "取消");
        dialog.show();
    }

    /**
     * Order matters. The uid is read before SPHelp.clearUser(), and the phone is written back from
     * sUserInfo after it, so loginOut still sends both. The in-memory bank, fengcai, language and
     * skill lists are emptied before the request.
     */
    final void onLogoutConfirmed(MaterialDialog materialDialog, DialogAction dialogAction) {
        materialDialog.dismiss();
        String uid = SPHelp.getUid();
        SPHelp.clearUser();
        // Each of these four lists must be non-null, since clear() is called on each one.
        sUserInfo.getBanks().clear();
        sUserInfo.getFengcais().clear();
        sUserInfo.getLang().clear();
        sUserInfo.getSkill().clear();
        SPHelp.setPhone(sUserInfo.getPhone());
        TourGuideAPI
                .loginOut(uid, SPHelp.getPhone())
                .compose(rxDestroy())
                .subscribe(this::handleLogoutResult, MeActivity::onLogoutError);
    }

    /**
     * On success it resets the alias flag, logs out of the Rong IM client, runs exit() and opens
     * LoginActivity. A response that is not OK shows nothing, and the stored user data cleared in
     * onLogoutConfirmed() stays cleared.
     */
    void handleLogoutResult(BaseModel baseModel) {
        if (baseModel.isOK()) {
            SPHelp.setIsSetAlia(false);
            RongIMClient.getInstance().logout();
            exit();
            startActivity(new Intent(MeActivity.this, LoginActivity.class));
        }
    }

    /**
     * Static, so it cannot touch this activity. The user stays on this screen, which reads the
     * shared sUserInfo, so it is kept; the failure is reported through the app-wide Toast.
     */
    static void onLogoutError(Throwable e) {
        Toast.show("退出登录失败");
        e.printStackTrace();
    }

    /**
     * Negative-button handler. It is static because it needs only the dialog it is given.
     */
    static void dismissDialog(MaterialDialog materialDialog, DialogAction dialogAction) {
        materialDialog.dismiss();
    }

    /**
     * Each header tab starts its screen with a plain Intent. No extras are passed and no result is
     * awaited.
     */
    private void openScheduling() {
        startActivity(new Intent(this, SchedulingActivity.class));
    }

    private void openMien() {
        startActivity(new Intent(this, MienActivity.class));
    }

    private void openAppraise() {
        startActivity(new Intent(this, AppraiseActivity.class));
    }

    private void openServicePrice() {
        startActivity(new Intent(this, ServicePriceActivity.class));
    }


    /**
     * An ImageView that catches any exception thrown while drawing and logs one fixed
     * recycled-bitmap message in place of the crash. As an inner class, it needs a MeActivity
     * instance to be created.
     */
    public class MyImageView extends ImageView {

        public MyImageView(Context context) {
            super(context);
        }

        public MyImageView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            try {
                super.onDraw(canvas);
            } catch (Exception e) {
                MeActivity.this.L.e("MyImageView  -> onDraw() Canvas: trying to use a recycled bitmap");
            }
        }
    }

    /**
     * Pager adapter over a list of page views. Each page's own View is its key, so
     * isViewFromObject() compares by identity.
     */
    public class MyAdapter extends PagerAdapter {

        List<View> pages = new ArrayList<>();

        public MyAdapter(List<View> pages) {
            // The given list replaces the empty default and is held directly, so later changes to
            // it change the pager's pages.
            this.pages = pages;

        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page view is removed from the container but kept in pages, so instantiateItem()
            // can add that same view back.
            container.removeView(pages.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position), 0);
            // The returned object is the page View itself, which isViewFromObject() relies on.
            return pages.get(position);
        }

    }

    /**
     * One menu row. type is -1 or one of viewTypeCar/Invite/Update; info is the right-hand text.
     */
    class MenuItem {
        /**
         * showSpace controls the v_space gap that starts a section, and showLine controls the
         * v_line divider.
         */
        boolean showSpace;
        boolean showLine;
        /**
         * A string resource id, shown as the row title. MeItemAdapter also uses it to decide what
         * a click does.
         */
        int titleRes;
        int type;
        String info;

        public MenuItem(boolean showSpace, boolean showLine, int titleRes, int type, String info) {
            this.showSpace = showSpace;
            this.showLine = showLine;
            this.titleRes = titleRes;
            this.type = type;
            this.info = info;
        }
    }

    /**
     * Holds the views of one item_me row, matching the fields set by
     * MeActivity$ViewHolder_ViewBinding. As an inner class it is created through owner.new
     * ViewHolder in MeItemAdapter.
     */
    class ViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        @BindView(R.id.v_space)
        View v_space;
        @BindView(R.id.v_line)
        View v_line;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_jiang)
        TextView tv_jiang;
        @BindView(R.id.tv_info)
        TextView tv_info;
        @BindView(R.id.sv_switch)
        SwitchView sv_switch;
        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.switch_parent)
        FrameLayout switch_parent;
        @BindView(R.id.iv_update)
        ImageView iv_update;


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the logout view. init() attaches onExitClick to it and gives the adapter this holder's
     * itemView as the footer.
     */
    class FooterHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        @BindView(R.id.tv_exit_login)
        View tv_exit_login;

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Header views for header_me: the cover plus the four tab buttons, each of which opens its
     * own screen.
     */
    class HeaderHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.rg)
        RadioGroup rg;
        @BindView(R.id.rb_scheduling)
        RadioButton rb_scheduling;
        @BindView(R.id.rb_mien)
        RadioButton rb_mien;
        @BindView(R.id.rb_service_price)
        RadioButton rb_service_price;
        @BindView(R.id.rb_appraise)
        RadioButton rb_appraise;

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }
}
