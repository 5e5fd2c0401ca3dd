/* Stand-in for RongCloud IMLib 2.x PublicServiceMultiRichContentMessage (not served): several
 * public-service articles. No public service exists in the in-process IM stand-in, so none arrives. */
package io.rong.message;

import java.util.ArrayList;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("PSMultiImgTxtMsg")
public class PublicServiceMultiRichContentMessage extends MessageContent {
    private ArrayList<RichContentItem> messages;

    public PublicServiceMultiRichContentMessage(ArrayList<RichContentItem> messages) {
        this.messages = messages;
    }

    public ArrayList<RichContentItem> getMessages() {
        return messages;
    }
}
