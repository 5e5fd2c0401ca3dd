/*
 * Shows one row per user in a UsersBean, with avatar, name, department and title, an attendance
 * badge and a radio button, and keeps at most one row selected. Selection is held twice:
 * choosePersonId records which user is chosen and survives row recycling, while lastCheckRB is the
 * button to uncheck when another row is picked. Checking a row reports its user through
 * OnItemClickListener; changeChoosePeople sets the choice from outside and redraws.
 */
package com.zalnonex.oemp.contacts;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.UsersBean;

public class ChoosePeopleNameAdapter extends RecyclerView.Adapter<ChoosePeopleNameAdapter.PeopleHolder> {

    private OnItemClickListener onItemClickListener;
    private Context context;
    private RequestOptions options;
    /**
     * Button checked most recently. Because holders are recycled it may now show another user,
     * which is harmless since each bind resets the check from choosePersonId.
     */
    private RadioButton lastCheckRB;

    /**
     * User id of the current choice, compared on every bind; null until something is chosen.
     */
    private String choosePersonId;
    private UsersBean contacts;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ChoosePeopleNameAdapter(Context context) {
        this.context = context;
        // The placeholder and the error image are the same default head, so a missing avatar and a
        // failed load look identical.
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    /**
     * Null is allowed and empties the list; the caller must notify the adapter afterwards.
     */
    public void setData(UsersBean contacts) {
        this.contacts = contacts;
    }

    @Override
    public PeopleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_people, parent, false);
        return new PeopleHolder(view);
    }

    public static class PeopleHolder extends RecyclerView.ViewHolder {

        ImageView ivPhoto;              //通讯人头像
        TextView tvName;                //通讯人名字
        TextView tvStatus;              //考勤状态(为空时隐藏)
        TextView tvTitle;               //部门和职位
        RadioButton rbChoose;           //是否选择
        RelativeLayout rvInfo;          //显示通讯人详细信息的布局

        public PeopleHolder(View itemView) {
            super(itemView);
            rvInfo = (RelativeLayout) itemView.findViewById(R.id.rv_item_choose_people_info);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_item_choose_people_photo);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_choose_people_name);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_item_choose_people_status);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_item_choose_people_title);
            rbChoose = (RadioButton) itemView.findViewById(R.id.rb_item_choose_people_choose);
        }
    }

    @Override
    public int getItemCount() {
        return contacts != null ? contacts.getData().size() : 0;
    }

    @Override
    public void onBindViewHolder(final PeopleHolder holder, int position) {

        // 通讯人数据
        final User item = contacts.getData().get(position);

        holder.tvName.setText(item.getName());
        holder.tvTitle.setText(item.getDepartment() + " - " + item.getTitle());
        holder.tvStatus.setText(item.getAttendanceState());

        // INVISIBLE rather than GONE keeps the badge's space in the row when there is no status.
        if (TextUtils.isEmpty(item.getAttendanceState())) {
            holder.tvStatus.setVisibility(View.INVISIBLE);
        } else {
            // Only leave ("请假") is red; business trip, field work and any other status are blue.
            // Styling is set on every bind because a recycled view keeps the previous row's look.
            switch (item.getAttendanceState()) {
                case "出差":
                    holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_contacts_status_blue));
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorContactsBlue));
                    break;
                case "外勤":
                    holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_contacts_status_blue));
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorContactsBlue));
                    break;
                case "请假":
                    holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_contacts_status_red));
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorContactsRed));
                    break;
                default:
                    holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_contacts_status_blue));
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorContactsBlue));
                    break;
            }
            holder.tvStatus.setVisibility(View.VISIBLE);
        }

        // Tapping the info area just checks the button, so all selection logic runs through the
        // check listener below.
        holder.rvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.rbChoose.setChecked(true);
            }
        });

        // This listener is set before the check state below, so binding the chosen user's row may
        // fire it and report that same user again.
        holder.rbChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    RadioButton rb = (RadioButton) compoundButton;
                    if (lastCheckRB != null) {
                        lastCheckRB.setChecked(false);
                    }
                    lastCheckRB = rb;

                    choosePersonId = item.getUserId();

                    if (onItemClickListener != null) {
                        // getAdapterPosition gives the current position rather than the one
                        // captured at bind time.
                        onItemClickListener.onItemClick(item, holder.getAdapterPosition());
                    }
                }
            }
        });

        // Check state is derived from choosePersonId on each bind, so a recycled row never keeps
        // another user's tick. getUserId must be non-null.
        if (item.getUserId().equals(choosePersonId)) {
            holder.rbChoose.setChecked(true);
        } else {
            holder.rbChoose.setChecked(false);
        }

        Glide.with(context)
                .applyDefaultRequestOptions(options)
                .load(item.getAvatarUrl())
                .into(holder.ivPhoto);
    }

    public interface OnItemClickListener {
        void onItemClick(User agent, int position);
    }

    /**
     * Setting the id and redrawing every row makes the matching visible row check itself through
     * onBindViewHolder.
     */
    public void changeChoosePeople(String agentId) {
        this.choosePersonId = agentId;
        notifyDataSetChanged();
    }
}
