/*
 * Stand-in for RongCloud IM 2.x's RongIMClient (io.rong.imlib), which no registry serves: own code
 * with only the members the app calls. A plain in-memory IM with no server.
 */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The IM client: connection state and the conversations, kept in memory. Every answer arrives
 * asynchronously on the main thread. connect() accepts any non-empty token; the user id is the
 * token's text before the first ':' (the whole token when it has none).
 */
public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<Conversation> mConversations = new ArrayList<>();
    private ConnectionStatusListener.ConnectionStatus mStatus = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private OnReceiveMessageListener mReceiveMessageListener;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, ConnectCallback callback) {
        INSTANCE.mStatus = ConnectionStatusListener.ConnectionStatus.CONNECTING;
        INSTANCE.mMainHandler.post(() -> {
            if (TextUtils.isEmpty(token)) {
                INSTANCE.mStatus = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
                callback.onTokenIncorrect();
            } else {
                INSTANCE.mStatus = ConnectionStatusListener.ConnectionStatus.CONNECTED;
                int colon = token.indexOf(':');
                callback.onSuccess(colon < 0 ? token : token.substring(0, colon));
            }
        });
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        INSTANCE.mReceiveMessageListener = listener;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return mStatus;
    }

    public void logout() {
        mStatus = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        List<Conversation> copy = new ArrayList<>(mConversations);
        mMainHandler.post(() -> callback.onSuccess(copy));
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        int total = 0;
        for (Conversation conversation : mConversations) {
            total += conversation.getUnreadMessageCount();
        }
        final int count = total;
        mMainHandler.post(() -> callback.onSuccess(count));
    }

    /** Why a call failed. The in-memory client never fails, so it has no codes to give. */
    public enum ErrorCode {
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        /** left is the number of messages still to come in this batch. */
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED(0), CONNECTING(1), DISCONNECTED(2);

            private final int mValue;

            ConnectionStatus(int value) {
                mValue = value;
            }

            public int getValue() {
                return mValue;
            }
        }
    }
}
