/*
 * Backs a grid of project participants: one cell per chosen user, followed by a trailing add cell.
 * Each user cell shows avatar, name and title, plus a delete icon that removes that user and
 * refreshes the grid. The add cell opens MultipleChoosePeopleActivity from the hosting
 * AddProjectActivity, passing copies of the default and chosen lists together with a request code.
 * The default people are only forwarded to that chooser and are not displayed here.
 */
package com.zalnonex.oemp.project.add;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.form.choose.people.MultipleChoosePeopleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 抄送人
 */
public class ProjectMemberAdapter extends BaseAdapter {

    private List<User> defaultPeople = new ArrayList<>();
    private List<User> choosePeople = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private AddProjectActivity context;
    private RequestOptions options;
    /**
     * Request code for the chooser; its result arrives in AddProjectActivity's onActivityResult
     * under this value.
     */
    private int CHOOSE_PEOPLE = 500;
    private ProjectRemoveListener removeListener;


    public ProjectMemberAdapter(AddProjectActivity context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        options = new RequestOptions().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
    }

    /**
     * 监听
     */
    public void setOnProjectChooseListener(ProjectRemoveListener listener){
        this.removeListener = listener;
    }


    /**
     * 部门默认成员
     */
    public void setDefaultPeople(List<User> defaultPeople) {
        this.defaultPeople = defaultPeople;
        notifyDataSetChanged();
    }


    /**
     * 手动添加参与人
     */
    public void setChoosePeople(List<User> choosePeople) {
        // The list is kept by reference, so deletions made through the delete icon also remove
        // users from the caller's list.
        this.choosePeople = choosePeople;
        notifyDataSetChanged();
    }


    /**
     * 获取所有参与人
     */
    public List<User> getAllPeople() {
        // Returns a fresh list holding only the chosen users, so changing it does not affect the
        // adapter, and default people are not included.
        List<User> result = new ArrayList<>();
        result.addAll(choosePeople);
        return result;
    }


    @Override
    public int getCount() {
        // One extra cell is counted for the add button. With 2 chosen users the count is 3:
        // positions 0 and 1 are users and position 2 is the add cell.
        return choosePeople.size() + 1;
    }


    @Override
    public Object getItem(int position) {
        return null;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PeopleHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_carbon_copy_people, parent, false);
            holder = new PeopleHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PeopleHolder) convertView.getTag();
        }

        // Cells are recycled, so each branch resets every view it touches. The user branch clears
        // a photo click listener left by an add cell, and the add branch blanks the texts and
        // hides the delete icon.
        if (position < choosePeople.size()) {
            User user = choosePeople.get(position);
            Glide.with(context).applyDefaultRequestOptions(options).load(user.getAvatarUrl()).into(holder.ivPhoto);
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // position is the one captured at bind time. The refresh rebinds every cell,
                    // so later cells pick up their shifted positions.
                    choosePeople.remove(position);

                    notifyDataSetChanged();
                }
            });
            holder.tvName.setText(user.getName());
            holder.tvTitle.setText(user.getTitle());
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivPhoto.setOnClickListener(null);
        } else {
            // last cell is the "add" button
            Glide.with(context).load(R.mipmap.app_icon_copy_add).into(holder.ivPhoto);
            holder.tvName.setText("");
            holder.tvTitle.setText("");
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.onResume();
                    Intent intent = new Intent(context, MultipleChoosePeopleActivity.class);
                    // Both lists are copied into ArrayLists and sent as Serializable extras, so
                    // User must be serializable.
                    intent.putExtra("defaultPeople", new ArrayList<User>(defaultPeople));
                    intent.putExtra("choosePeople", new ArrayList<User>(choosePeople));
                    context.startActivityForResult(intent, CHOOSE_PEOPLE);
                }
            });
        }
        return convertView;
    }

    public interface ProjectRemoveListener{

        /**
         * 点击回调
         * @param position 位置
         * @param user     对应的人员
         */
        void onClick(int position, User user);
    }



    /**
     * Holds a row's child views so findViewById runs once per inflated row; it is stored as that
     * row's tag.
     */
    public class PeopleHolder extends RecyclerView.ViewHolder {

        ImageView ivPhoto;
        ImageView ivDelete;
        TextView tvName;
        TextView tvTitle;


        public PeopleHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_item_carbon_copy_photo);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_item_carbon_copy_delete);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_carbon_copy_name);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_item_carbon_copy_title);
        }
    }
}
