/* Stand-in for RongCloud IMKit 2.x IContainerItemProvider (not served): templates that render rows
 * of the conversation screens. */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

/**
 * Renders rows of type T; conversation-list templates implement it for UIConversation.
 */
public interface IContainerItemProvider<T> {

    View newView(Context context, ViewGroup group);

    void bindView(View view, int position, T data);

    /**
     * Renders one message content type (named by its ProviderTag) in ConversationFragment, and
     * gives the summary the conversation list shows for it.
     */
    abstract class MessageProvider<T extends MessageContent> {

        public abstract View newView(Context context, ViewGroup group);

        public abstract void bindView(View view, int position, T content, UIMessage message);

        public abstract Spannable getContentSummary(T data);

        public abstract void onItemClick(View view, int position, T content, UIMessage message);
    }
}
