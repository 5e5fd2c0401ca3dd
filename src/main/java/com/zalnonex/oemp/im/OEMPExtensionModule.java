/*
 * Overrides two hooks of the RongIM extension module.
 */
package com.zalnonex.oemp.im;

import com.zalnonex.oemp.im.plugin.FilePlugin;
import com.zalnonex.oemp.im.plugin.ImagePlugin;
import com.zalnonex.oemp.im.provider.ForwardClickActions;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.actions.IClickActions;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/**
 * Replaces the default extension module of the chat input bar: its plugins are the app's own
 * picture and document plugins, and forwarding is added to the actions on picked messages.
 */
public class OEMPExtensionModule extends DefaultExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // conversationType is ignored, so private and group chats get the same two plugins,
        // picture first, and none of the default ones.
        List<IPluginModule> pluginModules = new ArrayList<>();
        pluginModules.add(new ImagePlugin());
        pluginModules.add(new FilePlugin());
        return pluginModules;
    }

    @Override
    public List<IClickActions> getClickActions() {
        // Copies the default actions into a new list before adding, so the list that super returns
        // is left unchanged and forwarding comes last.
        List<IClickActions> actions = new ArrayList<>(super.getClickActions());
        actions.add(new ForwardClickActions());
        return actions;
    }
}
