/*
 * Renders SealContactNotificationMessage in a chat. newView makes a bare TextView centred by
 * gravity, and bindView fills it with the fixed label that getContentSummary also gives the
 * conversation list, so changing that string changes both places.
 */
package com.zalnonex.oemp.im.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnonex.oemp.im.message.SealContactNotificationMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Shows a contact notice as one centred line of text.
 */
@ProviderTag(messageContent = SealContactNotificationMessage.class)
public class ContactNotificationMessageProvider extends IContainerItemProvider.MessageProvider<SealContactNotificationMessage> {

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Casts v to TextView, so it only works on a view made by newView; content and message are
     * never read.
     */
    @Override
    public void bindView(View v, int position, SealContactNotificationMessage content, UIMessage message) {
        ((TextView) v).setText(getContentSummary(content));
    }

    @Override
    public Spannable getContentSummary(SealContactNotificationMessage data) {
        return new SpannableString("[联系人通知]");
    }

    /**
     * A tap on the notice does nothing.
     */
    @Override
    public void onItemClick(View view, int position, SealContactNotificationMessage content, UIMessage message) {
    }
}
