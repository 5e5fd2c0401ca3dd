/*
 * Shows a project's followers in a RecyclerView. The rows come from the all list, which is rebuilt
 * as leader followed by list each time getItemCount runs. When the activity's openHandle flag is
 * set, the more icon lets the user expand one row at a time to show transfer and remove actions;
 * lastIndex tracks the last row touched. Each action asks for confirmation in a ConfirmDialog.
 * Then it builds two CommonInfo objects, one for the follower and one for the project head. It
 * passes both to a listener set by the owner, which performs the request.
 */
package com.zalnonex.oemp.project.member;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.view.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class ProjectMemberFollowAdapter extends RecyclerView.Adapter<ProjectMemberFollowAdapter.MemberHolder> {

    /**
     * The followers themselves, as set by setData or extended by addFollows.
     */
    List<MemberBean> list = new ArrayList<>();
    /**
     * The rows actually shown: leader entries first, then list. Positions passed to the bind and
     * click code index into this list.
     */
    List<MemberBean> all = new ArrayList<>();
    public Context context;
    RequestOptions options;
    /**
     * Position of the last row that was expanded or tapped; -1 means none yet.
     */
    int lastIndex = -1;
    private OnRemoveListener removeListener;
    private OnTransmitListener transmitListener;
    private String projectId;
    /**
     * Entries placed ahead of the followers in all; in this class it only starts empty.
     */
    List<MemberBean> leader = new ArrayList<>();
    /**
     * The project's leader from the follower reply. It is no row of this tab; it names the second
     * info of a transfer or removal.
     */
    private MemberBean head;

    public ProjectMemberFollowAdapter(Context context) {
        this.context = context;
        // The head icon serves both as placeholder while loading and as the image on a failed
        // load.
        options = new RequestOptions().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
    }

    /**
     * A null list keeps the previous data; otherwise the given list is used as is, without
     * copying.
     */
    public void setData(List<MemberBean> list){
        if (list == null){
            return;
        }
        this.list = list;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * Keeps the first leader of the reply; a null or empty list keeps the previous one.
     */
    public void setHead(List<MemberBean> leader) {
        if (leader != null && !leader.isEmpty()) {
            head = leader.get(0);
        }
    }

    /**
     * Returns all, which holds leader plus list as of the last rebuild.
     */
    public List<MemberBean> getData() {
        return all;
    }

    /**
     * Appends to list, then rebuilds all so getData sees the new rows right away.
     */
    public void addFollows(List<MemberBean> followBeans){
        list.addAll(followBeans);
        all.clear();
        all.addAll(leader);
        all.addAll(list);
    }

    @NonNull
    @Override
    public MemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_project_member_list, parent, false);
        return new MemberHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MemberHolder holder, final int position) {
        // Rows are not recycled, so each bound holder keeps the listeners and visibility set here.
        holder.setIsRecyclable(false);
        final MemberBean finalMemberBean = all.get(position);
        holder.tvName.setText(finalMemberBean.getName());
        // For example, department "Sales" and title "Lead" show as "Sales--Lead".
        holder.tvJob.setText(finalMemberBean.getDepartment() + "--" + finalMemberBean.getTitle());
        String imgUrl = finalMemberBean.getAvatarUrl();
        // With no avatar, a text badge stands in. For example, a name longer than two characters
        // such as "ABCD" shows characters 1 and 2, which is "BC"; shorter names show in full.
        if (TextUtils.isEmpty(imgUrl)) {
            holder.tvPhoto.setVisibility(View.VISIBLE);
            holder.ivPhoto.setVisibility(View.GONE);
            String photo = finalMemberBean.getName();
            if (!TextUtils.isEmpty(photo) && photo.length() > 2) {
                holder.tvPhoto.setText(photo.substring(1, 3));
            } else {
                holder.tvPhoto.setText(photo);
            }
        } else {
            holder.tvPhoto.setVisibility(View.GONE);
            holder.ivPhoto.setVisibility(View.VISIBLE);
            Glide.with(context).setDefaultRequestOptions(options).load(imgUrl).into(holder.ivPhoto);
        }
        // The spread flag on the bean decides whether the action bar shows, so expansion survives
        // a rebind.
        if (finalMemberBean != null && finalMemberBean.isSpread() == true) {
            holder.linearLayout.setVisibility(View.VISIBLE);
        } else {
            holder.linearLayout.setVisibility(View.GONE);
        }
        // Only the three listed states restyle the badge; other values leave it as it was.
        if (!TextUtils.isEmpty(finalMemberBean.getAttendanceState())) {
            String state = finalMemberBean.getAttendanceState();
            switch (state) {
                case "请假":
                    holder.tvState.setText("请假");
                    holder.tvState.setTextColor(Color.parseColor("#FF8080"));
                    holder.tvState.setBackgroundResource(R.drawable.shape_common_round_vermeil1);
                    break;
                case "出差":
                    holder.tvState.setText("出差");
                    holder.tvState.setTextColor(Color.parseColor("#80B0FF"));
                    holder.tvState.setBackgroundResource(R.drawable.shape_common_round_blue1);

                    break;
                case "外出":
                    holder.tvState.setText("外出");
                    holder.tvState.setTextColor(Color.parseColor("#80B0FF"));
                    holder.tvState.setBackgroundResource(R.drawable.shape_common_round_blue1);
                    break;
            }
        }

        // Reads the activity's static flag. Without edit permission, the more icon is hidden, so
        // rows cannot be expanded.
        if (ProjectMemberActivity.openHandle == true) {
            holder.ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expands this row, then collapses the row touched before. For example, with
                    // lastIndex 2, tapping more on row 5 sets row 5 spread and row 2 not spread.
                    // It then redraws all rows and sets lastIndex to 5.
                    if (all.get(position).isSpread() == false) {
                        holder.linearLayout.setVisibility(View.VISIBLE);
                        all.get(position).setSpread(true);
                    }

                    if (lastIndex >= 0 && lastIndex < all.size() && lastIndex != position) {
                        all.get(lastIndex).setSpread(false);
                        notifyDataSetChanged();
                    }
                    lastIndex = position;
                }
            });
        } else {
            holder.ivMore.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a row collapses it if expanded and shows the more icon again.
                if ((all.get(position)).isSpread() == true) {
                    holder.linearLayout.setVisibility(View.GONE);
                    all.get(position).setSpread(false);
                    holder.ivMore.setVisibility(View.VISIBLE);
                }
                // The bounds check guards against lastIndex pointing past a list that has since
                // shrunk.
                if (lastIndex >= 0 && lastIndex < all.size() && lastIndex != position) {
                    all.get(lastIndex).setSpread(false);
                    notifyDataSetChanged();
                }
                lastIndex = position;

            }
        });

        // A transfer sends two infos. The first is this follower with type "attention"; the second
        // is the project's leader (head) with type "member". The listener performs the request.
        holder.tvTransmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setTitle("提示");
                dialog.setContent("项目移交后，您将被移出该项目，所有管理权限将被移交给项目接受人。确定移交吗？");
                dialog.setCustomText("取消", "确认")
                        .setNegativeClickListener(new ConfirmDialog.onNegativeClickListener() {
                            @Override
                            public void onNegativeClick() {
                                dialog.dismiss();
                            }
                        });
                dialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
                            @Override
                            public void onPositiveClick() {
                                CommonInfo commonInfo = new CommonInfo();
                                commonInfo.setProjectId(projectId);
                                commonInfo.setMemberId(finalMemberBean.getId());
                                commonInfo.setType("attention");
                                CommonInfo commonInfo1 = new CommonInfo();
                                // With no head set, the second info is sent with no fields filled
                                // in.
                                if (head != null) {
                                    commonInfo1.setProjectId(projectId);
                                    commonInfo1.setMemberId(head.getId());
                                    commonInfo1.setType("member");
                                }
                                // A transmit listener must be set before a transfer is confirmed,
                                // since it is called without a null check.
                                transmitListener.onTransmitListener(commonInfo, commonInfo1);
                                dialog.dismiss();
                            }
                        });
                dialog.show();

            }

        });


        // Removal asks for confirmation, then builds the same pair of infos as a transfer but
        // hands them to the remove listener.
        holder.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setTitle("提示");
                dialog.setContent("确定移出该成员吗？");
                dialog.setCustomText("取消", "确认")
                        .setNegativeClickListener(new ConfirmDialog.onNegativeClickListener() {
                            @Override
                            public void onNegativeClick() {
                                dialog.dismiss();
                            }
                        });
                dialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
                            @Override
                            public void onPositiveClick() {
                                final CommonInfo commonInfo = new CommonInfo();
                                commonInfo.setProjectId(projectId);
                                commonInfo.setMemberId(finalMemberBean.getId());
                                commonInfo.setType("attention");
                                CommonInfo commonInfo1 = new CommonInfo();
                                if (head != null) {
                                    commonInfo1.setProjectId(projectId);
                                    commonInfo1.setMemberId(head.getId());
                                    commonInfo1.setType("member");
                                }
                                // A remove listener must be set before a removal is confirmed,
                                // since it is called without a null check.
                                removeListener.onRemoveListener(commonInfo, commonInfo1);
                                dialog.dismiss();
                            }
                        });
                dialog.show();
            }

        });

    }

    public void setOnRemoveListener(OnRemoveListener listener) {
        removeListener = listener;

    }

    public void setOnTransmitListener(OnTransmitListener listener) {
        transmitListener = listener;

    }

    /**
     * Rebuilds all on every call, leader first and then list. Changes made by setData therefore
     * show on the next layout pass. For example, one leader and three followers give 4 rows, with
     * the followers at positions 1 to 3.
     */
    @Override
    public int getItemCount() {
        all.clear();
        if (leader != null && leader.size() != 0) {
            all.addAll(leader);
        }
        if (list != null && list.size() != 0) {
            all.addAll(list);
        }
        return all.size();
    }

    /**
     * Receives the follower's info first and the head's info second.
     */
    public interface OnRemoveListener {
        void onRemoveListener(CommonInfo commonInfo, CommonInfo commonInfo1);
    }

    /**
     * Same argument order as OnRemoveListener: the follower first, then the head.
     */
    public interface OnTransmitListener {
        void onTransmitListener(CommonInfo commonInfo, CommonInfo commonInfo1);
    }


    /**
     * Looks up every row view once, when the holder is created.
     */
    public static class MemberHolder extends RecyclerView.ViewHolder {

        TextView tvTitle, tvPhoto, tvName, tvJob, tvState, tvTransmit, tvRemove;
        ImageView ivPhoto, ivMore;
        LinearLayout linearLayout;

        public MemberHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title_project_member_list);
            tvPhoto = itemView.findViewById(R.id.tv_photo_project_member_list);
            tvName = itemView.findViewById(R.id.tv_name_project_member_list);
            tvState = itemView.findViewById(R.id.tv_state_project_member_list);
            tvJob = itemView.findViewById(R.id.tv_job_project_member_list);
            tvTransmit = itemView.findViewById(R.id.tv_transmit_project_member_list);
            tvRemove = itemView.findViewById(R.id.tv_remove_project_member_list);
            linearLayout = itemView.findViewById(R.id.ll_more_project_member_list);
            ivPhoto = itemView.findViewById(R.id.iv_photo_project_member_list);
            ivMore = itemView.findViewById(R.id.iv_more_project_member_list);
        }
    }
}
