/*
 * Stand-in for RongCloud IM 2.x's ConversationListFragment (io.rong.imkit.fragment), own code with
 * only the members the app calls. Built in code, as the stand-ins have no resources.
 */
package io.rong.imkit.fragment;

import android.content.Intent;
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
 * (ConversationType names) say which conversation types are shown. Tapping one opens it as RongIM
 * does: a VIEW intent on rong://<package>/conversation/<type>?targetId=..&title=.., which the app's
 * conversation activity filters for.
 */
public class ConversationListFragment extends Fragment {
    private Uri mUri;
    private ListView mListView;
    private final List<Conversation> mShown = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        mListView = new ListView(inflater.getContext());
        TextView empty = new TextView(inflater.getContext());
        empty.setText("暂无会话");
        root.addView(mListView);
        root.addView(empty);
        mListView.setEmptyView(empty);
        mListView.setOnItemClickListener((parent, view, position, id) -> open(mShown.get(position)));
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
                mShown.clear();
                for (Conversation conversation : conversations) {
                    if (mUri.getQueryParameter(conversation.getConversationType().getName()) != null) {
                        mShown.add(conversation);
                        rows.add(title(conversation));
                    }
                }
                mListView.setAdapter(new ArrayAdapter<>(mListView.getContext(), android.R.layout.simple_list_item_1, rows));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private static String title(Conversation conversation) {
        String title = conversation.getConversationTitle();
        return title == null || title.isEmpty() ? conversation.getTargetId() : title;
    }

    private void open(Conversation conversation) {
        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(conversation.getConversationType().getName())
                .appendQueryParameter("targetId", conversation.getTargetId())
                .appendQueryParameter("title", title(conversation))
                .build();
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
