/* Stand-in for RongCloud IMKit 2.x PrivateConversationProvider (not served): the plain row of the
 * conversation list, also used for every type without a template of its own. */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.model.UIConversation;

/**
 * A row with the title, followed by the unread count when there is one, and the latest content's
 * summary below it.
 */
public class PrivateConversationProvider implements IContainerItemProvider<UIConversation> {

    @Override
    public View newView(Context context, ViewGroup group) {
        // Built in code with only a title and a summary; the real row also shows the avatar, the
        // time and an unread badge.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextSize(16);
        TextView content = new TextView(context);
        content.setTextColor(Color.GRAY);
        row.addView(title);
        row.addView(content);
        row.setTag(new TextView[]{title, content});
        return row;
    }

    @Override
    public void bindView(View view, int position, UIConversation data) {
        TextView[] texts = (TextView[]) view.getTag();
        int unread = data.getUnReadMessageCount();
        texts[0].setText(unread > 0 ? data.getUIConversationTitle() + " (" + unread + ")" : data.getUIConversationTitle());
        texts[1].setText(data.getConversationContent());
    }
}
