/*
 * Renders FormEntryMessage items in the chat list and opens their form page when tapped. newView
 * inflates the entry layout and keeps its child views in a ViewHolder stored as the tag, which
 * bindView later reads to set the bubble direction, the Glide-loaded icon, the title and the
 * content text. getContentSummary gives the preview line, and onItemClick starts WebViewActivity
 * with the message's web path plus its params as JSON. The binding matches the detail provider
 * except for the layout and the body text, which comes from getContent.
 */
package com.zalnonex.oemp.im.provider;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.im.message.FormEntryMessage;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.webview.WebViewActivity;
import com.orhanobut.logger.Logger;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * ProviderTag routes FormEntryMessage content to this provider.
 */
@ProviderTag(messageContent = FormEntryMessage.class)
public class FormEntryMessageProvider extends IContainerItemProvider.MessageProvider<FormEntryMessage> {

    private Context context;
    /**
     * One placeholder image covers both the loading state and failed icon loads.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.app_pic_image_placeholder_b)
            .error(R.mipmap.app_pic_image_placeholder_b);

    @Override
    public void bindView(View v, int position, FormEntryMessage content, UIMessage message) {
        // Every bind writes the full message as JSON to the log.
        Logger.json(GsonUtils.GsonToString(content));
        // Relies on the holder attached in newView; a view without it fails the cast.
        FormEntryMessageProvider.ViewHolder holder = (FormEntryMessageProvider.ViewHolder) v.getTag();
        // The bubble side follows the message direction: right for sent, left for received.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.message.setBackgroundResource(R.drawable.rc_ic_bubble_right_file);
        } else {
            holder.message.setBackgroundResource(R.drawable.rc_ic_bubble_left_file);
        }
        Glide.with(v.getContext()).setDefaultRequestOptions(options).load(content.getIconpath()).into(holder.ivLabel);
        holder.tvTitle.setText(content.getTitle());
        // The body shows getContent; the detail provider shows a view model instead.
        holder.tvContent.setText(content.getContent());
    }

    @Override
    public Spannable getContentSummary(FormEntryMessage data) {
        // TextUtils.isEmpty treats null like an empty string, so either case shows "[表单消息]".
        return new SpannableString(TextUtils.isEmpty(data.getTip()) ? "[表单消息]" : data.getTip());
    }

    @Override
    public void onItemClick(View view, int i, FormEntryMessage ptMessage, UIMessage message) {
        Intent i1 = new Intent(view.getContext(), WebViewActivity.class);
        i1.putExtra("url", ptMessage.getWebpath());
        // Serializing the params to JSON lets them travel as a single String extra.
        i1.putExtra("params", GsonUtils.GsonToString(ptMessage.getParams()));
        view.getContext().startActivity(i1);
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_im_form_entry, viewGroup, false);
        FormEntryMessageProvider.ViewHolder holder = new FormEntryMessageProvider.ViewHolder();
        holder.message = (ViewGroup) view.findViewById(R.id.layout_im_item_form_entry_view);
        holder.ivLabel = (ImageView) view.findViewById(R.id.iv_im_item_form_entry_label);
        holder.tvTitle = (TextView) view.findViewById(R.id.tv_im_item_form_entry_title);
        holder.tvContent = (TextView) view.findViewById(R.id.tv_im_item_form_entry_content);
        holder.tvClick = (TextView) view.findViewById(R.id.tv_im_item_form_entry_click);
        view.setTag(holder);
        return view;
    }

    /**
     * Caches the views looked up in newView so that rebinding a recycled item does not search the
     * layout again.
     */
    class ViewHolder {
        private ViewGroup message;
        private ImageView ivLabel;
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvClick;
    }
}
