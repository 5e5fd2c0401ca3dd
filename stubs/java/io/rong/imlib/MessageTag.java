/* Stand-in for RongCloud IMLib 2.x MessageTag (not served): names a message content type. */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Put on every MessageContent class. The value is the type name that RongIM.registerMessageType
 * registers and that typing statuses carry.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /**
     * The real tag also has a flag element.
     */
    String value();
}
