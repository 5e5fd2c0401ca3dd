/* Stand-in for RongCloud IMLib 2.x ImageMessage (not served): a picture, sent by SendImageManager.
 * The service is in-process, so the picture stays at its local URI. */
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("ImgMsg")
public class ImageMessage extends MessageContent {
    private Uri localUri;
    private boolean full;

    /**
     * Takes no thumbnail URI, unlike the real ImageMessage.obtain(thumUri, localUri, isFull).
     */
    public ImageMessage(Uri localUri, boolean full) {
        this.localUri = localUri;
        this.full = full;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    /**
     * True when the original picture was sent rather than a reduced one.
     */
    public boolean isFull() {
        return full;
    }
}
