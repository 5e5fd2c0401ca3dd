/* Stand-in for RongCloud IMLib 2.x RichContentMessage (not served): a link card with title, digest
 * and picture. */
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("ImgTextMsg")
public class RichContentMessage extends MessageContent {
    /**
     * No getter reads this back, unlike the real class, whose getTitle, getContent and getUrl do.
     */
    private RichContentItem item;

    public static RichContentMessage obtain(String title, String digest, String imageUrl, String url) {
        RichContentMessage message = new RichContentMessage();
        message.item = new RichContentItem(title, digest, imageUrl, url);
        return message;
    }
}
