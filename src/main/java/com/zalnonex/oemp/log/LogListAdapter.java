/*
 * Backs the log RecyclerView with a list of LogListInnerBean and turns taps and long presses into
 * actions. Each row shows the title, the date, the optional type and log text, and a revoked label
 * when the state is "pre". A tap on a "pre" entry goes to the OnItemListener, and any other tap
 * opens LogDetailActivity with the id and state. A long press reaches the OnLongItemListener only
 * for "pre" entries. setData, deleteOne and revokeOne change the data; only revokeOne notifies the
 * view itself.
 */
package com.zalnonex.oemp.log;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.log.detail.LogDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class LogListAdapter extends RecyclerView.Adapter<LogListAdapter.TaskHolder> {
    private OnItemListener listener;

    /**
     * setData(list, false) replaces this reference with the caller's list, and getData returns it
     * directly, so caller and adapter share one list.
     */
    List<LogListInnerBean> list = new ArrayList<>();
    public Context context;
    RequestOptions options;
    private OnLongItemListener longItemListener;

    public LogListAdapter(Context context) {
        this.context = context;
        options = new RequestOptions().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
    }

    /**
     * When isMore is true the entries are appended to the current list for load-more; otherwise
     * the given list becomes the data. Neither path notifies the view.
     */
    public void setData(List<LogListInnerBean> list, boolean isMore) {
        if (isMore) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
    }

    public List<LogListInnerBean> getData() {
        return this.list;
    }

    /**
     * Removes only the first entry with a matching id, and an unknown id changes nothing. Every
     * entry must have a non-null log id, or equals throws. The caller must refresh the view.
     */
    public void deleteOne(String id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getLogId().equals(id)) {
                list.remove(i);
                break;
            }
        }
    }

    /**
     * Unlike deleteOne, this refreshes the view itself once a match is found.
     */
    public void revokeOne(String id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getLogId().equals(id)) {
                list.get(i).setState("pre");
                notifyDataSetChanged();
                break;
            }
        }
    }

    @NonNull
    @Override
    public TaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_xrv_log_list, parent, false);
        return new TaskHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskHolder holder, int position) {
        // These holders are never recycled, so each bind starts from a freshly inflated row. The
        // visibility changes below therefore cannot carry over to another entry.
        holder.setIsRecyclable(false);
        final LogListInnerBean innerBean = list.get(position);
        // A null state leaves the state text as it was inflated.
        if (innerBean.getState() != null) {
            switch (innerBean.getState()) {
                case "pre":
                    holder.tvState.setText("已撤销");
                    break;
                default:
                    holder.tvState.setText("");
            }
        }
        holder.tvTitle.setText(innerBean.getTitle());
        holder.tvDate.setText(innerBean.getDate());
        // Each sketch line is hidden when its text is null or empty.
        if (TextUtils.isEmpty(innerBean.getTypeName())) {
            holder.tvSketch1.setVisibility(View.GONE);
        } else {
            holder.tvSketch1.setText("任务类型：" + innerBean.getTypeName());
        }
        if (TextUtils.isEmpty(innerBean.getLog())) {
            holder.tvSketch2.setVisibility(View.GONE);
        } else {
            holder.tvSketch2.setText(innerBean.getLog());
        }


        // The listener captures this position's bean, so a click acts on the entry as it was at
        // bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "pre" goes to the activity's callback. A null or any other state opens the
                // detail screen, which receives the state as an extra even when it is null.
                if (innerBean.getState() != null) {
                    switch (innerBean.getState()) {
                        case "pre":
                            // setItemListener must have been called before a "pre" row can be
                            // tapped.
                            listener.setOnItemListener(innerBean.getLogId());

                            break;
                        default:
                            Intent intent = new Intent(context, LogDetailActivity.class);
                            intent.putExtra("logId", innerBean.getLogId());
                            intent.putExtra("state", innerBean.getState());
                            context.startActivity(intent);
                            break;
                    }
                } else {
                    Intent intent = new Intent(context, LogDetailActivity.class);
                    intent.putExtra("logId", innerBean.getLogId());
                    intent.putExtra("state", innerBean.getState());
                    context.startActivity(intent);
                }

            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false for other states leaves the long press unhandled. Writing
                // "pre".equals avoids a null check on the state.
                if ("pre".equals(innerBean.getState())) {
                    longItemListener.setOnLongItemListener(innerBean.getLogId());
                    return true;
                }
                return false;
            }
        });

    }


    public void setLongItemListener(OnLongItemListener longItemListener) {
        this.longItemListener = longItemListener;
    }

    public void setItemListener(OnItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Guards against a null list assigned through setData.
        return list == null ? 0 : list.size();
    }

    public static class TaskHolder extends RecyclerView.ViewHolder {
        /**
         * Each holder looks these views up by id only once.
         */
        TextView tvTitle, tvState, tvSketch1, tvDate, tvSketch2;

        public TaskHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title_log_list);
            tvState = (TextView) view.findViewById(R.id.tv_state_log_list);
            tvSketch1 = (TextView) view.findViewById(R.id.tv_sketch1_log_list);
            tvDate = (TextView) view.findViewById(R.id.tv_date_log_list);
            tvSketch2 = (TextView) view.findViewById(R.id.tv_sketch2_log_list);


        }
    }

    public interface OnItemListener {
        void setOnItemListener(String logId);
    }

    public interface OnLongItemListener {
        void setOnLongItemListener(String logId);
    }

}
