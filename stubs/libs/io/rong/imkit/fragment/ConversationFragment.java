/*
 * Stand-in for RongCloud IM 2.x's ConversationFragment (io.rong.imkit.fragment), own code: the
 * screen of one conversation that the app's conversation activity holds in its layout. Built in
 * code, as the stand-ins have no resources.
 */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

/**
 * Shows the messages of the conversation that the activity's data URI names
 * (rong://<package>/conversation/<type>?targetId=..), marks them read, and adds the text typed
 * into the box as the user's message (kept in memory by the stand-in IM).
 */
public class ConversationFragment extends Fragment {
    private Conversation.ConversationType mType = Conversation.ConversationType.PRIVATE;
    private String mTargetId;
    private ArrayAdapter<String> mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getActivity().getIntent().getData();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (type.getName().equals(uri.getLastPathSegment())) {
                mType = type;
            }
        }
        mTargetId = uri.getQueryParameter("targetId");

        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(inflater.getContext());
        mAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(mAdapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(inflater.getContext());
        EditText input = new EditText(inflater.getContext());
        Button send = new Button(inflater.getContext());
        send.setText("发送");
        send.setOnClickListener(v -> send(input));
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        root.addView(bar);

        RongIMClient.getInstance().clearMessagesUnreadStatus(mType, mTargetId);
        // The history is read once, when the view is built, and nothing listens afterwards, so
        // messages that arrive while this screen is open never appear in it, unlike RongCloud's
        // fragment, which adds incoming messages as they come.
        RongIMClient.getInstance().getHistoryMessages(mType, mTargetId, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                for (Message message : messages) {
                    add(message);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        return root;
    }

    private void add(Message message) {
        boolean mine = !mTargetId.equals(message.getSenderUserId());
        mAdapter.add((mine ? "我：" : "") + message.getText());
    }

    private void send(EditText input) {
        String text = input.getText().toString();
        if (text.trim().isEmpty()) {
            return;
        }
        input.setText("");
        RongIMClient.getInstance().sendMessage(mType, mTargetId, text, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
                add(message);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
