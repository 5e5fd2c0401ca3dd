/*
 * Displays one list of categories, either a level's items or search matches, as rows that each
 * have a single-choice radio button. relevanceList points at whichever of primaryList and
 * searchList is shown, and isSearch records which, so the activity can return to the level without
 * reloading. The choice is kept as chooseItemId, which survives list changes and rechecks the
 * matching row on bind. lastCheckRB is the button to uncheck when another is picked. Rows with
 * children show a count and arrow that report the row through OnAllClickListener, and picking a
 * row reports it through OnItemClickListener.
 */
package com.zalnonex.oemp.property.classify;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;

import java.util.ArrayList;
import java.util.List;

public class PropertyClassifyItemAdapter extends RecyclerView.Adapter<PropertyClassifyItemAdapter.RelevanceHolder> {

    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * The button checked most recently. It is reset whenever the list changes, because its row may
     * no longer be displayed.
     */
    private RadioButton lastCheckRB;
    private List<PropertyClassifyBean> relevanceList;
    /**
     * Id of the picked item. Neither setData nor setSearch clears it, so the same id shows as
     * checked in another list.
     */
    private String chooseItemId;
    private OnAllClickListener onAllClickListener;
    private List<PropertyClassifyBean> primaryList=new ArrayList<>();
    private List<PropertyClassifyBean> searchList=new ArrayList<>();
    private boolean isSearch = false;

    public PropertyClassifyItemAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnAllClickListener(OnAllClickListener onAllClickListener) {
        this.onAllClickListener = onAllClickListener;
    }

    /**
     * Does not notify. The caller must call notifyDataSetChanged, as showList does.
     */
    public void setData(List<PropertyClassifyBean> relevanceList) {
        this.isSearch=false;
        lastCheckRB=null;
        this.primaryList=relevanceList;
        this.relevanceList=primaryList;
    }

    public void setSearch(List<PropertyClassifyBean> relevanceList) {
        this.isSearch=true;
        lastCheckRB=null;
        this.searchList=relevanceList;
        this.relevanceList=searchList;
    }

    /**
     * Unlike setData, this notifies by itself. searchList is kept but no longer shown.
     */
    public void showPrimary(){
        this.relevanceList=primaryList;
        this.isSearch=false;
        this.notifyDataSetChanged();
    }

    public boolean isSearch(){
        return isSearch;
    }

    @Override
    public PropertyClassifyItemAdapter.RelevanceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rv = LayoutInflater.from(context).inflate(R.layout.item_property_classify, parent, false);
        return new PropertyClassifyItemAdapter.RelevanceHolder(rv);
    }

    @Override
    public int getItemCount() {
        // A list set to null counts as empty.
        return relevanceList == null ? 0 : relevanceList.size();
    }

    @Override
    public void onBindViewHolder(final PropertyClassifyItemAdapter.RelevanceHolder holder, final int position) {
        // Rows are never recycled, so lastCheckRB keeps pointing at a button that still belongs to
        // the same item.
        holder.setIsRecyclable(false);
        final PropertyClassifyBean item = relevanceList.get(position);

        // Only the first row turns its top view on; other rows leave it as inflated.
        if (position==0){
            holder.viewTop.setVisibility(View.VISIBLE);
        }
        holder.tvTitle.setText(item.getName());
        // Tapping anywhere on the row checks the button, which runs the listener below.
        holder.rvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.rbChoose.setChecked(true);
            }
        });
        // The listener is attached before the checked state is set below. Restoring a chosen row
        // on bind can therefore re-report it to the activity and record it in lastCheckRB.
        holder.rbChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    RadioButton cb=(RadioButton)buttonView;
                    // Unchecking the previous button calls this listener with false, which is
                    // ignored.
                    if(null!=lastCheckRB)
                        lastCheckRB.setChecked(false);
                    lastCheckRB=cb;
                    chooseItemId=item.getId();
                    if (onItemClickListener!=null) onItemClickListener.onItemClick(item,holder.getAdapterPosition());
                }
            }
        });
        // Items need a non-null id, because equals is called on it.
        if (item.getId().equals(chooseItemId)) {
            holder.rbChoose.setChecked(true);
        } else {
            holder.rbChoose.setChecked(false);
        }
        // A length above zero marks a row with children. For length 0 the count and arrow become
        // INVISIBLE, which still takes up their space.
        if (!(item.getLength()>0)){
            holder.ivArrow.setVisibility(View.INVISIBLE);
            holder.tvAccount.setVisibility(View.INVISIBLE);
        }else {
            holder.tvAccount.setVisibility(View.VISIBLE);
            holder.ivArrow.setVisibility(View.VISIBLE);
            holder.tvAccount.setText(String.valueOf(item.getLength()));
            holder.tvAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setOnAllClickListener must have been called before such a row is tapped. The
                    // position used is the one from bind time.
                    onAllClickListener.onItemClick(item,position);
                }
            });
            holder.ivArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAllClickListener.onItemClick(item,position);
                }
            });
        }
    }

    public static class RelevanceHolder extends RecyclerView.ViewHolder {
        RelativeLayout rvInfo;
        TextView tvTitle;
        RadioButton rbChoose;
        ImageView ivArrow;
        TextView tvAccount;
        View viewTop;
        View viewBottom;

        public RelevanceHolder(View itemView) {
            super(itemView);

            rvInfo = (RelativeLayout) itemView.findViewById(R.id.rv_item_choose_relevance_member_info);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_item_choose_relevance_member_title);
            tvAccount = (TextView) itemView.findViewById(R.id.tv_count_choose_relevance_member_choose);
            rbChoose = (RadioButton) itemView.findViewById(R.id.rb_item_choose_relevance_member_choose);
            ivArrow = (ImageView) itemView.findViewById(R.id.iv_arrow_choose_relevance_member_choose);
            viewTop = itemView.findViewById(R.id.view_top_property_classify);
            viewBottom = itemView.findViewById(R.id.view_bottom_property_classify);
        }
    }


    /**
     * Reports the row the user picked.
     */
    public interface OnItemClickListener {
        void onItemClick(PropertyClassifyBean data, int position);
    }

    /**
     * Reports a row whose children should be listed.
     */
    public interface OnAllClickListener {
        void onItemClick(PropertyClassifyBean parent,int potion);
    }

}
