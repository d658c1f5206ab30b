/*
 * Stand-in for RongCloud IM 2.x's RongIM (io.rong.imkit), which no registry serves: own code with
 * only the members the app calls. It forwards to the in-memory RongIMClient.
 */
package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

/** The IM kit entry point: init, connect, the receive listener and the current user's profile. */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    private UserInfo mCurrentUserInfo;
    private boolean mMessageAttachedUserInfo;

    /** Nothing to set up: the stand-in IM lives in memory. */
    public static void init(Context context) {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        mCurrentUserInfo = userInfo;
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        mMessageAttachedUserInfo = attached;
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }
}
