/* Stand-in for RongCloud IMLib 2.x PublicServiceRichContentMessage (not served): a public-service
 * article. No public service exists in the in-process IM stand-in, so none arrives. */
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("PSImgTxtMsg")
public class PublicServiceRichContentMessage extends MessageContent {
    private RichContentItem message;

    public PublicServiceRichContentMessage(RichContentItem message) {
        this.message = message;
    }

    public RichContentItem getMessage() {
        return message;
    }
}
