/*
 * Shows the chat tab: a title bar over an embedded conversation-list fragment whose Uri is set
 * once the IM client is connected. Visibility comes from setUserVisibleHint and resumption from
 * onResume, and both feed lazyLoad, which runs initData only when the tab is visible and resumed.
 * initData either asks the server for a token or prompts the user to set an avatar. The token path
 * runs getRongYunToken, stores the token, then connectIM, whose success callback sets the list
 * Uri. The flags isVisible, isPrepared and isFirst are shared between these lifecycle callbacks.
 */
package com.cyreto.tourguide.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.activity.BaseActivity;
import com.cyreto.tourguide.activity.SettingAvatarActivity;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.utils.Toast;
import com.cyreto.tourguide.views.TitleView;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class PrivateChatFragment extends BaseFragment {
    /**
     * Cleared after the first visible, prepared call of lazyLoad; it only limits the debug log
     * line, not data loading.
     */
    private boolean isFirst = true;
    @BindView(R.id.v_fitsSystemWindows)
    TitleView mTVTitle;
    public Context mContext;
    /**
     * Starts false and changes only in setUserVisibleHint, so initData cannot run until a visible
     * hint has arrived.
     */
    protected boolean isVisible;
    /**
     * 标志位，标志Fragment是否已经初始化完成
     */
    private boolean isPrepared;
    protected View mRootView;
    @Override
    protected int getLayoutID() {
        return R.layout.fragment_private_chat;
    }

    @Override
    protected void init(View v, Bundle savedInstanceState) {
        mContext = getActivity();
        // The result is only logged: a non-null list logs its size and a null list logs a no-data
        // line, and onError does nothing.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversationList) {
                if (conversationList != null){
                    L.e("有会话信息：" + String.valueOf(conversationList.size()));
                }else {
                    L.e("无会话信息");
                }
            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        mTVTitle.noBack()
                .title(R.string.private_chat)
                .setBackgroundColor(Color.WHITE);
        L.e("privatefragmentInit");
        // Set before lazyLoad below so the one-time log check in lazyLoad can pass on this call.
        isPrepared = true;
        // When already connected, the list Uri is set here at once; otherwise it is set in
        // connectIM's onSuccess after a token is fetched.
        if (verifyRongYunConnect()) {
            ConversationListFragment fragment = (ConversationListFragment) getChildFragmentManager().findFragmentById(R.id.f_conversation_list);
            Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否聚合显示
                    .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//群组
                    .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//讨论组
                    .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//系统
                    .build();
            // The cast and setUri assume the layout holds a ConversationListFragment with id
            // f_conversation_list; a null result would throw here.
            fragment.setUri(uri);
        }
        // initData waits for onResume, which follows.
        lazyLoad();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    /**
     * Every outcome dismisses the progress dialog shown by getRongYunToken, unless the fragment has
     * left its screen by then.
     */
    public void connectIM(String token) {
        // Each callback returns early when getActivity() is null, because the fragment may have
        // been detached before the server answered.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                if (getActivity() == null) {
                    return;
                }
                dismissProgress();
            }

            @Override
            public void onSuccess(String userId) {
                if (getActivity() == null) {
                    return;
                }
                dismissProgress();
                // Builds the same Uri as init; this path is taken when the fragment was not yet
                // connected at init time.
                ConversationListFragment fragment = (ConversationListFragment) getChildFragmentManager().findFragmentById(R.id.f_conversation_list);
                Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                        .appendPath("conversationlist")
                        .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否聚合显示
                        .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//群组
                        .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//讨论组
                        .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//系统
                        .build();
                fragment.setUri(uri);
                Log.e("IM", "——onSuccess—-" + userId);
            }

            @Override
            public void onError(io.rong.imlib.RongIMClient.ErrorCode errorCode) {
                if (getActivity() == null) {
                    return;
                }
                dismissProgress();
                Log.e("IM", "——onError—-" + errorCode.toString());
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Called by the parent container when the tab is switched to or away from; a visible hint
     * triggers lazyLoad and a hidden one calls onInvisible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * Shows a progress dialog and requests a token for the stored uid and sid, passing the fixed
     * argument "1". Every branch that does not reach connectIM dismisses the progress dialog
     * itself; on success connectIM dismisses it.
     */
    protected void getRongYunToken() {
        showProgress();
        TourGuideAPI.getRongyunToken(SPHelp.getUid(),"1",SPHelp.getSid())
                .compose(rxDestroy())
                .subscribe(tokenModel -> {
                    if (tokenModel.isOK()) {
                        // The token is saved first and then read back from SPHelp, so connectIM
                        // uses the stored value.
                        SPHelp.setRongYunToken(tokenModel.getData().getToken());
                        connectIM(SPHelp.getRongYunToken());
                    } else {
                        dismissProgress();
                        // A return code of 2 sends the user to log in; any other failure shows the
                        // server's message.
                        if (tokenModel.getRet() == 2) {
                            to_login();
                        } else {
                            Toast.show(tokenModel.getMsg());
                        }
                    }
                }, error -> {
                    dismissProgress();
                    error.printStackTrace();
                    toast("网络错误");
                });
    }

    /**
     * 可见时加载数据，首次加载时记录日志
     */
    protected void lazyLoad() {
        // initData runs on every visible call made while resumed, so once per showing: onResume's, or
        // the visibility hint's when the tab is switched to. isFirst only limits the log line to once.
        if (isVisible && isResumed()) {
            initData();
        }
        // Logs once, on the first call that finds the fragment both prepared and visible.
        if (isPrepared && isVisible && isFirst) {
            Log.d("TAG", getClass().getName() + "->initData()");
            isFirst = false;
        }
    }

    protected void onInvisible() {
    }

    @Override
    public void onResume() {
        // Called before super.onResume so that resuming while visible loads data; while hidden,
        // isVisible keeps initData from running.
        lazyLoad();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    boolean verifyRongYunConnect() {
        // Compares the numeric values of the current status and CONNECTED, so any other state,
        // such as connecting, counts as not connected.
        if (RongIM.getInstance().getCurrentConnectionStatus().getValue() == io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED.getValue()){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Chooses one of three cases from the static user info. With an avatar and no connection, a
     * token is fetched. Without an avatar, a dialog asks the user to set one, whatever the
     * connection state. With an avatar and a connection, nothing happens. For example, an empty
     * avatar string opens the dialog and never calls getRongYunToken.
     */
    void initData() {
        if (!TextUtils.isEmpty(BaseActivity.sUserInfo.getAvatar()) && !verifyRongYunConnect()) {
            getRongYunToken();
        } else {
            if (TextUtils.isEmpty(BaseActivity.sUserInfo.getAvatar())) {
                // The positive action opens SettingAvatarActivity and the negative one closes the
                // dialog. Touching outside does not cancel it, and the button labels are set after
                // build.
                MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                        .content(R.string.to_set_avatar)
                        .onPositive((dialog1, which) -> {
                            startActivity(new Intent(getActivity(), SettingAvatarActivity.class));
                        })
                        .onNegative((dialog2, which) -> {
                            dialog2.dismiss();
                        })
                        .canceledOnTouchOutside(false)
                        .build();
                dialog.setActionButton(DialogAction.POSITIVE, "确定");
                dialog.setActionButton(DialogAction.NEGATIVE, "取消");
                dialog.show();
            }
        }
    }
}
