/* Stand-in for RongCloud IMKit 2.x ProviderTag (not served): names the content type a message
 * template renders. */
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import io.rong.imlib.model.MessageContent;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    /**
     * This stub has only messageContent; IMKit's annotation also carries display options such as
     * showPortrait and centerInHorizontal.
     */
    Class<? extends MessageContent> messageContent();
}
