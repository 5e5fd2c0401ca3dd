/*
 * Renders the entries of an HrAttendanceRemindBean as rows showing an avatar, name, job title and
 * optional comment. Tapping a row opens HrEmployeeActivity for that user. Data arrives through
 * notifyDataSetChanged(bean), which replaces the whole bean and refreshes the list. Until then
 * getItemCount returns 0, so onBindViewHolder is not reached while harb is null.
 */
package com.zalnonex.oemp.hr.remind.attendance;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.hr.content.bean.HrAttendanceRemindBean;
import com.zalnonex.oemp.hr.employee.HrEmployeeActivity;
import com.zalnonex.oemp.util.PackageDrawable;

import de.hdodenhof.circleimageview.CircleImageView;

public class HrAttendanceRemindRvAdapter extends RecyclerView.Adapter<HrAttendanceRemindRvAdapter.ViewHolder> {
    /**
     * Null until the first notifyDataSetChanged(bean), and replaced as a whole on each later call.
     */
    HrAttendanceRemindBean harb;
    Context context;

    public HrAttendanceRemindRvAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout_ attributes on the row root in XML are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_frag_hrm_attendance_remind, null);
        return new ViewHolder(view);
    }

    public void notifyDataSetChanged(HrAttendanceRemindBean harb) {
        this.harb = harb;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String name = harb.getData().get(position).getUserObj().getName();
        // With an avatar URL the text placeholder is hidden and Glide loads the image. Otherwise a
        // coloured placeholder shows the last two characters of the name, so a three-character
        // name shows its last two and a name of two characters or fewer shows whole.
        if (!TextUtils.isEmpty(harb.getData().get(position).getUserObj().getAvatarUrl())) {
            holder.tvHeader.setVisibility(View.GONE);
            Glide.with(context).load(harb.getData().get(position).getUserObj().getAvatarUrl()).into(holder.civHeader);
        } else {
            holder.tvHeader.setVisibility(View.VISIBLE);
            holder.tvHeader.setBackground(
                    new PackageDrawable()
                            .setColor(0xFF4C88FF)
                            .setConer(18)
                            .lock(context)
                            .Package());
            holder.tvHeader.setText(name.length() > 2 ? name.substring(name.length() - 2) : name);
        }
        holder.tvName.setText(name);
        holder.tvPosition.setText(harb.getData().get(position).getUserObj().getTitle());
        String comment = harb.getData().get(position).getComment();
        // A null or empty comment hides the note. Visibility is set in both branches because
        // holders are reused for other rows.
        if (TextUtils.isEmpty(comment)) {
            holder.tvNote.setVisibility(View.GONE);
        } else {
            holder.tvNote.setVisibility(View.VISIBLE);
            holder.tvNote.setText(comment);
        }
        // The listener keeps the bound position and reads harb when clicked, so it uses whatever
        // bean is current at that moment.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HrEmployeeActivity.class);
                intent.putExtra("id", harb.getData().get(position).getUserObj().getUserId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 before any data is set, otherwise the size of the list.
        return harb != null && harb.getData().size() != 0 ? harb.getData().size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_item_frag_hrm_attendance_remind_header)
        CircleImageView civHeader;
        @BindView(R.id.tv_item_frag_hrm_attendance_remind_header)
        TextView tvHeader;
        @BindView(R.id.tv_item_frag_hrm_attendance_remind_name)
        TextView tvName;
        @BindView(R.id.tv_item_frag_hrm_attendance_remind_position)
        TextView tvPosition;
        @BindView(R.id.tv_item_frag_hrm_attendance_remind_note)
        TextView tvNote;
        @BindView(R.id.rl_item_frag_hrm_attendance_remind)
        RelativeLayout rl;
        @BindView(R.id.v_item_frag_hrm_attendance_remind)
        View v;

        public ViewHolder(View inflate) {
            super(inflate);
            // Fills the @BindView fields for this row, and a missing id fails here.
            ButterKnife.bind(this, inflate);
        }
    }
}
