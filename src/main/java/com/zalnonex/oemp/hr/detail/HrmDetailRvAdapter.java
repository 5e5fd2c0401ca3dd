/*
 * Fills a RecyclerView with people from an HrManageDetailBean. The list stays empty until
 * notifyDataSetChanged(HrManageDetailBean) stores the data and refreshes. Each row shows an avatar
 * image, or a badge made from the name's last two characters when there is no avatar URL. It also
 * shows name, label and title, entry and regularization dates, and an optional staff-state note.
 * Tapping a row opens HrEmployeeActivity for that user.
 */
package com.zalnonex.oemp.hr.detail;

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
import com.zalnonex.oemp.hr.content.bean.HrManageDetailBean;
import com.zalnonex.oemp.hr.employee.HrEmployeeActivity;
import com.zalnonex.oemp.util.PackageDrawable;

import de.hdodenhof.circleimageview.CircleImageView;

public class HrmDetailRvAdapter extends RecyclerView.Adapter<HrmDetailRvAdapter.ViewHolder> {

    Context context;
    /**
     * Current data set; null until the first notifyDataSetChanged(HrManageDetailBean) call.
     */
    HrManageDetailBean hdb;

    public HrmDetailRvAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row is inflated from item_frag_hrm_detail; viewType is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.item_frag_hrm_detail, null);
        return new ViewHolder(view);
    }

    /**
     * Replaces the data set with a new bean and redraws every row; use this overload rather than
     * the plain notifyDataSetChanged, which keeps the old data.
     */
    public void notifyDataSetChanged(HrManageDetailBean hdb) {
        this.hdb = hdb;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String name = hdb.getData().get(position).getUserObj().getName();
        // With an avatar URL, Glide loads the image into the circle view and the text badge is
        // hidden. Without one, the badge is shown with a coloured rounded background from
        // PackageDrawable.
        if (!TextUtils.isEmpty(hdb.getData().get(position).getUserObj().getAvatarUrl())) {
            holder.tvHeader.setVisibility(View.GONE);
            Glide.with(context)
                    .load(hdb.getData().get(position).getUserObj().getAvatarUrl())
                    .into(holder.civHeader);
        } else {
            holder.tvHeader.setVisibility(View.VISIBLE);
            holder.tvHeader.setBackground(new PackageDrawable().setColor(0xFF4C88FF).setConer(18).lock(context).Package());
            // The badge takes the last two characters of the name. For example, "Alexander" gives
            // "er", while a name of two characters or fewer is shown whole.
            holder.tvHeader.setText((name.length() > 2) ? name.substring(name.length() - 2) : name);
        }
        holder.tvName.setText(name);
        // Joins label and title with "——". A null part appears as the text "null", since plain
        // string concatenation is used.
        holder.tvPosition.setText(hdb.getData().get(position).getUserObj().getLabel() + "——" + hdb.getData().get(position).getUserObj().getTitle());
        // Builds the date line: the entry date with its label, then three spaces and the
        // regularization date with its label. If only the regularization date exists, the line
        // starts with those spaces; if neither exists, it is empty.
        String str = "";
        if (!TextUtils.isEmpty(hdb.getData().get(position).getEntryTime())) {
            str = "入职日期：" + hdb.getData().get(position).getEntryTime();
        }
        if (!TextUtils.isEmpty(hdb.getData().get(position).getRegularTime())) {
            str += "   转正日期：" + hdb.getData().get(position).getRegularTime();
        }
        holder.tvDate.setText(str);
        // The note is hidden again in the else branch, because recycled holders may still be
        // visible from an earlier row.
        if (!TextUtils.isEmpty(hdb.getData().get(position).getStaffStateName())) {
            holder.tvNote.setVisibility(View.VISIBLE);
            holder.tvNote.setText(hdb.getData().get(position).getStaffStateName());
        } else {
            holder.tvNote.setVisibility(View.GONE);
        }

        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HrEmployeeActivity.class);
                // Passes the row's user id under "id" to HrEmployeeActivity, using the position
                // that was captured when this row was bound.
                intent.putExtra("id", hdb.getData().get(position).getUserObj().getUserId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // No data and an empty list both give zero rows, so onBindViewHolder is never called while
        // hdb is null.
        return (hdb == null || hdb.getData().size()==0) ? 0 : hdb.getData().size();
    }

    /**
     * Holds one row's views; ButterKnife fills the annotated fields from the inflated item in the
     * constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_item_frag_hrm_detail_header)
        CircleImageView civHeader;
        @BindView(R.id.tv_item_frag_hrm_detail_header)
        TextView tvHeader;
        @BindView(R.id.tv_item_frag_hrm_detail_name)
        TextView tvName;
        @BindView(R.id.tv_item_frag_hrm_detail_position)
        TextView tvPosition;
        @BindView(R.id.tv_item_frag_hrm_detail_date)
        TextView tvDate;
        @BindView(R.id.rl_item_frag_hrm_detail)
        RelativeLayout rl;
        @BindView(R.id.tv_item_frag_hrm_detail_note)
        TextView tvNote;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
