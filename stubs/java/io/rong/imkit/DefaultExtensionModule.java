/* Stand-in for RongCloud IMKit 2.x DefaultExtensionModule (not served): the module RongIM.init
 * registers. It adds no plugins and no actions; an app replaces it with its own subclass. */
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.actions.IClickActions;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class DefaultExtensionModule implements IExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // This is always empty, whereas IMKit's module supplies at least the picture plugin.
        return new ArrayList<>();
    }

    @Override
    public List<IClickActions> getClickActions() {
        return new ArrayList<>();
    }
}
