/*
 * Binds a list of users to contact rows with a sticky letter header above each run of users
 * sharing a pinyin initial, and reports row and call taps through a listener. Data arrives through
 * setData and is read by index from getData(). The list must already be sorted by pinyin, because
 * the sticky header library starts a new header wherever adjacent ids differ. getHeadlinePosition
 * lets a side index find where a letter's run begins.
 */
package com.zalnonex.oemp.contacts;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.UsersBean;
import com.zalnonex.oemp.util.SPUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

public class NameAdapter extends RecyclerView.Adapter<NameAdapter.PeopleHolder> implements StickyRecyclerHeadersAdapter<NameAdapter.TitleHolder> {

    private Context context;
    private OnItemClickListener onItemClickListener;
    private UsersBean contacts;
    private RequestOptions options;

    public NameAdapter(Context context) {
        this.context = context;
        // The default head icon is shown while an avatar loads and when loading fails.
        options = new RequestOptions().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only stores the list; the caller must notify the adapter for rows to change.
     */
    public void setData(UsersBean contacts) {
        this.contacts = contacts;
    }

    @Override
    public PeopleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_contacts_people, parent, false);
        PeopleHolder peopleHolder = new PeopleHolder(view);
        return peopleHolder;
    }

    @Override
    public int getItemCount() {
        // A null list, before setData is called, gives zero rows; once set, getData() must be
        // non-null.
        return contacts != null ? contacts.getData().size() : 0;
    }

    @Override
    public void onBindViewHolder(final PeopleHolder holder, int position) {
        // The click listeners below capture this item, so each rebind replaces them and a recycled
        // row never acts on its previous user.
        final User item = contacts.getData().get(position);
        holder.tvName.setText(item.getName());
        holder.tvJob.setText(item.getDepartment() + " - " + item.getTitle());
        holder.tvStatus.setText(item.getAttendanceState());
        // An empty or null state hides the badge with INVISIBLE, which keeps its space, so the row
        // layout does not shift.
        if (TextUtils.isEmpty(item.getAttendanceState())){
            holder.tvStatus.setVisibility(View.INVISIBLE);
        }else {
            // Only the first listed state gets the red badge; the other two listed states and any
            // unlisted value all get the blue badge and text colour.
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
            holder.tvStatus.setVisibility(View.VISIBLE);
        }
        // The position is read when the click happens rather than at bind time, so it stays
        // current after items move; RecyclerView gives -1 if the row is being removed.
        holder.rvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, item, holder.getAdapterPosition());
                }
            }
        });
        holder.ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user without an IM id gets a short toast instead of a chat; otherwise a
                // private conversation opens on that id, titled with the user's name.
                if(item.getIm()==null|| TextUtils.isEmpty(item.getIm().getId()) ) {
                    Toast.makeText(context, "IM字段为空", Toast.LENGTH_SHORT).show();
                }else {
                    RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, item.getIm().getId(), item.getName());
                }

            }
        });
        // When the stored serviceConfig flag is false or absent, the message icon's width is set
        // to zero so it takes no space in the row.
        if (!SPUtils.getInstance("serviceConfig").getBoolean("serviceConfig", false)) {
            ViewGroup.LayoutParams params = holder.ivMessage.getLayoutParams();
            params.width = 0;
            holder.ivMessage.setLayoutParams(params);
        }
        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onCallClick(item.getPhone());
                }
            }
        });
        Glide.with(context).applyDefaultRequestOptions(options).load(item.getAvatarUrl()).into(holder.ivPhoto);
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the code of the pinyin's first character, e.g. 'Z' gives 90 and '#'
        // gives 35, so users with the same initial share one header. charAt(0) relies on the
        // presenter never leaving pinyin empty.
        char title = contacts.getData().get(position).getPinyin().charAt(0);
        return title;
    }

    @Override
    public TitleHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_contacts_title, parent, false);
        return new TitleHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(TitleHolder holder, int position) {
        // Shows, as a one-letter string, the same first character that getHeaderId grouped on.
        String title = contacts.getData().get(position).getPinyin().substring(0, 1);
        holder.tvTitle.setText(title);
    }

    /**
     * Returns the index of the first user whose pinyin starts with the letter, or -1 if none does,
     * and 0 before any data is set. For pinyin "AN", "BO", "CHEN", letter "B" gives 1 and "D"
     * gives -1.
     */
    public int getHeadlinePosition(String letter) {
        if (contacts == null) {
            return 0;
        }
        int position = -1;
        for (int i = 0; i < contacts.getData().size(); i++) {
            String s = contacts.getData().get(i).getPinyin().substring(0, 1);
            if (letter.equals(s)) {
                position = i;
                break;
            }
        }
        return position;
    }

    public static class TitleHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public TitleHolder(View v) {
            super(v);
            tvTitle = (TextView) v.findViewById(R.id.tv_item_contacts_title);
        }
    }

    /**
     * Finds each row view once at creation so binding only sets values.
     */
    public static class PeopleHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        ImageView ivMessage;
        ImageView ivCall;
        TextView tvName;
        TextView tvJob;
        TextView tvStatus;
        RelativeLayout rvInfo;

        public PeopleHolder(View v) {
            super(v);
            rvInfo = (RelativeLayout) v.findViewById(R.id.rv_item_contacts_people_info);
            ivPhoto = (ImageView) v.findViewById(R.id.iv_item_contacts_people_photo);
            ivMessage = (ImageView) v.findViewById(R.id.iv_item_contacts_people_message);
            ivCall = (ImageView) v.findViewById(R.id.iv_item_contacts_people_call);
            tvName = (TextView) v.findViewById(R.id.tv_item_contacts_title_name);
            tvStatus = (TextView) v.findViewById(R.id.tv_item_contacts_title_status);
            tvJob = (TextView) v.findViewById(R.id.tv_item_contacts_title_job);
        }
    }

    /**
     * Row taps pass the user and its current position; call taps pass only the phone string.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, User user, int position);

        void onCallClick(String phone);
    }
}
