/* Stand-in for RongCloud IMKit 2.x RealTimeLocationMessageProvider (not served): renders the notice
 * of a real-time location share as one line of text. */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.location.message.RealTimeLocationStartMessage;

@ProviderTag(messageContent = RealTimeLocationStartMessage.class)
public class RealTimeLocationMessageProvider extends IContainerItemProvider.MessageProvider<RealTimeLocationStartMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        return new TextView(context);
    }

    @Override
    public void bindView(View view, int position, RealTimeLocationStartMessage content, UIMessage message) {
        ((TextView) view).setText(getContentSummary(content));
    }

    @Override
    public Spannable getContentSummary(RealTimeLocationStartMessage data) {
        return new SpannableString("[位置共享]");
    }

    /**
     * Sharing a live location needs the device's location and another client; nothing opens here.
     */
    @Override
    public void onItemClick(View view, int position, RealTimeLocationStartMessage content, UIMessage message) {
    }
}
