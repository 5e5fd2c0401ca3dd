/*
 * Renders one row per person in a RecyclerView. The caller supplies an HrPersonRemindBean and a
 * toCv flag through the two-argument notifyDataSetChanged, and onBindViewHolder reads each entry
 * of getData().getData() to fill the avatar or initials, name, title, note, entry date and
 * category. Tapping a row opens the CV screen when toCv is non-empty, and otherwise the employee
 * screen. Until that method is called, no bean is held and the list shows no rows.
 */
package com.zalnonex.oemp.hr.remind.person;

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
import com.zalnonex.oemp.hr.content.bean.HrPersonRemindBean;
import com.zalnonex.oemp.hr.cv.HrCvInfoActivity;
import com.zalnonex.oemp.hr.employee.HrEmployeeActivity;
import com.zalnonex.oemp.util.PackageDrawable;

import de.hdodenhof.circleimageview.CircleImageView;

public class HrPersonRemindRvAdapter extends RecyclerView.Adapter<HrPersonRemindRvAdapter.ViewHolder> {
    Context context;
    /**
     * Response that holds the rows; null until the two-argument notifyDataSetChanged is called.
     */
    HrPersonRemindBean hprb;
    /**
     * A non-empty value opens the CV screen on tap; null or empty opens the employee screen.
     */
    private String toCv;

    public HrPersonRemindRvAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public HrPersonRemindRvAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_frag_hrm_person_remind, null);
        return new ViewHolder(view);
    }

    /**
     * Replaces the data and the tap target together, then redraws every row.
     */
    public void notifyDataSetChanged(HrPersonRemindBean hprb, String toCv) {
        this.hprb = hprb;
        this.toCv = toCv;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String name = hprb.getData().getData().get(position).getName();
        // With no avatar URL, a colored text badge replaces the image. With a URL, Glide loads it
        // into the round image and the badge is hidden.
        if (TextUtils.isEmpty(hprb.getData().getData().get(position).getAvatar())) {
            // For example, the name abcd gives cd, and a name of two or fewer characters is shown
            // whole.
            holder.tvHeader.setVisibility(View.VISIBLE);
            holder.tvHeader.setBackground(new PackageDrawable().setColor(0xff4c88ff).setConer(18).lock(context).Package());
            // Without an avatar, show the last two characters of the name
            holder.tvHeader.setText(name.length() > 2 ? name.substring(name.length() - 2) : name);
        } else {
            holder.tvHeader.setVisibility(View.GONE);
            Glide.with(context).load(hprb.getData().getData().get(position).getAvatar()).into(holder.civHeader);
        }

        holder.tvName.setText(name);

        holder.tvPosition.setText(hprb.getData().getData().get(position).getTitle());

        // The note, entry date and category each hide their view when the value is empty, so a
        // recycled row does not keep text from an earlier person.
        if (TextUtils.isEmpty(hprb.getData().getData().get(position).getMsg())) {
            holder.tvNote.setVisibility(View.GONE);
        } else {
            holder.tvNote.setVisibility(View.VISIBLE);
            holder.tvNote.setText(hprb.getData().getData().get(position).getMsg());
        }

        if (TextUtils.isEmpty(hprb.getData().getData().get(position).getEntryTime())) {
            holder.tvDate.setVisibility(View.GONE);
        } else {
            holder.tvDate.setVisibility(View.VISIBLE);
            holder.tvDate.setText("入职日期：" + hprb.getData().getData().get(position).getEntryTime());
        }

        if (TextUtils.isEmpty(hprb.getData().getData().get(position).getJobCategory())) {
            holder.tvStatus.setVisibility(View.GONE);
        } else {
            holder.tvStatus.setBackground(new PackageDrawable().setColor(0xffedf3ff).setConer(4).lock(context).Package());
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText(hprb.getData().getData().get(position).getJobCategory());
        }
        // The listener is replaced on every bind, so a recycled row opens the person it currently
        // shows.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(toCv)) {
                    // The CV screen gets both id and name, while the employee screen below gets
                    // only the id.
                    Intent intent = new Intent(context, HrCvInfoActivity.class);
                    intent.putExtra("id", hprb.getData().getData().get(position).getId());
                    intent.putExtra("name", hprb.getData().getData().get(position).getName());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, HrEmployeeActivity.class);
                    intent.putExtra("id", hprb.getData().getData().get(position).getId());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 before any bean is set, so onBindViewHolder never runs against a null hprb.
        if (hprb == null || hprb.getData().getData().size() == 0) return 0;
        return hprb.getData().getData().size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_item_frag_hrm_person_remind_header)
        CircleImageView civHeader;
        @BindView(R.id.tv_item_frag_hrm_person_remind_header)
        TextView tvHeader;
        @BindView(R.id.rl_item_frag_hrm_person_remind_header)
        RelativeLayout rlHeader;
        @BindView(R.id.tv_item_frag_hrm_person_remind_name)
        TextView tvName;
        @BindView(R.id.tv_item_frag_hrm_person_remind_status)
        TextView tvStatus;
        @BindView(R.id.tv_item_frag_hrm_person_remind_position)
        TextView tvPosition;
        @BindView(R.id.tv_item_frag_hrm_person_remind_date)
        TextView tvDate;
        @BindView(R.id.tv_item_frag_hrm_person_remind_note)
        TextView tvNote;
        @BindView(R.id.btn_item_frag_hrm_person_remind_note)
        TextView btnNote;
        @BindView(R.id.rl_item_frag_hrm_person_remind)
        RelativeLayout rl;
        @BindView(R.id.v_item_frag_hrm_person_remind)
        View v;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the matching ViewHolder binder.
            ButterKnife.bind(this, itemView);
        }
    }
}
