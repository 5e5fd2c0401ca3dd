/*
 * Shows a project's leader and members as one RecyclerView list, with leader rows first and member
 * rows after them. The fragment supplies the two source lists through setLeader and setData.
 * getItemCount merges them into all, and the bind code, the click handlers and getData all index
 * into that merged list by adapter position. Each row can open a panel with transmit and remove
 * actions: the spread flag on each MemberBean records which row is open, and lastIndex makes
 * opening one row close the row touched before it. Confirming either action builds request objects
 * for the chosen member and the first leader, then hands them to the listener set by the owner.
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

public class ProjectMemberStaffAdapter extends RecyclerView.Adapter<ProjectMemberStaffAdapter.MemberHolder> {
    /**
     * Used to inflate rows, to start Glide loads and to build the confirm dialogs.
     */
    public Context context;
    /**
     * Member rows shown after the leader rows; setData replaces this list and addStaffs appends to
     * it.
     */
    List<MemberBean> list = new ArrayList<>();
    List<MemberBean> leader = new ArrayList<>();
    /**
     * Leader rows followed by member rows, rebuilt in getItemCount and addStaffs; bind positions
     * and click positions both index into this list.
     */
    List<MemberBean> all = new ArrayList<>();
    private OnRemoveListener removeListener;
    private OnTransmitListener transmitListener;
    private String projectId;
    /**
     * The placeholder and the error image are both the default head icon, so a slow or failed
     * avatar load still shows it.
     */
    RequestOptions options;
    /**
     * Position of the row last clicked through its more icon or its body; -1 means none yet, so
     * the first click closes nothing.
     */
    private int lastIndex = -1;

    public ProjectMemberStaffAdapter(Context context) {
        this.context = context;
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    /**
     * A null argument keeps the current list; any other list is stored by reference, so later
     * addStaffs calls add into the caller's list.
     */
    public void setData(List<MemberBean> list) {
        if (list == null) {
            return;
        }
        this.list = list;
    }

    public void setLeader(List<MemberBean> list) {
        if (list == null) {
            return;
        }
        this.leader = list;
    }

    public void setProjectId(String id) {
        this.projectId = id;
    }

    /**
     * Returns the merged list as it stood after the last getItemCount or addStaffs, not a copy.
     */
    public List<MemberBean> getData() {
        return all;
    }

    /**
     * Rebuilds all right away so getData shows the new staff before the next layout pass; staff
     * must not be null, since addAll would throw.
     */
    public void addStaffs(List<MemberBean> staff) {
        list.addAll(staff);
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
    public void onBindViewHolder(@NonNull MemberHolder holder, int position) {
        // Keeps this holder out of the recycle pool, so the listeners below, which capture this
        // position, and the visibility changes they make stay with this holder instead of moving
        // to another row.
        holder.setIsRecyclable(false);
        MemberBean memberBean = null;
        // Positions below leader.size() form the leader section, but only position 0 is filled: it
        // shows the section title and the first leader, and the more icon is hidden on that row.
        if (position < leader.size()) {
            if (position == 0) {
                holder.tvTitle.setText("负责人");
                holder.tvTitle.setVisibility(View.VISIBLE);
                memberBean = leader.get(0);
                holder.tvName.setText(memberBean.getName());
                holder.ivMore.setVisibility(View.GONE);
                // Shown as department--title; a null part prints as "null" through string
                // concatenation.
                holder.tvJob.setText(memberBean.getDepartment() + "--" + memberBean.getTitle());
                String avatarurl = memberBean.getAvatarUrl();
                if (TextUtils.isEmpty(avatarurl)) {
                    holder.tvPhoto.setVisibility(View.VISIBLE);
                    holder.ivPhoto.setVisibility(View.GONE);
                    // Without an avatar, show up to two characters of the name after the first one
                    String name = memberBean.getName();
                    // For a three-character name "ABC", substring(1, 3) gives "BC"; a name of two
                    // or fewer characters is shown whole, and a null name goes straight to
                    // setText.
                    if (!TextUtils.isEmpty(name) && name.length() > 2) {
                        holder.tvPhoto.setText(name.substring(1, 3));
                    } else {
                        holder.tvPhoto.setText(name);
                    }
                } else {
                    holder.tvPhoto.setVisibility(View.GONE);
                    holder.ivPhoto.setVisibility(View.VISIBLE);
                    // Glide loads the avatar into ivPhoto asynchronously, showing the head icon
                    // while it loads or if it fails.
                    Glide.with(context)
                            .setDefaultRequestOptions(options).load(avatarurl)
                            .into(holder.ivPhoto);
                }
                // Only the three listed states restyle tvState; any other value, or an empty one,
                // leaves tvState as the layout defines it.
                if (!TextUtils.isEmpty(memberBean.getAttendanceState())) {
                    switch (memberBean.getAttendanceState()) {
                        case "外出":
                            holder.tvState.setText("外出");
                            holder.tvState.setTextColor(Color.parseColor("#80B0FF"));
                            holder.tvState.setBackgroundResource(R.drawable.shape_common_round_blue1);
                            break;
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
                    }
                }
            }
        } else {
            // Member section: positions from leader.size() up to all.size() - 1 map straight into
            // all, because all holds the leaders first.
            if (position < all.size()) {
                // The first member row also carries the section header with the member count; with
                // 1 leader and 4 members, position 1 shows the header with 4.
                if (position == leader.size()) {
                    holder.tvTitle.setText("项目成员（" + list.size() + ")");
                    holder.tvTitle.setVisibility(View.VISIBLE);
                    memberBean = all.get(position);
                    holder.tvName.setText(memberBean.getName());
                    holder.tvJob.setText(memberBean.getDepartment() + "--" + memberBean.getTitle());
                    String avatarurl = memberBean.getAvatarUrl();
                    if (TextUtils.isEmpty(avatarurl)) {
                        holder.tvPhoto.setVisibility(View.VISIBLE);
                        holder.ivPhoto.setVisibility(View.GONE);
                        String name = memberBean.getName();
                        if (!TextUtils.isEmpty(name) && name.length() > 2) {
                            holder.tvPhoto.setText(name.substring(1, 3));
                        } else {
                            holder.tvPhoto.setText(name);
                        }
                    } else {
                        holder.tvPhoto.setVisibility(View.GONE);
                        holder.ivPhoto.setVisibility(View.VISIBLE);
                        Glide.with(context)
                                .setDefaultRequestOptions(options).load(avatarurl)
                                .into(holder.ivPhoto);
                    }
                    if (!TextUtils.isEmpty(memberBean.getAttendanceState())) {
                        switch (memberBean.getAttendanceState()) {
                            case "外出":
                                holder.tvState.setText("外出");
                                holder.tvState.setTextColor(Color.parseColor("#80B0FF"));
                                holder.tvState.setBackgroundResource(R.drawable.shape_common_round_blue1);
                                break;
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
                        }
                    }
                } else {
                    // Later member rows bind the same fields without a header.
                    memberBean = all.get(position);
                    holder.tvName.setText(memberBean.getName());
                    holder.tvJob.setText(memberBean.getDepartment() + "--" + memberBean.getTitle());
                    String avatarurl = memberBean.getAvatarUrl();
                    if (TextUtils.isEmpty(avatarurl)) {
                        holder.tvPhoto.setVisibility(View.VISIBLE);
                        holder.ivPhoto.setVisibility(View.GONE);
                        String name = memberBean.getName();
                        if (!TextUtils.isEmpty(name) && name.length() > 2) {
                            holder.tvPhoto.setText(name.substring(1, 3));
                        } else {
                            holder.tvPhoto.setText(name);
                        }
                    } else {
                        holder.tvPhoto.setVisibility(View.GONE);
                        holder.ivPhoto.setVisibility(View.VISIBLE);
                        Glide.with(context)
                                .setDefaultRequestOptions(options).load(avatarurl)
                                .into(holder.ivPhoto);
                    }
                    if (!TextUtils.isEmpty(memberBean.getAttendanceState())) {
                        switch (memberBean.getAttendanceState()) {
                            case "外出":
                                holder.tvState.setText("外出");
                                holder.tvState.setTextColor(Color.parseColor("#80B0FF"));
                                holder.tvState.setBackgroundResource(R.drawable.shape_common_round_blue1);
                                break;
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
                        }
                    }
                }
            }
        }
        // The action panel follows the member's spread flag, so a full rebind redraws whichever
        // row is marked open; a row with no bound member stays closed.
        if (memberBean != null && memberBean.isSpread()) {
            holder.linearLayout.setVisibility(View.VISIBLE);
        } else {
            holder.linearLayout.setVisibility(View.GONE);
        }
        // The static flag on ProjectMemberActivity decides whether rows keep the more icon; when
        // it is off the icon is hidden, so it cannot open the panel.
        if (ProjectMemberActivity.openHandle) {
            holder.ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens this row and sets its flag so a later rebind keeps it open.
                    if (!all.get(position).isSpread()) {
                        holder.linearLayout.setVisibility(View.VISIBLE);
                        all.get(position).setSpread(true);
                    }
                    // If a different row was touched before, its flag is cleared and the whole
                    // list rebinds, which closes it; with row 2 open, tapping more on row 4 opens
                    // row 4, clears row 2 and sets lastIndex to 4.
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
                // Tapping the row body closes the row if it is open and shows the more icon again,
                // then applies the same close-the-previous-row rule as the more icon.
                if (all.get(position).isSpread()) {
                    holder.linearLayout.setVisibility(View.GONE);
                    all.get(position).setSpread(false);
                    holder.ivMore.setVisibility(View.VISIBLE);
                }
                if (lastIndex >= 0 && lastIndex < all.size() && lastIndex != position) {
                    all.get(lastIndex).setSpread(false);
                    notifyDataSetChanged();
                }
                lastIndex = position;
            }
        });

        // Final copy so the dialog callbacks use the member bound to this row.
        final MemberBean finalMemberBean = memberBean;
        holder.tvTransmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ConfirmDialog dialog = new ConfirmDialog(context);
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
                        // info names the chosen member; info1 names the first leader and stays
                        // empty if that entry is null; both carry the project id from setProjectId
                        // and the type member.
                        CommonInfo info = new CommonInfo();
                        info.setProjectId(projectId);
                        info.setMemberId(finalMemberBean.getId());
                        info.setType("member");
                        CommonInfo info1 = new CommonInfo();
                        if (leader.get(0) != null) {
                            info1.setProjectId(projectId);
                            info1.setMemberId(leader.get(0).getId());
                            info1.setType("member");
                        }
                        // transmitListener must be set before the user confirms, because it is
                        // called without a null check.
                        transmitListener.onTransmitListener(info, info1);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        holder.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ConfirmDialog dialog = new ConfirmDialog(context);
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
                        // Builds the same pair of requests as transmit; only the listener differs,
                        // so the owner decides what the pair means.
                        CommonInfo info = new CommonInfo();
                        info.setProjectId(projectId);
                        info.setMemberId(finalMemberBean.getId());
                        info.setType("member");
                        CommonInfo info1 = new CommonInfo();
                        if (leader.get(0) != null) {
                            info1.setProjectId(projectId);
                            info1.setMemberId(leader.get(0).getId());
                            info1.setType("member");
                        }
                        // removeListener must be set before the user confirms, because it is
                        // called without a null check.
                        removeListener.onRemoveListener(info, info1);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }


    public void setOnRemoveListener(OnRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public void setOnTransmitListener(OnTransmitListener transmitListener) {
        this.transmitListener = transmitListener;
    }

    // Rebuilds the combined leader + member list on every count query
    @Override
    public int getItemCount() {
        // Clearing first stops all from growing on repeated calls; after each call, all equals
        // leader followed by list.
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
     * Holds the views of one member row, looked up once by id when the holder is created.
     */
    public static class MemberHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvPhoto, tvName, tvState, tvJob, tvTransmit, tvRemove;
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

    /**
     * Both callbacks get the chosen-member request first and the leader request second.
     */
    public interface OnRemoveListener {
        void onRemoveListener(CommonInfo info, CommonInfo info1);
    }

    public interface OnTransmitListener {
        void onTransmitListener(CommonInfo info, CommonInfo info1);
    }
}
