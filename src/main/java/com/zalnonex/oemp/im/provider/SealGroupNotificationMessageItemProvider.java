/*
 * Renders SealGroupNotificationMessage. newView gives a bare TextView centred by gravity, bindView
 * sets the fixed label from getContentSummary, and a tap does nothing. The label matches the one
 * for group settings notices, so the text does not tell the two kinds apart.
 */
package com.zalnonex.oemp.im.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnonex.oemp.im.message.SealGroupNotificationMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Shows a group notice as one centred line of text.
 */
@ProviderTag(messageContent = SealGroupNotificationMessage.class)
public class SealGroupNotificationMessageItemProvider extends IContainerItemProvider.MessageProvider<SealGroupNotificationMessage> {

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Expects v to be the TextView from newView; the cast fails on any other view.
     */
    @Override
    public void bindView(View v, int position, SealGroupNotificationMessage content, UIMessage message) {
        ((TextView) v).setText(getContentSummary(content));
    }

    @Override
    public Spannable getContentSummary(SealGroupNotificationMessage data) {
        return new SpannableString("[群通知]");
    }

    @Override
    public void onItemClick(View view, int position, SealGroupNotificationMessage content, UIMessage message) {
    }
}
