/* Stand-in for RongCloud IMKit 2.x IExtensionModule (not served): supplies the input-bar plugins and
 * the picked-message actions of the conversation screen. */
package io.rong.imkit;

import java.util.List;

import io.rong.imkit.actions.IClickActions;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/**
 * IMKit's interface also declares onInit and getEmoticonTabs.
 */
public interface IExtensionModule {
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);

    List<IClickActions> getClickActions();
}
