/*
 * Stand-in for RongCloud IM 2.x's RongIMClient (io.rong.imlib), which no registry serves: own code
 * with only the members the app calls. A plain in-memory IM whose connect asks the backend
 * stand-in (stubs/server) about the token, as RongCloud's server would.
 */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The IM client: connection state and the conversations, kept in memory. Every answer arrives
 * asynchronously on the main thread. connect() asks the backend stand-in (stubs/server, reached
 * through the system property "tourguide.api", the app's backend setting) whether it issued the
 * token: a POST of the form field `token` to `rongcloud/connect` answers 200 with
 * {"userId":..,"conversations":[{"type":..,"targetId":..,"title":..,"unread":..,"messages":[text..]}]}
 * (the user's conversations and the messages in them, which replace the ones in memory; the ones
 * this user sent from the phone follow them), or another
 * status for a token it did not
 * issue (onTokenIncorrect). Without that setting there is no one to ask: any non-empty token
 * connects, and the user id is the token's text before the first ':' (the whole token when it has
 * none).
 */
public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<Conversation> mConversations = new ArrayList<>();
    /** The messages of each conversation ("type:targetId"), oldest first. */
    private final Map<String, List<Message>> mMessages = new HashMap<>();
    /**
     * The messages sent from this phone, per conversation, oldest first: like a phone's message
     * store they outlive a connect, which adds the ones the connecting user sent after the server's.
     */
    private final Map<String, List<Message>> mSent = new HashMap<>();
    private String mUserId;
    private ConnectionStatusListener.ConnectionStatus mStatus = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private OnReceiveMessageListener mReceiveMessageListener;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, ConnectCallback callback) {
        INSTANCE.mStatus = ConnectionStatusListener.ConnectionStatus.CONNECTING;
        INSTANCE.mConversations.clear();
        INSTANCE.mMessages.clear();
        String server = System.getProperty("tourguide.api");
        if (TextUtils.isEmpty(token) || server == null) {
            INSTANCE.mMainHandler.post(() -> {
                if (TextUtils.isEmpty(token)) {
                    INSTANCE.mStatus = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
                    callback.onTokenIncorrect();
                } else {
                    INSTANCE.mStatus = ConnectionStatusListener.ConnectionStatus.CONNECTED;
                    int colon = token.indexOf(':');
                    INSTANCE.mUserId = colon < 0 ? token : token.substring(0, colon);
                    callback.onSuccess(INSTANCE.mUserId);
                }
            });
            return;
        }
        new Thread(() -> {
            try {
                String reply = ask(server + "rongcloud/connect", token);
                INSTANCE.mMainHandler.post(() -> INSTANCE.onAnswer(reply, callback));
            } catch (IOException e) {
                INSTANCE.mMainHandler.post(() -> INSTANCE.onUnreachable(callback));
            }
        }, "rong-connect").start();
    }

    /** The 200 body for the token, or null when the server refuses it. */
    private static String ask(String url, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("token=" + URLEncoder.encode(token, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
            }
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    private void onUnreachable(ConnectCallback callback) {
        mStatus = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
        callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
    }

    private void onAnswer(String reply, ConnectCallback callback) {
        if (reply == null) {
            mStatus = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
            callback.onTokenIncorrect();
            return;
        }
        try {
            JSONObject answer = new JSONObject(reply);
            JSONArray conversations = answer.getJSONArray("conversations");
            for (int i = 0; i < conversations.length(); i++) {
                JSONObject c = conversations.getJSONObject(i);
                for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
                    if (type.getName().equals(c.getString("type"))) {
                        mConversations.add(new Conversation(type, c.getString("targetId"),
                                c.getString("title"), c.getInt("unread")));
                        JSONArray texts = c.optJSONArray("messages");
                        for (int j = 0; texts != null && j < texts.length(); j++) {
                            messages(type, c.getString("targetId")).add(new Message(c.getString("targetId"), texts.getString(j)));
                        }
                    }
                }
            }
            mStatus = ConnectionStatusListener.ConnectionStatus.CONNECTED;
            mUserId = answer.getString("userId");
            for (Map.Entry<String, List<Message>> sent : mSent.entrySet()) {
                for (Message message : sent.getValue()) {
                    if (message.getSenderUserId().equals(mUserId)) {
                        mMessages.computeIfAbsent(sent.getKey(), key -> new ArrayList<>()).add(message);
                    }
                }
            }
            callback.onSuccess(mUserId);
        } catch (JSONException e) {
            onUnreachable(callback);
        }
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

    private List<Message> messages(Conversation.ConversationType type, String targetId) {
        String key = type.getName() + ":" + targetId;
        if (!mMessages.containsKey(key)) {
            mMessages.put(key, new ArrayList<>());
        }
        return mMessages.get(key);
    }

    /** The messages of the conversation, oldest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, ResultCallback<List<Message>> callback) {
        List<Message> copy = new ArrayList<>(messages(type, targetId));
        mMainHandler.post(() -> callback.onSuccess(copy));
    }

    /** Marks the conversation's messages read. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        for (Conversation conversation : mConversations) {
            if (conversation.getConversationType() == type && conversation.getTargetId().equals(targetId)) {
                conversation.setUnreadMessageCount(0);
            }
        }
    }

    /** Adds the current user's text message to the conversation (kept on the phone, sent nowhere). */
    public void sendMessage(Conversation.ConversationType type, String targetId, String text, ResultCallback<Message> callback) {
        Message message = new Message(mUserId, text);
        messages(type, targetId).add(message);
        mSent.computeIfAbsent(type.getName() + ":" + targetId, key -> new ArrayList<>()).add(message);
        mMainHandler.post(() -> callback.onSuccess(message));
    }

    /** Why a call failed: connect could not reach or understand the server. */
    public enum ErrorCode {
        RC_NET_UNAVAILABLE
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
