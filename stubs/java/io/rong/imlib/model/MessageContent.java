/* Stand-in for RongCloud IMLib 2.x MessageContent (not served): base of every message content. */
package io.rong.imlib.model;

/**
 * Base class of message contents. Each subclass carries a MessageTag and must be registered with
 * RongIM.registerMessageType before it can be sent. The service is in-process, so a content object
 * is shared by the sender's and the receiver's copy of a message and needs no encoding.
 */
public abstract class MessageContent {
}
