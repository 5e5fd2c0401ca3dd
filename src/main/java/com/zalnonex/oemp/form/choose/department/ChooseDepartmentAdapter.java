/*
 * Binds DepartmentItem rows with a radio button for a single choice and an arrow for drilling
 * down. The chosen item is kept in chooseItem, and the RadioButton currently showing it in
 * lastCheckRB. Checking a row unchecks lastCheckRB, records the new item and notifies
 * OnItemCheckedListener. Rows whose amount is not "0" get an arrow and a click that reports
 * OnItemClickListener.
 */
package com.zalnonex.oemp.form.choose.department;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalnonex.oemp.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseDepartmentAdapter extends RecyclerView.Adapter<ChooseDepartmentAdapter.DepartmentHolder> {

    private Context context;
    private List<DepartmentItem> list = new ArrayList<>();
    /**
     * Starts as an empty item, not null, so binding can call getId on it before any choice is
     * made.
     */
    private DepartmentItem chooseItem = new DepartmentItem();
    /**
     * Radio button of the visible row that shows the chosen item, or null once that holder is
     * rebound to another item.
     */
    private RadioButton lastCheckRB;
    private OnItemCheckedListener onItemCheckedListener;
    private OnItemClickListener onItemClickListener;

    public ChooseDepartmentAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemCheckedListener(OnItemCheckedListener onItemCheckedListener) {
        this.onItemCheckedListener = onItemCheckedListener;
    }

    public void setData(List<DepartmentItem> list) {
        this.list = list;
    }

    @Override
    public DepartmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_department, parent, false);
        return new DepartmentHolder(view);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(final DepartmentHolder holder, int position) {
        final DepartmentItem item = list.get(position);
        // a recycled holder still carries the listener of its previous item
        holder.rbChoose.setOnCheckedChangeListener(null);
        // The checked state is restored while no listener is attached, so setChecked here does not
        // count as a new choice.
        if (item.getId().equals(chooseItem.getId())){
            holder.rbChoose.setChecked(true);
            lastCheckRB=holder.rbChoose;
        }else {
            holder.rbChoose.setChecked(false);
            // This button now shows a different item. Clearing the reference keeps a later check
            // from unchecking an unrelated row.
            if (lastCheckRB==holder.rbChoose){
                lastCheckRB=null;
            }
        }
        holder.rbChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecks reach this listener too, including the one caused by
                // lastCheckRB.setChecked(false), and are ignored. onItemCheckedListener must be
                // set before rows are tapped.
                if (isChecked){
                    RadioButton rb=(RadioButton)buttonView;
                    if (lastCheckRB!=null){
                        lastCheckRB.setChecked(false);
                    }
                    lastCheckRB=rb;
                    chooseItem=item;
                    onItemCheckedListener.onItemChecked(item,holder.getAdapterPosition());
                }
            }
        });
        holder.tvTitle.setText(item.getLabel());
        // A row whose amount is "0" cannot be drilled into, and its click is cleared so a reused
        // row loses any old listener. Any other value, including null, makes the row drillable,
        // and onItemClickListener must then be set.
        if (!"0".equals(item.getAmount())){
            holder.ivArrow.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(item, holder.getAdapterPosition());
                }
            });
        }else {
            holder.ivArrow.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        }

    }

    public static class DepartmentHolder extends RecyclerView.ViewHolder{

        ImageView ivArrow;
        TextView tvTitle;
        RadioButton rbChoose;

        public DepartmentHolder(View itemView) {
            super(itemView);

            ivArrow=itemView.findViewById(R.id.iv_item_choose_department_arrow);
            tvTitle=itemView.findViewById(R.id.tv_item_choose_department_title);
            rbChoose=itemView.findViewById(R.id.rb_item_choose_department_choose);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(DepartmentItem item, int position);
    }

    public interface OnItemCheckedListener{
        void onItemChecked(DepartmentItem item,int position);
    }

}
