/*
 * Binds waiting-task rows: avatar through Glide, priority and delay icons picked from fixed label
 * strings, and either a read marker or a handle button depending on the up-state. Tapping a row
 * opens TaskDetailActivity and reports its index through OnPositionListener; tapping the handle
 * saves that row's views and bean, then asks FinishTaskListener for the task detail. showDone
 * later animates exactly those saved views (strike line, fades, check GIF, collapse) and removes
 * the saved bean when the collapse ends. Holders are marked non-recyclable at bind time, so the
 * saved views stay tied to their row.
 */
package com.zalnonex.oemp.task;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.task.detail.TaskDetailActivity;
import com.zalnonex.oemp.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskWaitListAdapter extends RecyclerView.Adapter<TaskWaitListAdapter.TaskHolder> {
    /**
     * setData may replace this with the caller's own list.
     */
    List<TaskItemBean> list = new ArrayList();
    public Context context;
    RequestOptions options;
    /**
     * Must be set before any handle is tapped, since the click calls it directly.
     */
    public FinishTaskListener finishTaskListener;
    /**
     * title, line, handle, root and currentItem hold the views and bean of the last row whose
     * handle was tapped; showDone needs a handle tap to have set them first.
     */
    View title, line;
    ImageView handle;
    ViewGroup root;
    TaskItemBean currentItem;
    private OnPositionListener listener;

    public TaskWaitListAdapter(Context context) {
        this.context = context;
        // Glide shows icon_head when an avatar fails to load.
        options = new RequestOptions().error(R.mipmap.icon_head);
    }

    /**
     * Null leaves the list unchanged; isMore appends, otherwise the given list itself becomes the
     * backing list, so removals made through the adapter also change the caller's list.
     */
    public void setData(List<TaskItemBean> data, boolean isMore) {
        if (data == null) {
            return;
        }
        if (isMore) {
            list.addAll(data);
        } else {
            list = data;
        }
    }

    /**
     * Returns the live backing list; TaskWaitFragment edits it directly and then calls
     * notifyDataSetChanged.
     */
    public List<TaskItemBean> getData() {
        return list;
    }

    @NonNull
    @Override
    public TaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_xrv_task, parent, false);
        return new TaskHolder(view);
    }

    public void setFinishTaskListener(FinishTaskListener finishTaskListener) {
        this.finishTaskListener = finishTaskListener;
    }

    @Override
    public void onBindViewHolder(@NonNull TaskHolder holder, int position) {
        //不复用该ViewHolder
        holder.setIsRecyclable(false);
        final TaskItemBean itemBean = list.get(position);
        // State and delay views are hidden on every bind, and the checks below show them again
        // only when they apply.
        holder.llState.setVisibility(View.GONE);
        holder.ivDelay.setVisibility(View.GONE);

        //判断是否显示显示已读未读图标
        if ("未表态".equals(itemBean.getStrUp())) {
            // Rows with up-state "未表态" show the unread marker and no handle, so they cannot be
            // finished from the list.
            holder.ivRead.setVisibility(View.VISIBLE);
            holder.ivHandle.setVisibility(View.GONE);
        } else {
            holder.ivRead.setVisibility(View.GONE);
            holder.ivHandle.setVisibility(View.VISIBLE);
            holder.ivHandle.setImageResource(R.mipmap.task_icon_option_select);
            // Saves this holder's views and bean before the detail request, so showDone can
            // animate this row after the detail comes back.
            holder.ivHandle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = itemBean.getId();
                    currentItem = itemBean;
                    title = holder.tvTitle;
                    line = holder.ivLine;
                    handle = holder.ivHandle;
                    root = holder.root;
                    finishTaskListener.getDetail(id);
                }
            });
        }
        holder.tvHost.setText(itemBean.getUserType());
        // Shows name and title joined by "--".
        holder.tvJob.setText(itemBean.getName() + "--" + itemBean.getTitle());
        Glide.with(context).setDefaultRequestOptions(options).load(itemBean.getAvatarUrl()).into(holder.ivPhoto);
        holder.tvTitle.setText(itemBean.getTaskTitle());
        holder.tvTime.setText(itemBean.getEndTime());
        //等级图片
        if (itemBean.getLeavl() != null) {
            // Only the three known levels set an icon; any other value leaves the layout's image
            // in place.
            switch (itemBean.getLeavl()) {
                case "正常":
                    holder.ivGrade.setImageResource(R.mipmap.task_icon_list_priority_three);
                    break;
                case "紧急":
                    holder.ivGrade.setImageResource(R.mipmap.task_icon_list_priority_two);
                    break;
                case "非常紧急":
                    holder.ivGrade.setImageResource(R.mipmap.task_icon_list_priority_one);
                    break;
                default:
                    break;
            }
        }
        // Only the three delay labels show ivDelay; any other value keeps it hidden from the reset
        // above.
        if (itemBean.getStrDown() != null) {
            //显示向下的状态：请求状态
            switch (itemBean.getStrDown()) {
                case "已同意延期":
                    holder.ivDelay.setVisibility(View.VISIBLE);
                    holder.ivDelay.setImageResource(R.mipmap.task_icon_list_status_agreed);
                    break;
                case "已拒绝延期":
                    holder.ivDelay.setVisibility(View.VISIBLE);
                    holder.ivDelay.setImageResource(R.mipmap.task_icon_list_status_refused);
                    break;
                case "已请求延期":
                    holder.ivDelay.setVisibility(View.VISIBLE);
                    holder.ivDelay.setImageResource(R.mipmap.task_icon_list_status_requested);
                    break;
                default:
                    break;
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TaskDetailActivity.class);
                intent.putExtra("taskId", itemBean.getId());
                context.startActivity(intent);
                // The position from this bind is reported; setOnPositionListener must have been
                // called before a row is tapped.
                listener.setOnPositionListener(position);
            }
        });
    }

    public void setOnPositionListener(OnPositionListener listener) {
        this.listener = listener;

    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Uses the views saved by the last handle tap. The line slides right by half the title width
     * plus 27 dp while scaling from 0, and the title and line fade to 0.3 alpha. The handle plays
     * a check GIF, then the row collapses and its bean is removed. titleWidth / 2 is integer
     * division: a 301-px title gives 150 before the 27-dp offset is added.
     */
    public void showDone() {
        final TaskItemBean doneItem = currentItem;
        int titleWidth = title.getWidth();
        line.setVisibility(View.VISIBLE);
        float disPrint = titleWidth / 2 + DisplayUtils.dip2px(context, 27);
        int lineWidth = DisplayUtils.px2dp(context, titleWidth);
        PropertyValuesHolder holderTran = PropertyValuesHolder.ofFloat("translationX", 0, disPrint);
        // The end scale is the title width passed through px2dp, so the line's scale factor, not
        // its layout width, sets its final length.
        PropertyValuesHolder holderScale = PropertyValuesHolder.ofFloat("scaleX", 0, lineWidth);
        ValueAnimator oAnimation = ObjectAnimator.ofPropertyValuesHolder(line, holderTran, holderScale);
        //设置动画时间
        oAnimation.setDuration(700);
        //开始动画
        oAnimation.start();
        //透明度变化
        ObjectAnimator oAnimation1 = ObjectAnimator.ofFloat(title, "alpha",
                1f, 0.3f);
        ObjectAnimator oAnimation2 = ObjectAnimator.ofFloat(line, "alpha",
                1f, 0.3f);
        // Fades run for 300 ms, well before the 700 ms line animation ends.
        oAnimation1.setDuration(300);
        oAnimation2.setDuration(300);
        oAnimation1.start();
        oAnimation2.start();
        //勾 gif
        Glide.with(context).asGif().load(R.drawable.task_done).into(handle);
        //收起
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(root, "scaleY", 1f, 0f);
        // The collapse starts 1.5 s after this call and lasts 0.5 s, so the row disappears about 2
        // s after showDone runs.
        objectAnimator.setDuration(500);
        objectAnimator.setStartDelay(1500);
        objectAnimator.start();
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // doneItem was copied when showDone was called, and removal is by object, so a
                // later handle tap or a shift in row order does not change which bean is dropped.
                list.remove(doneItem);
                notifyDataSetChanged();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Looks up every row view by id once per holder.
     */
    public static class TaskHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvTime, tvState, tvHost, tvJob;
        ImageView ivPhoto, ivRead, ivHandle, ivGrade, ivState, ivDelay, ivLine;
        ViewGroup root, llState;

        public TaskHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title_task_list);
            ivGrade = itemView.findViewById(R.id.iv_grade_task_list);
            ivState = itemView.findViewById(R.id.iv_state_task_list);
            tvState = itemView.findViewById(R.id.tv_state_task_list);
            llState = itemView.findViewById(R.id.ll_state_task_list);
            tvTime = itemView.findViewById(R.id.tv_time_task_list);
            tvHost = itemView.findViewById(R.id.tv_type_task_list);
            tvJob = itemView.findViewById(R.id.tv_name_task_list);
            ivPhoto = itemView.findViewById(R.id.iv_photo_task_list);
            ivRead = itemView.findViewById(R.id.iv_is_read_task_list);
            ivHandle = itemView.findViewById(R.id.iv_is_handle_task_list);
            ivDelay = itemView.findViewById(R.id.iv_delay_task_list);
            ivLine = itemView.findViewById(R.id.iv_line_task_list);
            root = itemView.findViewById(R.id.root_task_list);
        }
    }

    /**
     * TaskWaitFragment implements this to fetch the detail of a task whose handle was tapped.
     */
    public interface FinishTaskListener {
        void getDetail(String taskId);
    }
    /**
     * TaskWaitFragment implements this to save the index of the row that opened the detail screen.
     */
    public interface OnPositionListener{
        void setOnPositionListener(int position);
    }
}
