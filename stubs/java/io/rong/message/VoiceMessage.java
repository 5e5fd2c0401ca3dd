/* Stand-in for RongCloud IMLib 2.x VoiceMessage (not served): a voice message. Recording is a
 * device feature, so nothing here records or sends one. */
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Carries no audio URI or duration, unlike the real one.
 */
@MessageTag("VcMsg")
public class VoiceMessage extends MessageContent {
}
