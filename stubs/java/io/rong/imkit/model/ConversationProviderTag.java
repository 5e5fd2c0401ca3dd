/* Stand-in for RongCloud IMKit 2.x ConversationProviderTag (not served): names the conversation type
 * (ConversationType.getName(), e.g. "private") a conversation-list template renders. */
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ConversationProviderTag {
    String conversationType();

    boolean centerInHorizontal() default false;
}
