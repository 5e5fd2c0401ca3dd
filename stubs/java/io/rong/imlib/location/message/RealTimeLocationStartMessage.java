/* Stand-in for RongCloud IMLib 2.x RealTimeLocationStartMessage (not served): the notice that a
 * real-time location share started. Location sharing is a device feature; nothing here sends it. */
package io.rong.imlib.location.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RealTimeLocationStart")
public class RealTimeLocationStartMessage extends MessageContent {
}
