/*
 * Handles the multi-select forward action in a conversation screen. It supplies the button's
 * drawable and, on click, walks the checked messages in order, collecting forwardable ones into a
 * new list. Public-service rich-content messages are flattened into plain RichContentMessage
 * copies tied to the original conversation, and every other allowed message is added as is. The
 * walk stops at the first message allowForward rejects, and in that case an alert with only a
 * cancel button is shown.
 */
package com.zalnonex.oemp.im.provider;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.zalnonex.oemp.R;

import io.rong.imkit.actions.IClickActions;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.location.message.RealTimeLocationStartMessage;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.PublicServiceMultiRichContentMessage;
import io.rong.message.PublicServiceRichContentMessage;
import io.rong.message.RichContentItem;
import io.rong.message.RichContentMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.List;

public class ForwardClickActions implements IClickActions {
    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.seal_selector_multi_forward);
    }

    @Override
    public void onClick(Fragment fragment) {
        // The cast assumes this action is only attached to a ConversationFragment; any other
        // Fragment throws ClassCastException.
        List<Message> checkedMessages = ((ConversationFragment) fragment).getCheckedMessages();
        boolean isPass = true;
        List<Message> messages = new ArrayList<>();
        // Example: checked [text, voice, text] adds the first text, then the voice message fails
        // allowForward, isPass becomes false and the loop breaks, so the third text is never
        // examined and the dialog is shown.
        for (Message msg : checkedMessages) {
            if (allowForward(msg)) {
                if (msg.getContent() instanceof PublicServiceRichContentMessage) {
                    if (((PublicServiceRichContentMessage) msg.getContent()).getMessage() != null) {
                        RichContentItem item = ((PublicServiceRichContentMessage) msg.getContent()).getMessage();
                        if (item != null)
                            messages.add(getRichContentMessage(item, msg));
                    }
                } else if (msg.getContent() instanceof PublicServiceMultiRichContentMessage) {
                    PublicServiceMultiRichContentMessage richMsg = (PublicServiceMultiRichContentMessage) msg.getContent();
                    if (richMsg != null) {
                        // Each non-null item becomes its own entry, so a multi-rich message with
                        // three items adds three messages, while a null item list adds none.
                        ArrayList<RichContentItem> richContentItems = richMsg.getMessages();
                        if (richContentItems != null) {
                            for (RichContentItem item : richContentItems) {
                                if (item != null)
                                    messages.add(getRichContentMessage(item, msg));
                            }
                        }
                    }
                    isPass = true;
                } else {
                    messages.add(msg);
                    isPass = true;
                }
            } else {
                isPass = false;
                break;
            }
        }
        // Only messages that cannot be forwarded trigger feedback here
        if (!isPass) {
            new AlertDialog.Builder(fragment.getActivity()).setTitle(R.string.seal_not_support_forward_pic)
                    .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * Builds a new RichContentMessage from the item's title, digest, image URL and link, then
     * wraps it in a Message carrying the source message's target id and conversation type, so the
     * copy stays tied to the same conversation.
     */
    private Message getRichContentMessage(RichContentItem item, Message msg) {
        RichContentMessage richContentMessage = RichContentMessage.obtain(item.getTitle(), item.getDigest(),
                item.getImageUrl(), item.getUrl());
        return Message.obtain(msg.getTargetId(), msg.getConversationType(), richContentMessage);
    }
    /**
     * Rejects voice messages, real-time location starts, and messages whose send status is FAILED
     * or CANCELED. The status checks only run when content is non-null, so a null message, or one
     * with null content, counts as forwardable.
     */
    private boolean allowForward(Message msg) {
        if (msg != null) {
            MessageContent content = msg.getContent();
            if (content != null && (content instanceof VoiceMessage
                    || content instanceof RealTimeLocationStartMessage
                    || msg.getSentStatus() == Message.SentStatus.FAILED
                    || msg.getSentStatus() == Message.SentStatus.CANCELED)) {
                return false;
            }
        }
        return true;
    }
}
