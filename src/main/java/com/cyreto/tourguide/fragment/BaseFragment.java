/*
 * Base for fragments that inflate the layout named by getLayoutID, bind views with ButterKnife and
 * then hand off to the subclass's init. Toasts and progress calls are forwarded to the host
 * activity, which is cast to BaseActivity. rxDestroy ties subscriptions to the fragment's
 * lifetime. to_login shows a dialog whose confirm button clears the stored login, calls the logout
 * API and, on success or failure, drops the shared user info, exits the activities and opens
 * LoginActivity.
 */
package com.cyreto.tourguide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.activity.BaseActivity;
import com.cyreto.tourguide.activity.LoginActivity;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.utils.L;
import com.cyreto.tourguide.utils.Toast;

import io.rong.imlib.RongIMClient;

import rx.Observable;

public abstract class BaseFragment extends RxFragment {

    /**
     * The tag includes the runtime class, so each subclass logs under its own name.
     */
    public final L L = new L("Rowan--"+getClass());


    protected abstract void init(View view, Bundle savedInstanceState);

    protected abstract int getLayoutID();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        return inflater.inflate(this.getLayoutID(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs before init, so subclasses can use the injected views inside init.
        ButterKnife.bind(this, view);
        init(view, savedInstanceState);
    }

    public <T> Observable.Transformer<T, T> rxDestroy() {
        // Subscriptions end at the fragment's DESTROY event, not when its view is destroyed.
        return bindUntilEvent(FragmentEvent.DESTROY);
    }


    /**
     * Throws ClassCastException if the host activity is not a BaseActivity.
     */
    public void toast(int res) {
        ((BaseActivity) getActivity()).toast(res);
    }

    public void toast(String text) {
        ((BaseActivity) getActivity()).toast(text);

    }

    public void showProgress() {
        ((BaseActivity) getActivity()).showProgress();
    }

    public void dismissProgress() {
        ((BaseActivity) getActivity()).dismissProgress();
    }

    /**
     * 验证七牛token是否过期
     */
    public boolean verifyqiniu() {
        boolean avaly=false;
        // A stored time of zero means none was saved, so the result stays false.
        if (SPHelp.getQiniutime()!=0) {
            // Example: a time stored at 1,000,000 stays valid up to a current time of 4,500,000,
            // since 3,500,000 ms is just under an hour.
            if (System.currentTimeMillis()-SPHelp.getQiniutime()<=3500000){
                avaly=true;
            }
        }
        return avaly;
    }

    /**
     * 跳转到登录页
     */
    void to_login() {
        MaterialDialog dialog=new MaterialDialog.Builder(getActivity())
                .content(R.string.param_exception)
                .onPositive((dialog1, which) -> {
                    // The uid is read before the login data is cleared, so the logout names the user.
                    String uid = SPHelp.getUid();
                    SPHelp.clearUser();
                    // After clearUser, the phone is restored from the in-memory user info, so the
                    // loginOut call below reads it back from SPHelp.
                    SPHelp.setPhone(BaseActivity.sUserInfo.getPhone());
                    BaseActivity.sUserInfo.getBanks().clear();
                    BaseActivity.sUserInfo.getFengcais().clear();
                    BaseActivity.sUserInfo.getLang().clear();
                    BaseActivity.sUserInfo.getSkill().clear();
                    TourGuideAPI.loginOut(uid,SPHelp.getPhone())
                             .compose(rxDestroy())
                             .subscribe(baseModel -> {
                                 // The chat client is logged out only when the server reports
                                 // success; the local cleanup below runs either way.
                                 if (baseModel.isOK()) {
                                     RongIMClient.getInstance().logout();
                                 }
                                 SPHelp.clearUser();
                                 BaseActivity.sUserInfo=null;
                                 BaseActivity.exit();
                                 startActivity(new Intent(getActivity(), LoginActivity.class));
                             },throwable -> {
                                 SPHelp.clearUser();
                                 BaseActivity.sUserInfo=null;
                                 BaseActivity.exit();
                                 startActivity(new Intent(getActivity(), LoginActivity.class));
                                 Toast.show("退出登录失败");
                                 throwable.printStackTrace();
                             });



                })
                .canceledOnTouchOutside(false)
                .build();
        // The positive button label is set after build.
        dialog.setActionButton(DialogAction.POSITIVE,"确定");
        dialog.show();
    }
}
