/* Stand-in for RongCloud IMKit 2.x SendImageManager (not served): sends picked pictures as image
 * messages. */
package io.rong.imkit.manager;

import android.net.Uri;

import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

public class SendImageManager {
    private static final SendImageManager INSTANCE = new SendImageManager();

    public static SendImageManager getInstance() {
        return INSTANCE;
    }

    /**
     * One image message per URI, in order. isFull sends the original picture. Self-destructing
     * pictures (isDestruct, with destructTime seconds) are not offered by this stand-in.
     */
    public void sendImages(Conversation.ConversationType type, String targetId, List<Uri> imageList,
                           boolean isFull, boolean isDestruct, long destructTime) {
        // This stub hands every picture straight to RongIM.sendMessage in one loop; IMKit's
        // manager queues the pictures and sends them one at a time through its image-sending call,
        // starting the next when the previous one ends.
        for (Uri uri : imageList) {
            RongIM.getInstance().sendMessage(Message.obtain(targetId, type, new ImageMessage(uri, isFull)), null, null, null);
        }
    }
}
