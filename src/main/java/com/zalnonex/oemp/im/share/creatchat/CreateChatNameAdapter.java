/*
 * Binds a list of users into rows that show an avatar, name, "department - title" and an
 * attendance badge, and lets a single row be chosen through its radio button. The chosen user's id
 * is kept in choosePersonId, so rebinding recycled rows restores the check. lastCheckRB holds the
 * button checked last, so it can be unchecked when another row is picked. Each pick is reported
 * through OnItemClickListener, and changeChoosePeople sets the choice from outside and redraws
 * every row.
 */
package com.zalnonex.oemp.im.share.creatchat;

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

public class CreateChatNameAdapter extends RecyclerView.Adapter<CreateChatNameAdapter.PeopleHolder> {

    private Context context;
    private UsersBean contacts;
    /**
     * Shared Glide options: the head icon is shown both while an avatar loads and when loading
     * fails.
     */
    private RequestOptions options;
    /**
     * The radio button checked most recently; it is unchecked when a different row is checked,
     * which gives single selection across rows.
     */
    private RadioButton lastCheckRB;
    /**
     * User id of the current choice; each row's id is compared against it on bind, so the choice
     * survives view recycling.
     */
    private String choosePersonId;
    private OnItemClickListener onItemClickListener;

    public CreateChatNameAdapter(Context context) {
        this.context = context;
        options = new RequestOptions().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only replaces the data reference and makes no notify call, so the list redraws only after a
     * later notify, such as the one in changeChoosePeople.
     */
    public void setData(UsersBean contacts) {
        this.contacts = contacts;
    }

    @Override
    public PeopleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_people, parent, false);
        return new PeopleHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null data set counts as zero rows, so the adapter can be attached before setData is
        // called.
        return contacts == null ? 0 : contacts.getData().size();
    }

    @Override
    public void onBindViewHolder(final PeopleHolder holder, int position) {
        final User item = contacts.getData().get(position);
        //设置数据
        holder.tvName.setText(item.getName());
        holder.tvTitle.setText(item.getDepartment() + " - " + item.getTitle());
        holder.tvStatus.setText(item.getAttendanceState());
        // An empty or null state hides the badge with INVISIBLE, which keeps its space in the row
        // layout.
        if (TextUtils.isEmpty(item.getAttendanceState())) {
            holder.tvStatus.setVisibility(View.INVISIBLE);
        }else{
            // The first case is drawn red; every other non-empty state, the default included, gets
            // the blue shape and blue text colour.
            switch (item.getAttendanceState()) {
                case "请假":
                    holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_contacts_status_red));
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorContactsRed));
                    break;
                case "外勤":
                    holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_contacts_status_blue));
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorContactsBlue));
                    break;
                case "出差":
                    holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_contacts_status_blue));
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorContactsBlue));
                    break;
                default:
                    holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_contacts_status_blue));
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorContactsBlue));
                    break;
            }
            // Visibility is set back explicitly because a recycled holder may have been made
            // invisible by an earlier row.
            holder.tvStatus.setVisibility(View.VISIBLE);
        }

        // Tapping anywhere in the info area checks the radio button, so row taps go through the
        // same checked-change handling below.
        holder.rvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.rbChoose.setChecked(true);
            }
        });

        holder.rbChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking also fires this listener and is ignored; only a check updates the
                // selection.
                if (isChecked) {
                    RadioButton tempRadioButton = (RadioButton) buttonView;
                    // The previous button is cleared first, so one checked button stays on screen.
                    // The callback then receives the new user and the holder's current adapter
                    // position.
                    if (lastCheckRB != null) {
                        lastCheckRB.setChecked(false);
                    }
                    lastCheckRB = tempRadioButton;
                    choosePersonId = item.getUserId();
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(item,holder.getAdapterPosition());
                }
            }
        });
        // The listener is attached before this point. So when checking the chosen row changes its
        // button from unchecked, the handler above also runs, which updates lastCheckRB and calls
        // onItemClickListener. Every other row is unchecked, so a recycled holder does not keep an
        // old check.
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

    /**
     * Sets the chosen id from outside and rebinds every row so the checks match. For example,
     * passing null leaves every row unchecked, since equals(null) is false for each id.
     */
    public void changeChoosePeople(String people) {
        this.choosePersonId = people;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views from item_choose_people by id, so binding does not look them up
     * each time.
     */
    public static class PeopleHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        TextView tvName;
        TextView tvTitle;
        TextView tvStatus;
        RadioButton rbChoose;
        RelativeLayout rvInfo;

        public PeopleHolder(View itemView) {
            super(itemView);
            rvInfo = itemView.findViewById(R.id.rv_item_choose_people_info);
            ivPhoto = itemView.findViewById(R.id.iv_item_choose_people_photo);
            tvName = itemView.findViewById(R.id.tv_item_choose_people_name);
            tvStatus = itemView.findViewById(R.id.tv_item_choose_people_status);
            tvTitle = itemView.findViewById(R.id.tv_item_choose_people_title);
            rbChoose = itemView.findViewById(R.id.rb_item_choose_people_choose);
        }
    }
    /**
     * Callback for a chosen user; position is the holder's adapter position at the moment of the
     * check.
     */
    public interface OnItemClickListener{
        void onItemClick(User item,int position);
    }
}
