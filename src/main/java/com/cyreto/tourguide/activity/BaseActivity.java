/*
 * Abstract base for the app's screens. onCreate adds each instance to a static list, locks
 * portrait mode, sets the layout from getLayoutID, styles the system bars, binds views with
 * ButterKnife and only then calls init, so subclasses can use their bound fields there. onDestroy
 * removes the instance from that list, and exit() walks the list to finish every open screen.
 * Around this it offers shared helpers: an update check against the server, hiding the keyboard on
 * taps outside an EditText, one reusable progress dialog, and a logout flow that ends all screens
 * and opens LoginActivity.
 */
package com.cyreto.tourguide.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhx.statusbar.SmartBarUtils;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.BaseModel;
import com.cyreto.tourguide.models.UserInfo;
import com.cyreto.tourguide.update.UpdateAgent;
import com.cyreto.tourguide.update.UpdateInfo;
import com.cyreto.tourguide.update.UpdateManager;
import com.cyreto.tourguide.utils.L;
import com.cyreto.tourguide.utils.Toast;
import com.cyreto.tourguide.utils.Utils;

import io.rong.imlib.RongIMClient;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public abstract class BaseActivity extends RxAppCompatActivity {
    public final L L = new L("ZNZ--" + getClass());

    public static final String IMAGE_URL_DEFAULT = "http://picg.guideapp.example/";
    public static final String GUIDE_IMAGE_URL_DEFAULT = "http://picu.guideapp.example/";
    public static final String WATER_MARK = "?watermark/1/image/aHR0cDovL29mbms1NjMzai5ia3QuY2xvdWRkbi5jb20vZG55X2xvZ28ucG5n/dissolve/100/gravity/SouthWest/dx/10/dy/10";
    public static final String PIC_SIZE = "?imageView2/1/w/100/h/100";
    /**
     * One user record shared by every screen and read by subclasses such as CardActivity. The
     * logout paths for a rejected or failed request set it to null, while the successful path only
     * empties its lists.
     */
    public static UserInfo sUserInfo = new UserInfo();
    /**
     * Holds each instance from its onCreate to its onDestroy, in creation order; exit() uses it to
     * reach screens other than the current one.
     */
    private static final List<Activity> activityStack = new ArrayList<>();
    InputMethodManager inputMethodManager;

    /**
     * The tourguide.api system property can replace the base address; otherwise
     * TourGuideAPI.ONLINEURL is used, and the check path is appended.
     */
    String updateUrl = System.getProperty("tourguide.api", TourGuideAPI.ONLINEURL) + "mms/guide/check_update";
    public static boolean isInvalid = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 添加至 Activity 堆栈
        activityStack.add(this);

        inputMethodManager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        //锁定竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //隐藏底部虚拟按键
        SmartBarUtils.hide(getWindow().getDecorView());

        // Must come before ButterKnife.bind, which looks up views in this layout, and init runs
        // only after binding.
        setContentView(getLayoutID());

        // setStatusBarColor and the bar-background flag exist only from API 21, hence the guard.
        // The layout flags let content extend under the status and navigation bars, and the status
        // bar is painted text_black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(visibility);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.text_black));
        }

        ButterKnife.bind(this);
        init(savedInstanceState);
    }


    /**
     * Gives UpdateManager the check URL, manual flag, notification id and a parser, then starts
     * the check. The parser marks an update only when the server version, after versionToInt, is
     * strictly greater than the installed one. It also stores that flag with SPHelp.setNeedUpdate
     * and carries the force, silent and ignorable flags into the result.
     */
    void checkUpdate(boolean isManualCheck, boolean needInfo, final boolean isForce, final boolean isSilent, final boolean isIgnorable, int notifyId) {

        UpdateManager.create(this).setUrl(updateUrl).setManual(isManualCheck)
                .setNotifyId(notifyId).setParser(new UpdateAgent.InfoParser() {
            @Override
            public UpdateInfo parse(String source) {

                UpdateInfo info = new UpdateInfo();
                try {
                    JSONObject jo_local = new JSONObject(source);
                    // Reads desc, version and url from the "data" object; a JSON error stops
                    // filling, and the info is returned with only the fields set so far.
                    JSONObject jo = jo_local.getJSONObject("data");

                    info.updateContent = jo.getString("desc");
                    info.versionCode = 1;

                    String version = jo.getString("version");
                    int currVersionCompareResult = versionToInt(Utils.getVersionName(BaseActivity.this));
                    int versionCompareResult = versionToInt(version);
                    if (versionCompareResult <= currVersionCompareResult) {
                        info.hasUpdate = false;
                        SPHelp.setNeedUpdate(false);
                    } else {
                        info.hasUpdate = true;
                        SPHelp.setNeedUpdate(true);
                    }
                    info.versionName = "v" + jo.getString("version");
                    info.url = jo.getString("url");
                    //(1) 通过URL得到连接
                    String rUrl = jo.getString("url");

                    URL url = new URL(rUrl);
                    //将url.openConnection()转换为HttpURLConnection
                    info.md5 = "v" + jo.getString("version");

                    // Connects to the download URL only to read Content-Length as the size, which
                    // HttpURLConnection reports as -1 when unknown. An IOException here skips the
                    // three flag assignments below.
                    HttpURLConnection uc = (HttpURLConnection) url.openConnection();
                    //Accept为可接受的响应内容类型(Content-Types)
                    uc.setRequestProperty("Accept", "application/*");
                    uc.setConnectTimeout(10000);
                    uc.connect();

                    info.size = uc.getContentLength();

                    uc.disconnect();
                    info.isForce = isForce;
                    info.isIgnorable = isIgnorable;
                    info.isSilent = isSilent;
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return info;
            }
        }).check();
    }

    /**
     * Packs the first three dot-separated parts into one integer, e.g. "2.3" becomes "002003000",
     * i.e. 2003000. A part that is not a plain number makes Integer.parseInt throw
     * NumberFormatException.
     */
    int versionToInt(String version) {
        String[] parts = version.split("\\.");
        StringBuilder builder = new StringBuilder("");
        // Three parts of three digits each, a missing part as 0, so 1.0.10 stays below 1.1.0.
        for (int i = 0; i < 3; i++) {
            builder.append(String.format("%03d", i < parts.length ? Integer.parseInt(parts[i]) : 0));
        }
        return Integer.parseInt(builder.toString());
    }

    //点击输入框以外的区域时，隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down is checked; the event always goes on to super, so the tapped view
        // still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null && isShouldHideInput(v, ev)) {
                v.requestFocus();
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 从 Activity 堆栈中移除
        activityStack.remove(this);
    }

    protected abstract int getLayoutID();

    protected abstract void init(Bundle savedInstanceState);

    /**
     * 根据有焦点的控件，和手指点击的位置，判断是否需要让控件失去焦点
     * <p>
     * 如果需要的话，就是把键盘也隐藏掉
     *
     * @param v     表示当前具有焦点的控件
     * @param event 手指点到了哪里
     * @return true 表示点的位置在输入框外，false 表示点的位置在输入框内或焦点控件不是输入框
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Compares the view's position in the window with the event's coordinates, using
            // strict bounds. For an EditText at (20, 100) sized 200x50, a tap at (30, 120) returns
            // false, while a tap at (30, 160), or exactly on an edge, returns true.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 关闭 Activity 列表中的所有Activity
     */
    public static void exit() {
        // Calls finish on each listed screen; each one's entry is removed later, by its own
        // onDestroy.
        for (Activity activity : activityStack) {
            activity.finish();
        }
    }


    /**
     * @return 在 DESTROY 事件时解除订阅的 Transformer
     */
    public <T> Observable.Transformer<T, T> rxDestroy() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }


    public void toast(int msg) {
        Toast.show(msg);
    }

    public void toast(String msg) {
        Toast.show(msg);
    }


    private MaterialDialog progressDialog;

    /**
     * Builds the dialog once, as an indeterminate spinner that ignores outside taps, and shows
     * that same instance on later calls.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(this)
                    .content(R.string.dl_progress)
                    .progress(true, 0)
                    .canceledOnTouchOutside(false)
                    .build();
        }
        progressDialog.show();
    }

    /**
     * 禁止返回键取消dialog
     */
    public void forbiddingBackCancel() {
        // Has an effect only if called before showProgress first builds the dialog; it builds the
        // non-cancelable dialog but does not show it.
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(this)
                    .content(R.string.dl_progress)
                    .progress(true, 0)
                    .canceledOnTouchOutside(false)
                    .build();
            progressDialog.setCancelable(false);
        }
    }

    public void dismissProgress() {
        // Does nothing when no dialog was ever built.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public static Handler mHandler = new Handler();

    public boolean verifyqiniu() {

        // True only when a time is stored and it is at most 3,500,000 ms, i.e. 3,500 seconds, old;
        // a stored 0 counts as none.
        return !(SPHelp.getQiniutime() == 0 || System.currentTimeMillis() - SPHelp.getQiniutime() > 3500 * 1000);
    }

    /**
     * The positive button starts the logout through onLogoutConfirmed.
     */
    void showParamExceptionDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .content(R.string.param_exception)
                .onPositive(this::onLogoutConfirmed)
                .canceledOnTouchOutside(false)
                .build();
        dialog.setActionButton(DialogAction.POSITIVE, "确定");
        dialog.show();
    }

    private void onLogoutConfirmed(MaterialDialog dialog, DialogAction which) {

        // uid is read before SPHelp.clearUser so the logout request still gets it; afterwards the
        // phone number from sUserInfo is stored again.
        String uid = SPHelp.getUid();
        SPHelp.clearUser();
        SPHelp.setPhone(sUserInfo.getPhone());

        sUserInfo.getBanks().clear();
        sUserInfo.getFengcais().clear();
        sUserInfo.getLang().clear();
        sUserInfo.getSkill().clear();

        // rxDestroy drops the subscription if this screen is destroyed before the answer arrives,
        // so neither handler runs then.
        TourGuideAPI.loginOut(uid, SPHelp.getPhone())
                .compose(rxDestroy())
                .subscribe(this::handleLogoutResult,
                        this::handleLogoutError);
    }

    private void handleLogoutResult(BaseModel result) {
        // Every outcome finishes all listed screens and opens LoginActivity. Only an OK result
        // also logs out of RongIMClient, and only the other outcomes clear the stored user again
        // and set sUserInfo to null.
        if (result.isOK()) {
            RongIMClient.getInstance().logout();
            BaseActivity.exit();
            startActivity(new Intent(BaseActivity.this, LoginActivity.class));
        } else {
            SPHelp.clearUser();
            sUserInfo = null;
            BaseActivity.exit();
            startActivity(new Intent(BaseActivity.this, LoginActivity.class));
        }
    }

    /**
     * Handles the request like a rejected result, and adds a failure toast.
     */
    private void handleLogoutError(Throwable e) {
        SPHelp.clearUser();
        sUserInfo = null;
        BaseActivity.exit();
        startActivity(new Intent(BaseActivity.this, LoginActivity.class));
        Toast.show("退出登录失败");
        e.printStackTrace();
    }

    /**
     * Error callback that passes the Throwable and the captured activity to handleLogoutError.
     * Nested, as the private method it calls needs.
     */
    static final class BaseActivityErrorAction implements rx.functions.Action1 {
        private final BaseActivity activity;

        private BaseActivityErrorAction(BaseActivity baseActivity) {
            this.activity = baseActivity;
        }

        public static rx.functions.Action1 create(BaseActivity baseActivity) {
            return new BaseActivityErrorAction(baseActivity);
        }

        @Override
        public void call(Object error) {
            // The cast throws ClassCastException if anything other than a Throwable arrives.
            this.activity.handleLogoutError((Throwable) error);
        }
    }

    /**
     * Success callback that casts the emitted item to BaseModel for handleLogoutResult on the captured
     * activity. Nested, as the private method it calls needs.
     */
    static final class BaseActivityModelAction implements rx.functions.Action1 {
        private final BaseActivity activity;

        private BaseActivityModelAction(BaseActivity baseActivity) {
            this.activity = baseActivity;
        }

        public static rx.functions.Action1 create(BaseActivity baseActivity) {
            return new BaseActivityModelAction(baseActivity);
        }

        @Override
        public void call(Object result) {
            this.activity.handleLogoutResult((BaseModel) result);
        }
    }

    /**
     * Dialog button callback that hands the captured activity, the dialog and the pressed action to
     * BaseActivity.onLogoutConfirmed. Nested, as the private method it calls needs.
     */
    static final class BaseActivityDialogCallback implements MaterialDialog.SingleButtonCallback {
        private final BaseActivity activity;

        private BaseActivityDialogCallback(BaseActivity baseActivity) {
            this.activity = baseActivity;
        }

        public static MaterialDialog.SingleButtonCallback create(BaseActivity baseActivity) {
            return new BaseActivityDialogCallback(baseActivity);
        }

        @Override
        public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
            this.activity.onLogoutConfirmed(materialDialog, dialogAction);
        }
    }
}
