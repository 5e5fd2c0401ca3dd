/* Stand-in for RongCloud IMKit 2.x ConversationFragment (not served): one conversation: its messages,
 * rendered by the registered templates, and the input bar (RongExtension). */
package io.rong.imkit.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.actions.IClickActions;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

/**
 * Shows the conversation named by setUri (rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=),
 * marks it read while shown, and refreshes when the service changes. A tap on a message goes to its
 * template's onItemClick; a long press picks it, and the actions of the registered modules then
 * act on the picked messages.
 */
public class ConversationFragment extends Fragment {
    private final List<Message> messages = new ArrayList<>();
    private final Set<Integer> checked = new HashSet<>();
    private final Runnable refresher = this::refresh;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private RongExtension extension;
    private LinearLayout actions;
    private MessageAdapter adapter;

    public void setUri(Uri uri) {
        conversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
        if (extension != null) {
            extension.setConversation(conversationType, targetId);
        }
        refresh();
    }

    public List<Message> getCheckedMessages() {
        List<Message> list = new ArrayList<>();
        for (Message message : messages) {
            if (checked.contains(message.getMessageId())) {
                list.add(message);
            }
        }
        return list;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(getContext());
        adapter = new MessageAdapter();
        list.setAdapter(adapter);
        actions = new LinearLayout(getContext());
        actions.setVisibility(View.GONE);
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            for (IClickActions action : module.getClickActions()) {
                ImageView button = new ImageView(getContext());
                button.setImageDrawable(action.obtainDrawable(getContext()));
                button.setOnClickListener(v -> action.onClick(this));
                actions.addView(button);
            }
        }
        extension = new RongExtension(getContext(), this);
        if (conversationType != null) {
            extension.setConversation(conversationType, targetId);
        }
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(actions);
        root.addView(extension);
        return root;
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        extension.onPluginActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        extension.onPluginPermissionResult(requestCode, permissions, grantResults);
    }

    private void refresh() {
        if (conversationType == null || adapter == null) {
            return;
        }
        if (isResumed()) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId);
        }
        messages.clear();
        messages.addAll(RongIMClient.getInstance().getHistoryMessages(conversationType, targetId));
        adapter.notifyDataSetChanged();
    }

    private void toggle(Message message) {
        if (!checked.remove(message.getMessageId())) {
            checked.add(message.getMessageId());
        }
        actions.setVisibility(checked.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessageId();
        }

        /**
         * A message without a template shows its picture or its summary as text. Own messages sit
         * on the right.
         */
        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            Message message = messages.get(position);
            UIMessage uiMessage = new UIMessage(message);
            IContainerItemProvider.MessageProvider provider = RongIM.getInstance().getMessageTemplate(message.getContent().getClass());
            FrameLayout row = new FrameLayout(parent.getContext());
            View view;
            if (provider != null) {
                view = provider.newView(parent.getContext(), row);
                provider.bindView(view, position, message.getContent(), uiMessage);
            } else if (message.getContent() instanceof ImageMessage) {
                ImageView image = new ImageView(parent.getContext());
                image.setImageBitmap(BitmapFactory.decodeFile(((ImageMessage) message.getContent()).getLocalUri().getPath()));
                view = image;
            } else {
                TextView text = new TextView(parent.getContext());
                text.setText(RongIM.getInstance().getContentSummary(message.getContent()));
                view = text;
            }
            boolean own = message.getMessageDirection() == Message.MessageDirection.SEND;
            row.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, own ? Gravity.END : Gravity.START));
            row.setBackgroundColor(checked.contains(message.getMessageId()) ? Color.parseColor("#CCE5FF") : Color.TRANSPARENT);
            // In this stub a long press picks the message at once; in IMKit a long press opens a
            // menu of message actions, and picking starts from its "more" item.
            row.setOnLongClickListener(v -> {
                toggle(message);
                return true;
            });
            row.setOnClickListener(v -> {
                if (!checked.isEmpty()) {
                    toggle(message);
                } else if (provider != null) {
                    provider.onItemClick(view, position, message.getContent(), uiMessage);
                }
            });
            return row;
        }
    }
}
