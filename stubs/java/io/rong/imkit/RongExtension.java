/* Stand-in for RongCloud IMKit 2.x RongExtension (not served): the input bar of the conversation
 * screen: a text box, a send button and one button per plugin of the registered modules. */
package io.rong.imkit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;


import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Created by ConversationFragment, which hands on the activity and permission results the plugins
 * asked for. In a group, typing "@" offers the members from RongIM's group members provider.
 */
public class RongExtension extends LinearLayout {
    private final Fragment fragment;
    private final EditText input;
    private final LinearLayout plugins;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private IPluginModule resultPlugin;
    private IPluginModule permissionPlugin;

    public RongExtension(Context context, Fragment fragment) {
        super(context);
        this.fragment = fragment;
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> sendText());
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        plugins = new LinearLayout(context);
        addView(bar);
        addView(plugins);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && s.charAt(start) == '@') {
                    offerMembers(start + 1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Sets the conversation and rebuilds the plugin buttons for its type.
     */
    public void setConversation(Conversation.ConversationType type, String targetId) {
        this.conversationType = type;
        this.targetId = targetId;
        plugins.removeAllViews();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            for (IPluginModule plugin : module.getPluginModules(type)) {
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(getContext()), null, null);
                button.setText(plugin.obtainTitle(getContext()));
                button.setOnClickListener(v -> plugin.onClick(fragment, this));
                plugins.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    /**
     * The result comes back to the plugin's onActivityResult with the same request code.
     */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        // This stub does not check the request code, while IMKit throws IllegalArgumentException
        // for codes above 255. Here the code reaches the fragment unchanged, and only the last
        // plugin that asked gets the result.
        resultPlugin = plugin;
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The answer comes back to the plugin when it implements IPluginRequestPermissionResultCallback.
     * The request code must fit in 8 bits.
     */
    public void requestPermissionForPluginResult(String[] permissions, int requestCode, IPluginModule plugin) {
        permissionPlugin = plugin;
        // Codes above 255 are not rejected here and go to the fragment unchanged, whereas IMKit
        // throws IllegalArgumentException for them and folds the plugin's index into the code it
        // sends.
        fragment.requestPermissions(permissions, requestCode);
    }

    public void showRequestPermissionFailedAlter(String content) {
        new AlertDialog.Builder(getContext()).setMessage(content).setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * ConversationFragment hands on its activity results here, for the plugin that asked.
     */
    public void onPluginActivityResult(int requestCode, int resultCode, Intent data) {
        IPluginModule plugin = resultPlugin;
        resultPlugin = null;
        if (plugin != null) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * ConversationFragment hands on its permission results here, for the plugin that asked.
     */
    public void onPluginPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        IPluginModule plugin = permissionPlugin;
        permissionPlugin = null;
        if (plugin instanceof IPluginRequestPermissionResultCallback) {
            ((IPluginRequestPermissionResultCallback) plugin).onRequestPermissionResult(fragment, this,
                    requestCode, permissions, grantResults);
        }
    }

    private void sendText() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || targetId == null) {
            return;
        }
        input.setText("");
        RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)), null, null, null);
    }

    private void offerMembers(int position) {
        RongIM.IGroupMembersProvider provider = RongIM.getInstance().getGroupMembersProvider();
        if (conversationType != Conversation.ConversationType.GROUP || provider == null) {
            return;
        }
        provider.getGroupMembers(targetId, members -> post(() -> {
            String[] names = new String[members.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = members.get(i).getName();
            }
            new AlertDialog.Builder(getContext()).setItems(names, (dialog, which) -> {
                int at = Math.min(position, input.getText().length());
                // Only the name text goes into the box. Unlike IMKit, nothing marks the picked
                // member as mentioned on the message that is sent.
                input.getText().insert(at, names[which] + " ");
            }).show();
        }));
    }
}
