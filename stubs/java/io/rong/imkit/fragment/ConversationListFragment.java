/* Stand-in for RongCloud IMKit 2.x ConversationListFragment (not served): the connected user's
 * conversations, rendered by the registered conversation templates. */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.PrivateConversationProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/**
 * setUri (rong://&lt;package&gt;/conversationlist?private=false&amp;group=false...) names the types
 * listed: each type given as a query parameter. Every conversation has its own row; a tap opens it
 * with RongIM.startConversation.
 */
public class ConversationListFragment extends Fragment {
    private final Set<Conversation.ConversationType> types = EnumSet.noneOf(Conversation.ConversationType.class);
    private final List<UIConversation> rows = new ArrayList<>();
    private final Runnable refresher = this::refresh;
    private final IContainerItemProvider<UIConversation> plainRow = new PrivateConversationProvider();
    private BaseAdapter adapter;

    public void setUri(Uri uri) {
        types.clear();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            // Only whether the parameter is present counts, and its value is ignored; in IMKit
            // "true" folds every conversation of that type into a single row.
            if (uri.getQueryParameter(type.getName()) != null) {
                types.add(type);
            }
        }
        refresh();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getContext());
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return rows.size();
            }

            @Override
            public Object getItem(int position) {
                return rows.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                UIConversation row = rows.get(position);
                IContainerItemProvider<UIConversation> provider = RongIM.getInstance().getConversationTemplate(row.getConversationType());
                if (provider == null) {
                    provider = plainRow;
                }
                View view = provider.newView(parent.getContext(), parent);
                provider.bindView(view, position, row);
                view.setOnClickListener(v -> RongIM.getInstance().startConversation(v.getContext(),
                        row.getConversationType(), row.getConversationTargetId(), row.getUIConversationTitle()));
                return view;
            }
        };
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().addObserver(refresher);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIMClient.getInstance().removeObserver(refresher);
    }

    private void refresh() {
        if (adapter == null) {
            return;
        }
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                rows.clear();
                for (Conversation conversation : conversations) {
                    if (types.contains(conversation.getConversationType())) {
                        rows.add(new UIConversation(conversation, titleOf(conversation),
                                RongIM.getInstance().getContentSummary(conversation.getLatestMessage())));
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                rows.clear();
                adapter.notifyDataSetChanged();
            }
        });
    }

    private static String titleOf(Conversation conversation) {
        String name = null;
        if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
            UserInfo info = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
            name = info == null ? null : info.getName();
        } else if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(conversation.getTargetId());
            name = group == null ? null : group.getName();
        }
        return name == null ? conversation.getTargetId() : name;
    }
}
