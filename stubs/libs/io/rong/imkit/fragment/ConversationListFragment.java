/*
 * Stand-in for RongCloud IM 2.x's ConversationListFragment (io.rong.imkit.fragment), own code with
 * only the members the app calls. Built in code, as the stand-ins have no resources.
 */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the in-memory conversations in a plain list once setUri is called; the URI's query keys
 * (ConversationType names) say which conversation types are shown.
 */
public class ConversationListFragment extends Fragment {
    private Uri mUri;
    private ListView mListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        mListView = new ListView(inflater.getContext());
        TextView empty = new TextView(inflater.getContext());
        empty.setText("暂无会话");
        root.addView(mListView);
        root.addView(empty);
        mListView.setEmptyView(empty);
        if (mUri != null) {
            load();
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        mListView = null;
        super.onDestroyView();
    }

    public void setUri(Uri uri) {
        mUri = uri;
        if (mListView != null) {
            load();
        }
    }

    private void load() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (mListView == null) {
                    return;
                }
                List<String> rows = new ArrayList<>();
                for (Conversation conversation : conversations) {
                    if (mUri.getQueryParameter(conversation.getConversationType().getName()) != null) {
                        String title = conversation.getConversationTitle();
                        rows.add(title == null || title.isEmpty() ? conversation.getTargetId() : title);
                    }
                }
                mListView.setAdapter(new ArrayAdapter<>(mListView.getContext(), android.R.layout.simple_list_item_1, rows));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
