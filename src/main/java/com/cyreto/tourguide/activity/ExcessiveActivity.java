/*
 * Routes the user at startup after a one-second delay. If no sid or uid is saved, the first launch
 * goes to the intro and later launches go to login. Otherwise it fetches user info for the saved
 * ids, expands several JSON-string fields into objects on sUserInfo, and opens the screen that
 * matches the account status. Back presses are ignored, and the activity finishes itself whenever
 * it is paused, so it does not remain behind the screen it opened.
 */
package com.cyreto.tourguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.help.GsonHelp;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.Bank;
import com.cyreto.tourguide.models.CarInfo;
import com.cyreto.tourguide.models.Score;
import com.cyreto.tourguide.models.UserInfo;
import com.cyreto.tourguide.models.UserInfoModel;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class ExcessiveActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_excessive;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // If this activity is not the root of its task, it closes at once instead of routing a
        // second time.
        if (!isTaskRoot()) {
            finish();
        } else {
            // The timer's emitted tick is passed to routeByLoginState but not otherwise used.
            Observable.timer(1, TimeUnit.SECONDS)
                    .subscribe(this::routeByLoginState);
        }
    }

    private void routeByLoginState(Long tick) {
        // A session needs both sid and uid, so either one being empty counts as logged out.
        if (TextUtils.isEmpty(SPHelp.getSid()) || TextUtils.isEmpty(SPHelp.getUid())) {
            // The first-open flag is cleared before the intro starts, so the intro appears once.
            // Later logged-out launches go to login.
            if (SPHelp.IsFirstOpen()) {
                SPHelp.setIsFirstOpen(false);
                Intent intent = new Intent(this, IntroActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            }
        } else {
            // Both saved ids are sent with the request. Success and failure alike end with another
            // screen starting.
            TourGuideAPI.getUserInfo(SPHelp.getUid(), SPHelp.getSid())
                    .compose(this.<UserInfoModel>rxDestroy())
                    .subscribe(this::handleUserInfo, this::handleUserInfoError);
        }
    }

    void handleUserInfo(UserInfoModel userInfo) {
        // sUserInfo is replaced only when the response is OK. A non-OK response leads to login
        // instead.
        if (userInfo.isOK()) {
            sUserInfo = userInfo.getData();
            // Each of these fields arrives as a JSON string and is parsed only when non-empty. A
            // parsed Score is stored only if parsing returned non-null.
            if (!TextUtils.isEmpty(sUserInfo.getVerify())) {
                sUserInfo.setVf(GsonHelp.getJsonObj(userInfo.getData().getVerify(), UserInfo.Verify.class));
            }
            if (!TextUtils.isEmpty(sUserInfo.getBank())) {
                sUserInfo.setBanks(GsonHelp.getJsonArray(userInfo.getData().getBank(), Bank[].class));
            }
            if (!TextUtils.isEmpty(sUserInfo.getFengcai())) {
                sUserInfo.setFengcais(GsonHelp.getJsonArray(userInfo.getData().getFengcai(), String[].class));
            }
            if (!TextUtils.isEmpty(sUserInfo.getCar_info())) {
                sUserInfo.setCar_infos(GsonHelp.getJsonObj(userInfo.getData().getCar_info(), CarInfo.class));
            }
            if (!TextUtils.isEmpty(sUserInfo.getComment())) {
                Score score = GsonHelp.getJsonObj(userInfo.getData().getComment(), Score.class);
                if (score!=null) {
                    sUserInfo.setScore(score);
                }
            }

            // Statuses 0 to 3 each open one screen. Only status 0 also sets the excess flag in
            // preferences.
            switch (sUserInfo.getUserStatus()) {
                case 0 : {  // user pass auth
                    SPHelp.setExcess(true);
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    break;
                }
                case 1 : {  // user not auth
                    Intent intent = new Intent(this, RegistInfoActivity.class);
                    startActivity(intent);
                    break;
                }
                case 2 : {  //user auth, reviewing
                    Intent intent = new Intent(this, ReviewingActivity.class);
                    startActivity(intent);
                    break;
                }
                case 3 : {  // user auth failed
                    Intent intent = new Intent(this, AuthenticationFailedActivity.class);
                    startActivity(intent);
                    break;
                }
                // Any other status starts no screen. It shows an error toast and finishes the
                // activity one second later through finishActivity.
                default : {
                    toast("非法用户");
                    Observable.timer(1, TimeUnit.SECONDS)
                            .subscribe(this::finishActivity);
                }
            }
        } else {
            // When ret is 2, the user is sent to login without seeing the server message.
            if (userInfo.getRet() != 2) {
                toast(userInfo.getMsg());
            }

            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    final void finishActivity(Long tick) {
        finish();
    }

    /**
     * Any error from the request sends the user to the login screen and shows a network-error
     * toast.
     */
    void handleUserInfoError(Throwable throwable) {
        Intent intent=new Intent(this, LoginActivity.class);
        startActivity(intent);
        throwable.printStackTrace();
        toast("网络错误");
    }

    /**
     * Ignoring back keeps the user from leaving while routing is in progress, so the screen ends
     * only through finish.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

    /**
     * Finishing on pause removes this screen once the started activity covers it, so pressing back
     * from that activity does not return here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }
}
