/*
 * Shows a list of users as rows, each with a name, a job title, and either an avatar image or a
 * text badge; tapping a row opens PersonalActivity for that user. The owner hands in the list with
 * setData and must then notify the adapter itself. onBindViewHolder reads the user at the row's
 * position and fills the single ChooseHolder row type, which looks up its four views once when it
 * is created.
 */
package com.zalnonex.oemp.project.detail.info;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.personal.PersonalActivity;

import java.util.ArrayList;
import java.util.List;

public class ProjectJoinMembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Starts as an empty list, so getItemCount returns 0 before setData is called; setData
     * replaces this reference, so passing null makes getItemCount throw.
     */
    List<User> defaultItems = new ArrayList<>();
    RequestOptions options;

    public ProjectJoinMembersAdapter(Context context) {
        this.context = context;
        // The same head icon is shown while an avatar is loading and when loading fails.
        options = new RequestOptions().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
    }

    /**
     * Swaps the list reference without copying it and without refreshing rows; the caller must
     * call a notify method afterwards.
     */
    public void setData(ArrayList<User> defaultItems) {
        this.defaultItems = defaultItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_project_join_numbers, null, false);
        return new ChooseHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Final so the click listener created below captures the user bound to this row.
        final User finalPeopleBean = defaultItems.get(position);
        ChooseHolder chooseHolder = (ChooseHolder) holder;
        chooseHolder.tvName.setText(finalPeopleBean.getName());
        chooseHolder.tvJob.setText(finalPeopleBean.getTitle());
        // A null or empty avatar URL shows the name in the badge instead of an image. Both
        // branches set both visibilities because holders are recycled and may still carry the
        // other state. INVISIBLE keeps the hidden view's space, so the row layout does not shift
        // between the two cases.
        if (TextUtils.isEmpty(finalPeopleBean.getAvatarUrl())) {
            chooseHolder.tvNameIcon.setVisibility(View.VISIBLE);
            chooseHolder.ivPhoto.setVisibility(View.INVISIBLE);
            chooseHolder.tvNameIcon.setText(finalPeopleBean.getName());
        } else {
            chooseHolder.tvNameIcon.setVisibility(View.INVISIBLE);
            chooseHolder.ivPhoto.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .setDefaultRequestOptions(options)
                    .load(finalPeopleBean.getAvatarUrl())
                    .into(chooseHolder.ivPhoto);
        }
        // A new listener is set on every bind, so a recycled row opens the user it now shows, not
        // the user it showed before.
        chooseHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonalActivity.class);
                // The selected user's id goes to the new screen under the key "userId".
                intent.putExtra("userId", finalPeopleBean.getUserId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return defaultItems.size();
    }

    /**
     * Holds the row's badge, photo, name and job views, looked up once per inflated row.
     */
    public class ChooseHolder extends RecyclerView.ViewHolder {
        TextView tvNameIcon;
        ImageView ivPhoto;
        TextView tvName;
        TextView tvJob;

        public ChooseHolder(View itemView) {
            super(itemView);
            tvNameIcon = itemView.findViewById(R.id.tv_name_icon_meeting_join_members);
            ivPhoto = itemView.findViewById(R.id.iv_photo_meeting_join_members);
            tvName = itemView.findViewById(R.id.tv_name_meeting_join_members);
            tvJob = itemView.findViewById(R.id.tv_job_meeting_join_members);
        }
    }
}
