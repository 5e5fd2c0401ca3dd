/*
 * Shows a FileMessage as a file bubble and downloads the file on tap. newView inflates the layout
 * and stores a ViewHolder in the view's tag, and bindView reads that holder back, picks the bubble
 * by message direction and fills in the name and size. onItemClick builds a public url from the
 * stored bucket and the message's key, adds an endpoint port when there is one, and hands the url
 * and a local path to Aria.
 */
package com.zalnonex.oemp.im.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import com.arialyy.aria.core.Aria;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.im.message.FileMessage;
import com.zalnonex.oemp.util.SPUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * Shows a document sent in a chat with its name and size. A tap downloads it from OSS to
 * /ssy/attachment/ on the external storage; the chat screen reports the result.
 */
@ProviderTag(messageContent = FileMessage.class)
public class FileMessageProvider extends IContainerItemProvider.MessageProvider<FileMessage> {

    @Override
    public void bindView(View v, int position, FileMessage content, UIMessage message) {
        // Relies on newView having set the tag; for a view without one, holder is null and the
        // next lines throw.
        ViewHolder holder = (ViewHolder) v.getTag();
        // RECEIVE, and any direction other than SEND, falls to the left-hand bubble.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.message.setBackgroundResource(R.drawable.rc_ic_bubble_right_file);
        } else {
            holder.message.setBackgroundResource(R.drawable.rc_ic_bubble_left_file);
        }
        holder.tvName.setText(content.getFileName());
        holder.tvSize.setText(content.getFileSize());
    }

    @Override
    public Spannable getContentSummary(FileMessage data) {
        return new SpannableString("[文件] " + data.getFileName());
    }

    @Override
    public void onItemClick(View view, int i, FileMessage content, UIMessage message) {
        // presignPublicObjectURL builds a plain public link with no signature, so the download
        // works only for an object that is publicly readable.
        String url = BaseApplication.getInstance().oss.presignPublicObjectURL(
                SPUtils.getInstance("oss").getString("bucket"), content.getUrlString());
        // The SDK leaves the endpoint's port out of the link; an endpoint that has one gets it back.
        Uri endpoint = Uri.parse(SPUtils.getInstance("oss").getString("region") + ".aliyuncs.com");
        if (endpoint.getPort() != -1) {
            Uri link = Uri.parse(url);
            // buildUpon keeps the path and query and replaces only the authority, so a host h
            // becomes h:8080 for an endpoint port of 8080.
            url = link.buildUpon().encodedAuthority(link.getEncodedAuthority() + ":" + endpoint.getPort()).build().toString();
        }
        // getName keeps only the last part of the file name, so a name such as a/b.pdf is saved as
        // b.pdf directly in the attachment folder.
        String filePath = Environment.getExternalStorageDirectory() + "/ssy/attachment/" + new File(content.getFileName()).getName();
        Toast.makeText(view.getContext(), "开始下载 " + content.getFileName(), Toast.LENGTH_SHORT).show();
        // start returns at once and the download runs inside Aria; this method neither waits for
        // it nor reports how it ends.
        Aria.download(view.getContext()).load(url).setFilePath(filePath).start();
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_im_file_message, viewGroup, false);
        ViewHolder holder = new ViewHolder();
        holder.message = (ViewGroup) view.findViewById(R.id.layout_im_item_file_view);
        holder.tvName = (TextView) view.findViewById(R.id.tv_im_item_file_name);
        holder.tvSize = (TextView) view.findViewById(R.id.tv_im_item_file_size);
        view.setTag(holder);
        return view;
    }

    class ViewHolder {
        private ViewGroup message;
        private TextView tvName;
        private TextView tvSize;
    }
}
