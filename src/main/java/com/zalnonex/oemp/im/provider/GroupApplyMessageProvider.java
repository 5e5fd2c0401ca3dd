/*
 * Customizes how a private conversation appears in the conversation list when its latest content
 * is a GroupApplyMessage. If that message carries non-empty JSON that Gson parses into
 * GroupApplyMessageData, the row's title is replaced with the group-notification string. Malformed
 * JSON is printed and ignored, leaving the title as it was.
 */
package com.zalnonex.oemp.im.provider;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.im.message.GroupApplyMessage;
import com.zalnonex.oemp.im.message.GroupApplyMessageData;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.PrivateConversationProvider;
import io.rong.imlib.model.MessageContent;

@ConversationProviderTag(conversationType = "private", centerInHorizontal = true)
public class GroupApplyMessageProvider extends PrivateConversationProvider {
    @Override
    public void bindView(View v, int position, UIConversation data) {
        MessageContent content = data.getMessageContent();
        if (data.getMessageContent() instanceof GroupApplyMessage) {
            GroupApplyMessage groupApplyMessage = (GroupApplyMessage) content;
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(groupApplyMessage.getData())) {
                try {
                    GroupApplyMessageData groupApplyMessageData =
                            gson.fromJson(groupApplyMessage.getData(), GroupApplyMessageData.class);
                    if (groupApplyMessageData != null) {
                        data.setUIConversationTitle(v.getContext().getString(R.string.seal_conversation_notification_group));
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs for every conversation, after any title change, so the base provider binds the row
        // from the already updated UIConversation.
        super.bindView(v, position, data);
    }
}
