/*
 * Shows a project's leader rows followed by follower rows in one RecyclerView list, and lets each
 * row expand to reveal its actions. setLeader and setData supply the two lists, and
 * onBindViewHolder maps each position into one of them. The transfer and remove buttons call
 * transmitProject or removeMember, which send the member id through DataModel. On a 200 response
 * those methods edit the same two lists and refresh the whole list. Whether a row is expanded is
 * stored on its MemberBean through isSpread, not on the holder.
 */
package com.zalnonex.oemp.project.member.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.project.member.CommonInfo;
import com.zalnonex.oemp.project.member.MemberBean;
import com.zalnonex.oemp.project.member.RemoveMemberModel;
import com.zalnonex.oemp.project.member.TransmitProjectModel;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ProjectMemberSearchAdapter extends RecyclerView.Adapter<ProjectMemberSearchAdapter.MemberHolder> {

    public Context context;
    /**
     * Follower rows are shown after the leader rows, so a position maps into this list by
     * subtracting leader.size().
     */
    List<MemberBean> list = new ArrayList<>();
    /**
     * Leader rows take positions 0 to leader.size()-1, and a successful transmitProject replaces
     * their contents with a single member.
     */
    List<MemberBean> leader = new ArrayList<>();
    /**
     * These Glide options are shared by every avatar load and show icon_head while loading and
     * when the load fails.
     */
    RequestOptions options;

    public ProjectMemberSearchAdapter(Context context) {
        this.context = context;
        options = new RequestOptions().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
    }

    /**
     * The passed list is kept by reference, so removals made by this adapter also change the
     * caller's list; null is ignored and the previous list stays.
     */
    public void setData(List<MemberBean> list) {
        if (list == null){
            return;
        }
        this.list = list;
    }

    /**
     * Same rules as setData, applied to the leader rows.
     */
    public void setLeader(List<MemberBean> list) {
        if (list == null){
            return;
        }
        this.leader = list;
    }

    @NonNull
    @Override
    public MemberHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row its layout parameters from the
        // RecyclerView, which attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_project_member_list,viewGroup,false);
        return new MemberHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MemberHolder holder, final int position) {
        final MemberBean bean;

        // Positions below leader.size() are leader rows and the next list.size() positions are
        // follower rows; with one leader and three followers, position 0 is the leader, position 1
        // binds list.get(0) under the follower header, and position 3 binds list.get(2).
        if (position < leader.size()){
            // Only the first row of each section shows a section title, here the project members
            // header.
            if (position == 0){
                holder.tvTitle.setText("项目成员");
                holder.tvTitle.setVisibility(View.VISIBLE);
                bean = leader.get(0);
                holder.tvName.setText(bean.getName());
                holder.tvJob.setText(bean.getDepartment()+"--"+bean.getTitle());
                String avatarUrl = bean.getAvatarUrl();
                // Without an avatar URL the row shows a text badge instead of the image; a name
                // longer than two characters shows its characters at index 1 and 2, so a
                // four-character name shows its middle two, while shorter, empty or null names are
                // passed to the badge whole.
                if (TextUtils.isEmpty(avatarUrl)){
                    holder.tvPhoto.setVisibility(View.VISIBLE);
                    holder.ivPhoto.setVisibility(View.GONE);
                    String name = bean.getName();
                    if (!TextUtils.isEmpty(name) && name.length() > 2){
                        holder.tvPhoto.setText(name.substring(1,3));
                    } else {
                        holder.tvPhoto.setText(name);
                    }

                } else {
                    holder.tvPhoto.setVisibility(View.GONE);
                    holder.ivPhoto.setVisibility(View.VISIBLE);
                    // The image view is made visible before the load so a recycled text badge does
                    // not stay on screen.
                    Glide.with(context).setDefaultRequestOptions(options).load(avatarUrl).into(holder.ivPhoto);
                }
            } else {
                // The title is hidden explicitly because a recycled holder may still show it from
                // an earlier header row.
                holder.tvTitle.setVisibility(View.GONE);
                bean = leader.get(position);
                holder.tvName.setText(bean.getName());
                holder.tvJob.setText(bean.getDepartment()+"--"+bean.getTitle());
                String avatarUrl = bean.getAvatarUrl();
                if (TextUtils.isEmpty(avatarUrl)){
                    holder.tvPhoto.setVisibility(View.VISIBLE);
                    holder.ivPhoto.setVisibility(View.GONE);
                    String name = bean.getName();
                    if (!TextUtils.isEmpty(name) && name.length() > 2){
                        holder.tvPhoto.setText(name.substring(1,3));
                    } else {
                        holder.tvPhoto.setText(name);
                    }

                } else {
                    holder.tvPhoto.setVisibility(View.GONE);
                    holder.ivPhoto.setVisibility(View.VISIBLE);
                    Glide.with(context).setDefaultRequestOptions(options).load(avatarUrl).into(holder.ivPhoto);
                }
            }
        } else if (position < leader.size() + list.size()){
            // The follower header carries the follower count, so a list of three reads as the
            // follower title followed by 3 in brackets.
            if (position == leader.size()){
                holder.tvTitle.setText("关注人员（"+list.size()+")");
                holder.tvTitle.setVisibility(View.VISIBLE);
                bean = list.get(position - leader.size());
                holder.tvName.setText(bean.getName());
                holder.tvJob.setText(bean.getDepartment()+"--"+bean.getTitle());
                String avatarUrl = bean.getAvatarUrl();
                if (TextUtils.isEmpty(avatarUrl)){
                    holder.tvPhoto.setVisibility(View.VISIBLE);
                    holder.ivPhoto.setVisibility(View.GONE);
                    String name = bean.getName();
                    if (!TextUtils.isEmpty(name) && name.length() > 2){
                        holder.tvPhoto.setText(name.substring(1,3));
                    } else {
                        holder.tvPhoto.setText(name);
                    }

                } else {
                    holder.tvPhoto.setVisibility(View.GONE);
                    holder.ivPhoto.setVisibility(View.VISIBLE);
                    Glide.with(context).setDefaultRequestOptions(options).load(avatarUrl).into(holder.ivPhoto);
                }
            } else {
                holder.tvTitle.setVisibility(View.GONE);
                bean = list.get(position - leader.size());
                holder.tvName.setText(bean.getName());
                holder.tvJob.setText(bean.getDepartment()+"--"+bean.getTitle());
                String avatarUrl = bean.getAvatarUrl();
                if (TextUtils.isEmpty(avatarUrl)){
                    holder.tvPhoto.setVisibility(View.VISIBLE);
                    holder.ivPhoto.setVisibility(View.GONE);
                    String name = bean.getName();
                    if (!TextUtils.isEmpty(name) && name.length() > 2){
                        holder.tvPhoto.setText(name.substring(1,3));
                    } else {
                        holder.tvPhoto.setText(name);
                    }

                } else {
                    holder.tvPhoto.setVisibility(View.GONE);
                    holder.ivPhoto.setVisibility(View.VISIBLE);
                    Glide.with(context).setDefaultRequestOptions(options).load(avatarUrl).into(holder.ivPhoto);
                }
            }
        } else {
            // Reached only for a position beyond both lists; no member is bound here, and the line
            // below keeps the action row hidden.
            bean = null;
        }

        // Visibility is restored from the bean's isSpread flag on every bind because holders are
        // reused across different members.
        holder.linearLayout.setVisibility(bean != null && bean.isSpread() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggle the action row of the bound member
                if (bean.isSpread()){
                    holder.linearLayout.setVisibility(View.GONE);
                    // Writing the flag back onto the bean keeps the expanded state when this row
                    // is scrolled away and rebound.
                    bean.setSpread(false);
                } else {
                    holder.linearLayout.setVisibility(View.VISIBLE);
                    bean.setSpread(true);
                }
            }
        });

        // Both action buttons send the bound member's id with type member and pass the bound
        // position, so the callback can locate that member in the lists.
        holder.tvTransmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonInfo info = new CommonInfo();
                info.setMemberId(bean.getId());
                info.setType("member");

                transmitProject(info,position);
            }
        });

        holder.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonInfo info = new CommonInfo();
                info.setMemberId(bean.getId());
                info.setType("member");

                removeMember(info,position);
            }
        });

    }

    /**
     * On a 200 code this makes the follower at index position - leader.size() the only leader and
     * drops it from the followers; for example, with one leader and position 2 the follower at
     * index 1 becomes the leader. Other codes do nothing, and onFailure shows the server message.
     */
    public void transmitProject(CommonInfo info, final int position){
        DataModel.request(TransmitProjectModel.class).params(info).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                BaseBean baseBean = GsonUtils.GsonToBean(data, BaseBean.class);
                if (200 == baseBean.getCode()){
                    Toast.makeText(context,"移交成功",Toast.LENGTH_SHORT).show();
                    // The index is computed before leader.clear(), because leader.size() is 0
                    // afterwards and would shift the arithmetic.
                    int index = position - leader.size();
                    leader.clear();
                    // The member is added before it is removed, so it is read while it is still at
                    // that index.
                    leader.add(list.get(index));
                    list.remove(index);
                    // A full refresh is needed because the section headers change and so does the
                    // position of every row after the moved member.
                    notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * On a 200 code this removes the follower at position - leader.size() and refreshes; with two
     * leaders, position 4 removes list index 2.
     */
    public void removeMember(CommonInfo info, final int position){
        DataModel.request(RemoveMemberModel.class).params(info).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                BaseBean baseBean = GsonUtils.GsonToBean(data, BaseBean.class);
                if (200 == baseBean.getCode()){
                    Toast.makeText(context,"移出成功",Toast.LENGTH_SHORT).show();
                    list.remove(position - leader.size());
                    // A full refresh updates the follower count in the header and shifts every
                    // later row up by one.
                    notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Adds the leader rows and the follower rows, counting a null or empty list as zero;
     * onBindViewHolder splits this total into the two sections.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (leader != null && leader.size() != 0){
            count += leader.size();
        }
        if (list != null && list.size() != 0){
            count += list.size();
        }
        return count;
    }

    /**
     * Looks up the row's views once so that each bind reuses them; linearLayout is the part that
     * is shown or hidden by the spread toggle.
     */
    public static class MemberHolder extends RecyclerView.ViewHolder{

        TextView tvTitle,tvPhoto,tvName,tvState,tvJob,tvTransmit,tvRemove;
        LinearLayout linearLayout;
        ImageView ivPhoto,ivMore;

        public MemberHolder(@NonNull View itemView) {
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
