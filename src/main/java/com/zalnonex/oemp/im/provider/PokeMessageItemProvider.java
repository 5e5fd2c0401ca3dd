/*
 * Renders PokeMessage as one centred line. newView makes a plain TextView, and bindView puts the
 * text from getContentSummary into it, so the chat row and the conversation summary always show
 * the same label.
 */
package com.zalnonex.oemp.im.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnonex.oemp.im.message.PokeMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Shows a poke as one centred line of text.
 */
@ProviderTag(messageContent = PokeMessage.class)
public class PokeMessageItemProvider extends IContainerItemProvider.MessageProvider<PokeMessage> {

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * The cast needs the TextView that newView made; the poke content has nothing to show, so only
     * the label is set.
     */
    @Override
    public void bindView(View v, int position, PokeMessage content, UIMessage message) {
        ((TextView) v).setText(getContentSummary(content));
    }

    @Override
    public Spannable getContentSummary(PokeMessage data) {
        return new SpannableString("[抖一抖]");
    }

    /**
     * Tapping a poke does nothing.
     */
    @Override
    public void onItemClick(View view, int position, PokeMessage content, UIMessage message) {
    }
}
