/* Stand-in for RongCloud Push 2.x PushType (not served): the channel a push came through. The
 * in-process IM stand-in has only its own channel. */
package io.rong.push;

public enum PushType {
    /**
     * The real enum also lists third-party vendor channels.
     */
    RONG
}
