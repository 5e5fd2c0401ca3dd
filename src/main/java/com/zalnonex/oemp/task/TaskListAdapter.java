/*
 * Binds task rows for a RecyclerView and lets the user mark some tasks finished from the list.
 * Each TaskItemBean in the adapter's list gets a status badge or icon, a priority icon, a delay
 * icon, an avatar and text fields. Tapping a row opens TaskDetailActivity for that task id and
 * reports the row position to the registered listener. Rows of type "wait" that are in progress or
 * delayed get a handle icon. Tapping it calls showTaskDone, which sends a finish request through
 * DataModel and, on code 200, plays a strike-through, fade and GIF, then collapses the row and
 * removes its item.
 */
package com.zalnonex.oemp.task;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.task.detail.TaskDetailActivity;
import com.zalnonex.oemp.task.detail.TaskDetailGetBean;
import com.zalnonex.oemp.util.DisplayUtils;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.TaskHolder> {

    /**
     * Used to inflate rows, load images with Glide, show toasts and start the detail activity.
     */
    public Context context;
    /**
     * Must be set through setOnPositionListener before any row is tapped, because the row click
     * handler calls it directly.
     */
    private TaskWaitListAdapter.OnPositionListener listener;
    /**
     * Backing data. setData with hasMore false stores the caller's list object itself, so the
     * removals in onAnimationEnd act on that same list.
     */
    List<TaskItemBean> list = new ArrayList<>();
    /**
     * Shows the default head icon as both placeholder and error image for every avatar load.
     */
    RequestOptions options;

    public TaskListAdapter(Context context){
        this.context = context;
        options = new RequestOptions().placeholder(R.mipmap
                .icon_head).error(R.mipmap.icon_head);
    }

    /**
     * Appends when hasMore is true and replaces the list otherwise; it does not notify the
     * adapter, so the caller must. Example: with 10 items held, setData(five, true) leaves 15 and
     * setData(five, false) leaves 5.
     */
    public void setData(List<TaskItemBean> list,boolean hasMore){
        if (hasMore) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
    }

    /**
     * Returns the live list, so changes the caller makes to it change what the adapter draws.
     */
    public List<TaskItemBean> getData(){
        return list;
    }

    @NonNull
    @Override
    public TaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_xrv_task,parent,false);
        return new TaskHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TaskHolder holder, final int position) {
        // showTaskDone leaves alpha, scaleY and a visible line on a row's views, so the holder is
        // kept out of the recycle pool and is never rebound to another task with that state.
        holder.setIsRecyclable(false);
        final TaskItemBean itemBean = list.get(position);
        //置空
        holder.ivHandle.setVisibility(View.GONE);
        holder.llState.setVisibility(View.GONE);
        holder.ivDelay.setVisibility(View.GONE);
        holder.ivRead.setVisibility(View.GONE);
        //处理主界面状态信息
        if (!TextUtils.isEmpty(itemBean.getStrUp())){
            // "wait" tasks show read or handle icons instead of the coloured badge, while all
            // other types get the badge for the same statuses.
            if (itemBean.getTaskType() != null && itemBean.getTaskType().equals("wait")) {
                // Statuses not matched here fall through to the shared switch below, which covers
                // the terminal statuses for every task type.
                switch (itemBean.getStrUp()) {
                    case "未表态":
                        holder.ivRead.setVisibility(View.VISIBLE);
                        holder.ivHandle.setVisibility(View.GONE);
                        break;

                    case "进行中":
                    case "已延期":
                        holder.ivRead.setVisibility(View.GONE);
                        holder.ivHandle.setVisibility(View.VISIBLE);
                        //响应完成
                        holder.ivHandle.setImageResource(R.mipmap.task_icon_option_select);
                        holder.ivHandle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Builds a finish request for this task; every other field is sent
                                // as an empty string or an empty detail list.
                                final TaskUpdateInfo info = new TaskUpdateInfo();
                                info.setTaskId(itemBean.getId());
                                info.setState("finish");
                                info.setProlong("");
                                info.setEndTime("");
                                info.setProlongTime("");
                                info.setReason("");
                                info.setTypeDetail(new ArrayList<TaskDetailGetBean.DataBean
                                        .TypeDetailBean>());

                                // position is the one captured at bind time. The task at that
                                // index on tap is the one removed when the animation ends.
                                showTaskDone(info,holder.tvTitle,holder.ivLine,holder.ivHandle,
                                        holder.root,position);

                            }
                        });
                        break;
                }
            } else {
                // Each case sets text, text colour, dot and background together, so a maintainer
                // adding a status must set all four.
                switch (itemBean.getStrUp()) {
                    case "未表态":
                        holder.llState.setVisibility(View.VISIBLE);
                        holder.tvState.setText("未表态");
                        holder.tvState.setTextColor(Color.parseColor("#999999"));
                        holder.ivState.setImageResource(R.drawable.shape_point_gray);
                        holder.llState.setBackgroundResource(R.drawable
                                .shape_meeting_item_gray);
                        break;

                    case "进行中":
                        holder.llState.setVisibility(View.VISIBLE);
                        holder.tvState.setText("进行中");
                        holder.tvState.setTextColor(Color.parseColor("#4C88FF"));
                        holder.ivState.setImageResource(R.drawable.shape_point_blue);
                        holder.llState.setBackgroundResource(R.drawable
                                .shape_meeting_item_blue);
                        break;

                    case "已延期":
                        holder.llState.setVisibility(View.VISIBLE);
                        holder.tvState.setText("已延期");
                        holder.tvState.setTextColor(Color.parseColor("#FE8D0D"));
                        holder.ivState.setImageResource(R.drawable.shape_point_orange);
                        holder.llState.setBackgroundResource(R.drawable
                                .shape_meeting_item_orange);
                        break;
                }
            }

            // Runs for both task types, so a "wait" task in a terminal status still gets the
            // badge.
            switch (itemBean.getStrUp()) {
                case "已完成":
                    holder.llState.setVisibility(View.VISIBLE);
                    holder.tvState.setText("已完成");
                    holder.tvState.setTextColor(Color.parseColor("#24B266"));
                    holder.ivState.setImageResource(R.drawable.shape_point_green);
                    holder.llState.setBackgroundResource(R.drawable
                            .shape_meeting_item_green);
                    break;

                case "已终止":
                    holder.llState.setVisibility(View.VISIBLE);
                    holder.tvState.setText("已终止");
                    holder.tvState.setTextColor(Color.parseColor("#FF5A66"));
                    holder.ivState.setImageResource(R.drawable.shape_point_red);
                    holder.llState.setBackgroundResource(R.drawable
                            .shape_meeting_item_red);
                    break;

                case "已拒绝":
                    holder.llState.setVisibility(View.VISIBLE);
                    holder.tvState.setText("已拒绝");
                    holder.tvState.setTextColor(Color.parseColor("#FF5A66"));
                    holder.ivState.setImageResource(R.drawable.shape_point_red);
                    holder.llState.setBackgroundResource(R.drawable
                            .shape_meeting_item_red);
                    break;

                case "已暂停":
                    holder.llState.setVisibility(View.VISIBLE);
                    holder.tvState.setText("已暂停");
                    holder.tvState.setTextColor(Color.parseColor("#FE8D0D"));
                    holder.ivState.setImageResource(R.drawable.shape_point_orange);
                    holder.llState.setBackgroundResource(R.drawable
                            .shape_meeting_item_orange);
                    break;

                case "超时完成":
                    holder.llState.setVisibility(View.VISIBLE);
                    holder.tvState.setText("超时完成");
                    holder.tvState.setTextColor(Color.parseColor("#24B266"));
                    holder.ivState.setImageResource(R.drawable.shape_point_green);
                    holder.llState.setBackgroundResource(R.drawable
                            .shape_meeting_item_green);
                    break;
            }
        }
        holder.tvHost.setText(itemBean.getUserType());
        holder.tvJob.setText(itemBean.getName()+"--" + itemBean.getTitle());
        // Each bind starts a fresh load into ivPhoto, with options supplying the head icon while
        // loading and on error.
        Glide.with(context).setDefaultRequestOptions(options).load(itemBean
                .getAvatarUrl()).into(holder.ivPhoto);
        holder.tvTitle.setText(itemBean.getTaskTitle());
        holder.tvTime.setText(itemBean.getEndTime());

        // A null level, or one not listed, leaves ivGrade showing the layout's own image.
        if (itemBean.getLeavl() != null) {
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
            }
        }

        // Only these three values show ivDelay; any other value keeps it hidden by the reset
        // above.
        if (itemBean.getStrDown() != null) {
            switch (itemBean.getStrDown()) {
                case "已拒绝延期":
                    holder.ivDelay.setVisibility(View.VISIBLE);
                    holder.ivDelay.setImageResource(R.mipmap.task_icon_list_status_refused);
                    break;

                case "已请求延期":
                    holder.ivDelay.setVisibility(View.VISIBLE);
                    holder.ivDelay.setImageResource(R.mipmap.task_icon_list_status_requested);
                    break;

                case "已同意延期":
                    holder.ivDelay.setVisibility(View.VISIBLE);
                    holder.ivDelay.setImageResource(R.mipmap.task_icon_list_status_agreed);
                    break;
            }
        }

        // Uses the position captured at bind time: it opens the detail screen for this item's id,
        // then passes that position to the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TaskDetailActivity.class);
                intent.putExtra("taskId",itemBean.getId());
                context.startActivity(intent);
                listener.setOnPositionListener(position);
            }
        });
    }

    /**
     * Reuses the listener interface declared in TaskWaitListAdapter.
     */
    public void setOnPositionListener(TaskWaitListAdapter.OnPositionListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Returns 0 when list is null, which setData(null, false) would cause.
        return list == null ? 0:list.size();
    }

    /**
     * Caches the row's views once at creation so binding does not look them up again.
     */
    public static class TaskHolder extends RecyclerView.ViewHolder{
        TextView tvTitle;
        ImageView ivGrade;
        ImageView ivState;
        TextView tvState;
        ViewGroup llState;
        TextView tvTime;
        TextView tvHost;
        TextView tvJob;
        ImageView ivPhoto;
        ImageView ivRead;
        ImageView ivHandle;
        ImageView ivDelay;
        ImageView ivLine;
        ViewGroup root;

        public TaskHolder(View view){
            super(view);
            tvTitle = view.findViewById(R.id.tv_title_task_list);
            ivGrade = view.findViewById(R.id.iv_grade_task_list);
            ivState = view.findViewById(R.id.iv_state_task_list);
            tvState = view.findViewById(R.id.tv_state_task_list);
            llState = view.findViewById(R.id.ll_state_task_list);
            tvTime = view.findViewById(R.id.tv_time_task_list);
            tvHost = view.findViewById(R.id.tv_type_task_list);
            tvJob = view.findViewById(R.id.tv_name_task_list);
            ivPhoto = view.findViewById(R.id.iv_photo_task_list);
            ivRead = view.findViewById(R.id.iv_is_read_task_list);
            ivHandle = view.findViewById(R.id.iv_is_handle_task_list);
            ivDelay = view.findViewById(R.id.iv_delay_task_list);
            ivLine = view.findViewById(R.id.iv_line_task_list);
            root = view.findViewById(R.id.root_task_list);
        }
    }

    /**
     * Sends the finish request for the tapped task, then animates its row on success. The item is
     * read here before the request, so the removal later targets that object and not whatever sits
     * at the index by then.
     */
    public void showTaskDone(TaskUpdateInfo info, final View title, final View line, final
            ImageView handle, final ViewGroup root, final int position) {
        final TaskItemBean item = list.get(position);
        DataModel.request(TaskDoneModel.class).params(info).execute(new DataCallback() {

            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = GsonUtils.GsonToBean(s, BaseBean.class);

                // Only code 200 plays the animation; any other code returns silently and leaves
                // the row unchanged.
                if (200 == baseBean.getCode()) {
                    Toast.makeText(context, "任务完成", Toast.LENGTH_SHORT).show();
                    //完成动画 横线
                    int width = title.getWidth();
                    line.setVisibility(View.VISIBLE);
                    PropertyValuesHolder value1 = PropertyValuesHolder.ofFloat
                            ("translationX", 0, DisplayUtils.dip2px(context, 27) + width / 2);
                    PropertyValuesHolder value2 = PropertyValuesHolder.ofFloat
                            ("scaleX", 0, width);
                    ValueAnimator valueAnimator1 = ObjectAnimator.ofPropertyValuesHolder(line,
                            value1, value2);
                    valueAnimator1.setDuration(700);
                    valueAnimator1.start();

                    //逐渐变透明动画
                    ObjectAnimator alpha1 = ObjectAnimator.ofFloat(title, "alpha", 1f, 0.3f);
                    ObjectAnimator alpha2 = ObjectAnimator.ofFloat(line, "alpha", 1f, 0.3f);

                    alpha1.setDuration(300);
                    alpha2.setDuration(300);
                    alpha1.start();
                    alpha2.start();

                    // Loads the done GIF as a GifDrawable, plays it once and puts it in the handle
                    // icon in place of the static image.
                    Glide.with(context)
                            .asGif().load(R.drawable.task_done)
                            .into(new SimpleTarget<GifDrawable>() {
                                @Override
                                public void onResourceReady(@NonNull GifDrawable gifDrawable,
                                                            @Nullable Transition
                                                                    <? super GifDrawable> transition) {
                                    gifDrawable.setLoopCount(1);
                                    gifDrawable.start();
                                    handle.setImageDrawable(gifDrawable);

                                }
                            });
                    //删除item动画
                    ObjectAnimator valueAnimator2 = ObjectAnimator.ofFloat(root,
                            "scaleY", 1f, 0f);
                    valueAnimator2.setDuration(500);
                    valueAnimator2.setStartDelay(1500);
                    valueAnimator2.start();
                    // The listener is added after start(), but the start delay means the animation
                    // cannot end before this, so onAnimationEnd still fires.
                    valueAnimator2.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Removes the task tapped, if still listed, and redraws everything.
                            // The collapsed row is not recyclable, so it is rebuilt with fresh views.
                            if (list.remove(item)) {
                                notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(int resultCode, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Exception error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
