/*
 * Shows meeting attendees in an expandable list: each group is one status bucket from the bean's
 * data list, with its count, and each child is one person in that bucket. getGroupView and
 * getChildView reuse recycled rows through the holder kept in the view tag, then restyle them from
 * status strings. The bean is shared state; notifyDataSetChanged(MeetingSignDetailBean) replaces
 * it and asks the list to redraw. A null data list makes the adapter report no groups, and tapping
 * a child opens PersonalActivity for that person.
 */
package com.zalnonex.oemp.meeting.signdetail;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.personal.PersonalActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeetingSignDetailElvAdapter extends BaseExpandableListAdapter {

    /**
     * Every count and row reads through this bean on each call, so nothing goes stale once it is
     * replaced.
     */
    private MeetingSignDetailBean detailBean;

    private Context context;

    public MeetingSignDetailElvAdapter(MeetingSignDetailBean detailBean, Context context) {
        this.detailBean = detailBean;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return detailBean.getData() == null ? 0 : detailBean.getData().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's inner data list must be non-null, because its size is read directly.
        return detailBean.getData() == null ? 0 : detailBean.getData().get(groupPosition).getData().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // With null data this returns the Integer 0 rather than a group bean.
        return detailBean.getData() == null ? 0 : detailBean.getData().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return detailBean.getData() == null ? 0 : detailBean.getData().get(groupPosition).getData().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupHolder holder = null;
        if (convertView == null) {
            // Inflating with a null parent skips the layout params declared on the item layout's
            // root.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_meetingsigndetail, null);
            holder = new GroupHolder(convertView);
            // The holder travels in the tag, so a recycled row skips the view lookups in the else
            // branch.
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        //绑定数据

        if (detailBean.getData() == null) {
            // The row is returned as recycled, still showing whatever it last displayed.
            return convertView;
        }
        MeetingSignDetailBean.DataBeanX groupBean = detailBean.getData().get(groupPosition);
        // The label is the status string plus a suffix, for example "已接受" becomes "已接受人员".
        holder.tvPeople.setText(groupBean.getStatus() + "人员");

        // Only these four literal statuses set the icon, count and colour: red for the first of
        // each pair, blue for the second. A recycled row whose group has another status keeps its
        // previous values.
        if (groupBean.getStatus().equals("未接受")) {
            holder.ivPoint.setImageResource(R.mipmap.meet_list_point_red);
            holder.tvNum.setText(detailBean.getData().get(groupPosition).getCount() + "");
            holder.tvPeople.setTextColor(0xFFFF5A66);
        } else if (groupBean.getStatus().equals("已接受")) {
            holder.ivPoint.setImageResource(R.mipmap.meet_list_point_blue);
            holder.tvNum.setText(detailBean.getData().get(groupPosition).getCount() + "");
            holder.tvPeople.setTextColor(0xFF4C88FF);
        }


        if (groupBean.getStatus().equals("未签到")) {
            holder.ivPoint.setImageResource(R.mipmap.meet_list_point_red);
            holder.tvNum.setText(detailBean.getData().get(groupPosition).getCount() + "");
            holder.tvPeople.setTextColor(0xFFFF5A66);
        } else if (groupBean.getStatus().equals("已签到")) {
            holder.ivPoint.setImageResource(R.mipmap.meet_list_point_blue);
            holder.tvNum.setText(detailBean.getData().get(groupPosition).getCount() + "");
            holder.tvPeople.setTextColor(0xFF4C88FF);
        }

        // The arrow, divider and background must be reset on every bind, because convertView may
        // come from a group in the other state.
        if (isExpanded) {
            holder.ivArrow.setImageResource(R.mipmap.meet_icon_arrow_down_gray);
            holder.viewLine.setVisibility(View.VISIBLE);
            holder.rl.setBackgroundResource(R.drawable.shape_item_rl_group_close_meetingsignidetail);
        } else {
            holder.ivArrow.setImageResource(R.mipmap.meet_icon_arrow_right_gray);
            holder.viewLine.setVisibility(View.GONE);
            holder.rl.setBackgroundResource(R.drawable.shape_item_rl_group_meetingsignidetail);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_child_meeting_sign_detail, null);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        //绑定数据
        if (detailBean.getData() == null) {
            return convertView;
        }

        MeetingSignDetailBean.DataBeanX.DataBean dataBean = detailBean.getData().get(groupPosition).getData().get(childPosition);
        holder.tvBname.setText(dataBean.getName());
        holder.tvSname.setText(dataBean.getName());
        holder.tvDepart.setText(dataBean.getTitle());

        // Only "notyet", "no" and "yes" are handled; any other value leaves the status text and
        // reason from the recycled row.
        if (dataBean.getStatus().equals("notyet")) {
            holder.tvStatus.setTextColor(0xFFBBBBBB);
            holder.tvStatus.setText("未接受");
            holder.tvReason.setVisibility(View.GONE);//显示与否
            holder.tvReason.setText("");
        } else if (dataBean.getStatus().equals("no")) {
            holder.tvStatus.setTextColor(0xFFFF5A66);
            holder.tvStatus.setText("已拒绝");
            holder.tvReason.setVisibility(View.VISIBLE);//显示与否
            // String concatenation prints a null remark as "null".
            holder.tvReason.setText("拒绝理由: " + dataBean.getRemark());
        } else if (dataBean.getStatus().equals("yes")) {
            holder.tvStatus.setTextColor(0xFF4C88FF);
            holder.tvReason.setVisibility(View.GONE);
            holder.tvReason.setText("");
            // For an accepted person, the text depends on the parent group. In "已签到" it shows the
            // sign-in time, in "未签到" it is blank, and otherwise it says "已接受".
            if (detailBean.getData().get(groupPosition).getStatus().equals("已签到")) {
                holder.tvStatus.setText(dataBean.getSignInTime());
            } else if (detailBean.getData().get(groupPosition).getStatus()
                    .equals("未签到")) {
                holder.tvStatus.setText("");
            } else {
                holder.tvStatus.setText("已接受");
            }
        }
        // Only the last child of a group gets the closing background. viewBottom shows only under
        // the last child of the last group: with 3 groups, that is group 2's final child.
        if (childPosition == detailBean.getData().get(groupPosition).getData().size() - 1) {
            holder.rlItem.setBackgroundResource(R.drawable.shape_item_rl_childmeetingsignidetail);
            if (detailBean.getData().size() - 1 == groupPosition) {
                holder.viewBottom.setVisibility(View.VISIBLE);
            } else {
                holder.viewBottom.setVisibility(View.GONE);
            }
        } else {
            holder.rlItem.setBackgroundResource(R.drawable.shape_item_rl_close_childmeetingsignidetail);
            holder.viewBottom.setVisibility(View.GONE);
        }
        // getUrl() must be non-null, since equals is called on it; an empty URL hides the avatar.
        if (!detailBean.getData().get(groupPosition).getData().get(childPosition).getUrl().equals("")) {
            holder.ivHeader.setVisibility(View.VISIBLE);
            Glide.with(context).load(detailBean.getData().get(groupPosition).getData().get(childPosition).getUrl())
                    .into(holder.ivHeader);
        } else {
            holder.ivHeader.setVisibility(View.GONE);
        }

        // A fresh listener is set on every bind, so a recycled row opens the person it now shows,
        // via the captured dataBean.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonalActivity.class);
                intent.putExtra("userId", dataBean.getId());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor and rely on the matching
     * GroupHolder binder.
     */
    class GroupHolder {
        @BindView(R.id.iv_point_item_group_meetingsignidetail)
        ImageView ivPoint;
        @BindView(R.id.tv_people_item_group_meetingsignidetail)
        TextView tvPeople;
        @BindView(R.id.tv_num_item_group_meetingsignidetail)
        TextView tvNum;
        @BindView(R.id.rl_item_group_meetingsignidetail)
        RelativeLayout rl;
        @BindView(R.id.iv_arrow_item_meetsigndetail)
        ImageView ivArrow;
        @BindView(R.id.view_line_item_meetingsigndetail)
        View viewLine;

        public GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * ButterKnife.bind fills these fields from the child row layout, and the tag keeps them for
     * reuse.
     */
    class ChildHolder {
        @BindView(R.id.tv_bname_item_child_meetingsignidetail)
        TextView tvBname;
        @BindView(R.id.tv_sname_item_child_meetingsignidetail)
        TextView tvSname;
        @BindView(R.id.tv_depart_item_child_meetingsignidetail)
        TextView tvDepart;
        @BindView(R.id.tv_reason_item_child_meetingsignidetail)
        TextView tvReason;
        @BindView(R.id.tv_status_item_child_meetingsignidetail)
        TextView tvStatus;
        @BindView(R.id.rl_item_child_meetingsignidetail)
        LinearLayout rlItem;
        @BindView(R.id.view_bottom_item_child_meetingsignidetail)
        View viewBottom;
        @BindView(R.id.iv_header_item_child_meetingsigndetail)
        CircleImageView ivHeader;

        public ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * The bean is replaced first so that the base notify redraws with the new counts.
     */
    public void notifyDataSetChanged(MeetingSignDetailBean detailBean) {
        this.detailBean = detailBean;
        this.notifyDataSetChanged();
    }
}
