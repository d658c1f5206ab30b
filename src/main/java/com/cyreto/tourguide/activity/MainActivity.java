/*
 * Runs the app's main tabbed screen. init registers a JPush alias for the stored uid, checks for
 * updates, sets up instant messaging and starts a Baidu location client. setupViewPager builds
 * five fragment pages that the rg_tabs radio group switches between. The connect callbacks later
 * rebuild the chat page at index 4 through the same adapter and chatFragment. Location fixes of an
 * accepted type are posted to two server calls, after which the client is stopped. The hintPrivate
 * badge follows the total unread count, which is refreshed on start, on each received message and
 * on resume.
 */
package com.cyreto.tourguide.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.adapter.FragmentAdapter;
import com.cyreto.tourguide.fragment.ConsultingReplyFragment;
import com.cyreto.tourguide.fragment.HomepageFragment;
import com.cyreto.tourguide.fragment.MyOrderFragment;
import com.cyreto.tourguide.fragment.PrivateChatFragment;
import com.cyreto.tourguide.fragment.ProductReleaseFragment;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.BaseModel;
import com.cyreto.tourguide.update.UpdateManager;
import com.cyreto.tourguide.utils.DialogUtil;
import com.cyreto.tourguide.utils.FinishLogic;
import com.cyreto.tourguide.utils.NetUtil;
import com.cyreto.tourguide.utils.Toast;
import com.cyreto.tourguide.utils.Utils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MainActivity extends BaseActivity {

    @BindView(R.id.hint_private)
    TextView hintPrivate;
    @BindView(R.id.vp)
    ViewPager mVP;
    FragmentAdapter adapter;
    public DialogUtil dialogUtil;
    @BindView(R.id.rg_tabs)
    RadioGroup rg_tabs;
    /**
     * Registered with locationClient in init; its callback runs for every result the client
     * reports until the client is stopped.
     */
    public LocationReceiver myListener = new LocationReceiver();
    LocationClient locationClient;
    List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.hint_order)
    TextView hintOrder;
    /**
     * Last accepted fix, narrowed from double to float, which keeps about seven significant
     * digits, before it is turned into the strings sent to the server.
     */
    float longitude;
    float latitude;

    class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            L.e("百度地图");
            // dismissProgress also closes the progress that initIM shows while connecting, so a
            // null location can hide it before the IM connection finishes.
            if (location == null) {
                Toast.show("定位失败");
                dismissProgress();
            } else {
                // Only 61 (GPS), 161 (network) and 66 (offline) are fixes; any other type is an
                // error result with placeholder coordinates, so the client goes on to the next one.
                int locType = location.getLocType();
                if (locType != 61 && locType != 161 && locType != 66) {
                    return;
                }
                // The coordinates go to two endpoints: submitDeviceInfo with the uid, and
                // updateLocation with the uid and sid. Both calls pass through rxDestroy(), and a
                // failure only prints its stack trace.
                longitude = (float) location.getLongitude();    //获取经度信息
                latitude = (float) location.getLatitude();        //获取纬度信息

                //提交经纬度
                TourGuideAPI.submitDeviceInfo(SPHelp.getUid(), String.valueOf(longitude),
                        String.valueOf(latitude))
                        .compose(MainActivity.this.<BaseModel>rxDestroy())
                        .subscribe(model -> {
                                },
                                throwable -> throwable.printStackTrace());


                //上传经纬度
                TourGuideAPI.updateLocation(SPHelp.getUid(), SPHelp.getSid(), String.valueOf(longitude),
                        String.valueOf(latitude))
                        .compose(MainActivity.this.<BaseModel>rxDestroy())
                        .subscribe(model -> {
                                    if (model.isOK()) {
                                    }
                                },
                                throwable -> throwable.printStackTrace());


                // Stopping after the first accepted fix turns the one-second scan span into a
                // single report per start. Rejected location types return before this point, so
                // the client keeps polling until a usable fix arrives.
                if (locationClient.isStarted()) {
                    locationClient.stop();
                }
            }

        }
    }

    /**
     * Message 1001 carries the alias string in obj and sets it with no tags. It is used both for
     * the first attempt and for the delayed retry from aliasCallback, so both go through the same
     * path.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    // 调用 Handler 来异步设置
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            (String) msg.obj, null, aliasCallback);
                    break;
            }
        }
    };
    /**
     * Code 0 stores the alias as set, so init skips the step on later launches. Code 6002 re-posts
     * the same alias, so it is retried until one of these results ends it. Any other code gives up
     * without storing anything, so the next launch tries again.
     */
    private final TagAliasCallback aliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0://成功
                    SPHelp.setIsSetAlia(true);
                    break;
                case 6002://设置超时
                    //延迟60秒来调用 Handler 设置别名
                    handler.sendMessageDelayed(handler.obtainMessage(1001, alias), 60 * 1000);
                    break;
                default:
                    break;

            }
        }

    };

    /**
     * The uid itself becomes the push alias, and nothing is sent while no user id is stored.
     */
    private void sendAliasIfLoggedIn() {
        String uid = SPHelp.getUid();
        if (!TextUtils.isEmpty(uid)) {
            handler.sendMessage(handler.obtainMessage(1001, uid));
        }
    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle save) {
        if (!SPHelp.IssetAlia()) {
            sendAliasIfLoggedIn();
        }
        // initIM must run before anything uses adapter or the pages, because setupViewPager is
        // only called from inside it.
        checkUpdate();
        initIM();

        //定位定位定位定位定位定位定位定位
        locationClient = new LocationClient(this); //声明LocationClient类
        locationClient.registerLocationListener(myListener);     //注册监听函数

        LocationClientOption option = new LocationClientOption();

        //可选，默认false，设置是否开启Gps定位
        option.setOpenGps(true);

        option.setCoorType("bd09ll");       //可选，默认gcj02，设置返回的定位结果坐标系

        option.setScanSpan(1000);   //可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的

        option.setIsNeedLocationPoiList(true);  //可选，设置是否需要POI列表
        option.setIsNeedAddress(true);

        locationClient.setLocOption(option);
        // Results are delivered to myListener (LocationReceiver), which stops the client once it
        // accepts a fix.
        locationClient.start();
        //定位定位定位定位定位定位定位定位

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Without a network connection no update check is made during this launch, because this runs
     * only from init.
     */
    void checkUpdate() {
        if (NetUtil.isConnected(this)) {
            UpdateManager.setDebuggable(true);
            UpdateManager.setWifiOnly(false);
            UpdateManager.setUrl(updateUrl, "yyb");
            checkUpdate(false, true, false, false, true, 998);
        }
    }

    /**
     * Called from each onStart. The request is made only when coarse location is missing on API 23
     * or later, since earlier versions grant permissions at install time. It asks for three
     * permissions under request code 100.
     */
    public void checkPermission() {
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission
                (Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {

            L.e("是否已经开启权限");
            requestPermissions(new String[]{Manifest.permission
                    .ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_SETTINGS,
                    Manifest.permission.ACCESS_FINE_LOCATION}, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only cancelled and OK results (a fragment's, e.g. ConsultingReplyFragment's reply) are
        // passed on to the base class, which hands them to the fragment that asked.
        if (resultCode == RESULT_CANCELED || resultCode == RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        // Runs before super.onStart, so every return to this activity checks the permission again.
        checkPermission();
        super.onStart();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 100:
                // 权限请求被中断时结果为空
                if (grantResults.length == 0) {
                    break;
                }

                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                }

                // Only the first entry is examined, which is coarse location in the order
                // checkPermission requests them.
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // After a denial, a false result means the system will not show the prompt
                    // again, so the user can only grant the permission from the app settings page.
                    boolean showHint = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
                    // 表示用户在权限弹框选择了“拒绝” 给到用户提示，点击确定后，跳转界面，让用户打开权限即可
                    if (!showHint) {
                        // Touches outside the dialog are ignored, so the user has to choose
                        // between the settings page and closing the activity.
                        MaterialDialog dialog = new MaterialDialog.Builder(this).
                                content(R.string.permission_hint).
                                onPositive(this::openAppSettings).
                                onNegative(this::finishOnDecline).
                                canceledOnTouchOutside(false).build();
                        dialog.setActionButton(DialogAction.POSITIVE, "确定");
                        dialog.setActionButton(DialogAction.NEGATIVE, "取消");
                        dialog.show();
                    }
                }
                break;

            default:
                break;
        }
    }


    /**
     * Opens this package's details page in system settings through a package: URI, with request
     * code 100. The result comes back through onActivityResult.
     */
    final void openAppSettings(MaterialDialog dialog, DialogAction which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 100);
    }

    /**
     * Declining the settings route closes the main activity.
     */
    void finishOnDecline(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        finish();
    }

    /**
     * Page setup and IM user info happen only in the app's main process or the push process. Only
     * the main process connects, with a progress indicator that the connectIM callbacks dismiss.
     */
    void initIM() {
        String token = SPHelp.getRongYunToken();
        String curProcessName = Utils.getCurProcessName(MainActivity.this);
        boolean isMainProcess = getPackageName().equals(curProcessName);
        if (isMainProcess || "io.rong.push".equals(curProcessName)) {
            // The current user's info is set only when an avatar URL is present, because Uri.parse
            // needs that string.
            if (!TextUtils.isEmpty(sUserInfo.getShowAvatar())) {
                RongIM.getInstance().
                        setCurrentUserInfo(new UserInfo("" + sUserInfo.getId(),
                                sUserInfo.getName(), Uri.parse(sUserInfo.getShowAvatar())));
            }
            RongIM.getInstance().setMessageAttachedUserInfo(true);
            setupViewPager();
            if (isMainProcess) {
                L.e("token值" + token);
                showProgress();
                connectIM(token);
            }
        }
        // The listener is registered in every process. Each incoming message triggers a fresh
        // unread-count query.
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(io.rong.imlib.model.Message message, int i) {
                // i is the number of messages still to come in this batch, not an unread count,
                // so the badge follows the total unread count, which counts this message.
                refreshUnreadCount();
                return false;
            }
        });
        // Sets the initial badge state before any message arrives.
        refreshUnreadCount();
    }

    /**
     * Kept in a field so that the connect callbacks can pass this same instance to destroyItem
     * when they rebuild page 4.
     */
    Fragment chatFragment = new PrivateChatFragment();

    /**
     * Fragment order must match the radio button order in rg_tabs; the chat page must stay at
     * index 4 for connectIMAndShowChat.
     */
    void setupViewPager() {
        fragments.add(new HomepageFragment());
        fragments.add(new ConsultingReplyFragment());
        fragments.add(new ProductReleaseFragment());
        fragments.add(new MyOrderFragment());
        fragments.add(chatFragment);
        adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        mVP.setAdapter(adapter);
        // A limit of 5 with five pages keeps every page alive, so switching tabs does not recreate
        // any fragment.
        mVP.setOffscreenPageLimit(5);
        rg_tabs.setOnCheckedChangeListener(this::onTabChecked);

        // This is a one-shot flag: it is cleared right after the dialog is shown, so the prompt
        // appears once.
        if (SPHelp.IsToMien()) {
            showCertificationDialog();
            SPHelp.setIsToMien(false);
        }
    }

    /**
     * The page index is the checked button's position among rg_tabs' children, so the third button
     * selects index 2 (ProductReleaseFragment). Selecting the order tab also hides the order
     * badge.
     */
    void onTabChecked(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.rb_order) {
            hintOrder.setVisibility(View.GONE);
        }
        // Passing false switches pages without the smooth-scroll animation.
        mVP.setCurrentItem(radioGroup.indexOfChild(radioGroup.findViewById(checkedId)), false);
    }

    void showCertificationDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_certification_content, null);
        TextView tvContent = (TextView) contentView.findViewById(R.id.tv_content);
        tvContent.setText("设置个人风采展示你的与众不同，点击确认前往设置个人风采");
        dialogUtil = new DialogUtil.Builder(this).setTitle("提示").
                setPositiveButton("确认",
                        this::goToMien).
                setContentView(contentView).
                create();
        dialogUtil.show();
    }

    /**
     * Closes the certification dialog before starting MienActivity.
     */
    void goToMien(View view) {
        if (dialogUtil.isShowing()) {
            dialogUtil.dismiss();
        }
        startActivity(new Intent(this, MienActivity.class));
    }


    /**
     * Connects with the given token and, on success or an incorrect token, rebuilds page 4 and
     * jumps to it.
     */
    public void connectIMAndShowChat(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                dismissProgress();
                // Destroying and re-instantiating index 4 and then notifying the adapter makes the
                // pager rebuild the chat page from chatFragment.
                adapter.destroyItem(mVP, 4, chatFragment);
                adapter.instantiateItem(mVP, 4);
                adapter.notifyDataSetChanged();
                mVP.setCurrentItem(4, false);
            }

            @Override
            public void onSuccess(String userid) {
                dismissProgress();
                adapter.destroyItem(mVP, 4, chatFragment);
                adapter.instantiateItem(mVP, 4);
                adapter.notifyDataSetChanged();
                mVP.setCurrentItem(4, false);

            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });

    }

    /**
     * Used by initIM at startup. It rebuilds the chat page on success but leaves the current tab
     * selected. Every callback dismisses the progress shown before connecting.
     */
    public void connectIM(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                dismissProgress();
            }

            @Override
            public void onSuccess(String userid) {
                dismissProgress();
                // Rebuilds the chat page as connectIMAndShowChat does, so that its init finds IM connected
                // and sets the conversation list's URI.
                adapter.destroyItem(mVP, 4, chatFragment);
                adapter.instantiateItem(mVP, 4);
                adapter.notifyDataSetChanged();
                Log.e("IM", "——onSuccess—-" + userid);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                dismissProgress();
                Log.e("IM", "——onError—-" + e.toString());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back presses go to finishLogic: touchAgain shows a toast, and onFinish calls exit().
        finishLogic.onKeyBack();
    }

    /**
     * The order badge is shown whenever the static fromtg flag is set. The private badge is then
     * updated asynchronously from the total unread count, whose callback casts the untyped result
     * to Integer.
     */
    void refreshUnreadCount() {
        if (MyOrderFragment.fromtg) {
            hintOrder.setVisibility(View.VISIBLE);
        }
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                handleUnreadCount((Integer) o);
            }

            public void handleUnreadCount(Integer unreadcount) {
                L.e("unreadcount:" + unreadcount);
                // A positive count shows the private badge with that number; zero hides it.
                if (unreadcount > 0) {
                    hintPrivate.setVisibility(View.VISIBLE);
                    hintPrivate.setText(String.valueOf(unreadcount));
                } else {
                    hintPrivate.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    @Override
    protected void onResume() {
        L.e("onResume");
        // The badge is refreshed on every resume, so counts read elsewhere, such as in the chat
        // page, are reflected when the user returns.
        refreshUnreadCount();
        super.onResume();
    }

    /**
     * The two hooks split the back-press behaviour: onFinish exits the app, and touchAgain shows
     * the "touch again" toast.
     */
    private final FinishLogic finishLogic = new FinishLogic() {
        @Override
        public void onFinish() {
            exit();
        }

        @Override
        public void touchAgain() {
            toast(R.string.main_touch_again);
        }
    };
}
