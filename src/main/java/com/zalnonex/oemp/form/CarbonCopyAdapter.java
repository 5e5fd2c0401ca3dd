/*
 * Backs a grid of carbon-copy recipients built from two lists. Default people come first and have
 * no delete badge. Chosen people follow, and each one can be removed. One add cell always comes
 * last. setDefaultPeople and setChoosePeople keep the two lists apart by user id, and getAllPeople
 * joins them in display order. Tapping the add cell does one of two things. If adding was blocked
 * through setCanNotAddAlert, it shows a dialog. Otherwise it starts MultipleChoosePeopleActivity
 * for a result, passing both lists and the request code given to the constructor (500 by default).
 */
package com.zalnonex.oemp.form;

import android.app.Activity;
import android.content.Context;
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
import com.zalnonex.oemp.view.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class CarbonCopyAdapter extends BaseAdapter {
    private List<User> defaultPeople = new ArrayList<>();
    private List<User> choosePeople = new ArrayList<>();

    /**
     * Request code for startActivityForResult; Android hands it back with the picker's result, so
     * the host can tell which launch the result answers.
     */
    private int CHOOSE_PEOPLE = 500;
    /**
     * When true, the add cell shows alertText in a dialog instead of opening the picker.
     */
    private boolean canNotAdd = false;
    private String alertText;

    private Context context;
    private LayoutInflater layoutInflater;
    private RequestOptions options;

    public CarbonCopyAdapter(Context context) {
        this.context = context;

        layoutInflater = LayoutInflater.from(context);

        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    /**
     * Same as the one-argument constructor, but the caller picks the request code, so results from
     * several adapters in one activity can be told apart.
     */
    public CarbonCopyAdapter(Context context, int CHOOSE_PEOPLE) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);

        this.CHOOSE_PEOPLE = CHOOSE_PEOPLE;

        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    /**
     * 没有添加权限的 弹窗 提示内容
     * @param canNotAdd boolean
     * @param alert String
     */
    public void setCanNotAddAlert(boolean canNotAdd, String alert) {
        this.canNotAdd = canNotAdd;
        // A null alert keeps the earlier text, so the flag can be toggled without passing the
        // message again.
        if (alert != null) alertText = alert;
    }

    public void setDefaultPeople(List<User> people) {
        // Keeps the caller's list itself, not a copy. It then drops from choosePeople anyone whose
        // user id matches a default, so no one is both fixed and removable. With defaults [A] and
        // chosen [A, B], chosen becomes [B]. Only the first match per default is removed.
        defaultPeople = people;
        for (User u : people) {
            for (int i = 0; i < choosePeople.size(); i++) {
                if (u.getUserId().equals(choosePeople.get(i).getUserId())) {
                    choosePeople.remove(i);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setChoosePeople(List<User> people) {
        // Rebuilds into a fresh list and skips anyone whose id is already a default. With defaults
        // [A] and people [A, B, C], choosePeople becomes [B, C]. With no defaults every person is
        // kept, and duplicates inside people are not filtered.
        choosePeople = new ArrayList<>();
        for (User u : people) {
            if (defaultPeople.size() > 0) {
                boolean isDefault = false;
                for (User d : defaultPeople) {
                    if (u.getUserId().equals(d.getUserId())) {
                        isDefault = true;
                        break;
                    }
                }
                if (!isDefault) {
                    choosePeople.add(u);
                }
            } else {
                choosePeople.add(u);
            }
        }
        notifyDataSetChanged();
    }

    public List<User> getAllPeople() {
        // Defaults come before chosen people, matching the on-screen order; the result is a new
        // list, so changing it leaves the adapter untouched.
        List<User> list = new ArrayList<>();
        list.addAll(defaultPeople);
        list.addAll(choosePeople);
        return list;
    }

    @Override
    public int getCount() {
        // The extra slot is the add cell, so the count is at least 1 even with both lists empty.
        // For example, 2 defaults and 3 chosen give 6 cells, with the add cell at index 5.
        return defaultPeople.size() + choosePeople.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        PeopleHolder holder;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_carbon_copy_people, viewGroup, false);
            holder = new PeopleHolder(view);
            view.setTag(holder);
        } else {
            holder = (PeopleHolder) view.getTag();
        }

        // Positions below defaultPeople.size() are defaults. The next choosePeople.size()
        // positions are chosen people, offset by that size. The last position is the add cell.
        if (i < defaultPeople.size()) {
            final User user = defaultPeople.get(i);
            Glide.with(context).applyDefaultRequestOptions(options).load(user.getAvatarUrl()).into(holder.ivPhoto);
            holder.tvName.setText(user.getName());
            holder.tvTitle.setText(user.getTitle());
            // The photo listener is cleared because a recycled view may still carry the add cell's
            // listener.
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivPhoto.setOnClickListener(null);
        } else if (i < defaultPeople.size() + choosePeople.size()) {
            // The delete listener keeps this position; subtracting defaultPeople.size() at click
            // time maps it into choosePeople. For example, position 3 with 2 defaults removes
            // choosePeople index 1.
            final int position = i;
            User user = choosePeople.get(i - defaultPeople.size());
            Glide.with(context).applyDefaultRequestOptions(options).load(user.getAvatarUrl()).into(holder.ivPhoto);
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    choosePeople.remove(position - defaultPeople.size());
                    // Redrawing rebinds every row, so each delete listener captures its new
                    // position after the shift.
                    notifyDataSetChanged();
                }
            });
            holder.tvName.setText(user.getName());
            holder.tvTitle.setText(user.getTitle());
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivPhoto.setOnClickListener(null);
        } else {
            // The add cell is loaded without the avatar options, and name and title are cleared
            // because the view may have shown a person before.
            Glide.with(context).load(R.mipmap.app_icon_copy_add).into(holder.ivPhoto);
            holder.tvName.setText("");
            holder.tvTitle.setText("");
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (canNotAdd) {
                        AlertDialog alertDialog = new AlertDialog(context);
                        alertDialog.setTitle("提示");
                        alertDialog.setContent(alertText);
                        alertDialog.show();
                    } else {
                        // The cast to Activity below means this adapter must be built with an
                        // Activity context, otherwise the click throws ClassCastException.
                        Intent intent = new Intent(context, MultipleChoosePeopleActivity.class);
                        // Both lists go as fresh ArrayList copies through the Serializable extra
                        // overload, so every User in them must be serializable at runtime.
                        intent.putExtra("defaultPeople", new ArrayList<>(defaultPeople));
                        intent.putExtra("choosePeople", new ArrayList<>(choosePeople));
                        ((Activity) context).startActivityForResult(intent, CHOOSE_PEOPLE);
                    }
                }
            });
        }

        return view;
    }

    /**
     * Caches the four child views of one cell, so getView looks them up only once per inflated
     * view.
     */
    public class PeopleHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        ImageView ivDelete;
        TextView tvName;
        TextView tvTitle;

        public PeopleHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_item_carbon_copy_photo);
            ivDelete = itemView.findViewById(R.id.iv_item_carbon_copy_delete);
            tvName = itemView.findViewById(R.id.tv_item_carbon_copy_name);
            tvTitle = itemView.findViewById(R.id.tv_item_carbon_copy_title);
        }
    }
}
