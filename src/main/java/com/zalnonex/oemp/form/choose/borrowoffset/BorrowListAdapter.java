/*
 * Adapter that shows borrow records as rows with a radio button and keeps at most one row
 * selected. Selection is held in two places. checkedPosition survives view recycling and decides
 * the checked state in onBindViewHolder. preRb is the radio button currently showing the check, so
 * it can be cleared directly on the next pick. Tapping a row or its button updates both and
 * reports the record to the listener.
 */
package com.zalnonex.oemp.form.choose.borrowoffset;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalnonex.oemp.R;

import java.util.ArrayList;
import java.util.List;

public class BorrowListAdapter extends RecyclerView.Adapter<BorrowListAdapter.ListHolder> {

    private List<BorrowListBean.DataBean> list = new ArrayList<>();
    private Context context;

    public BorrowListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Takes the caller's list as it is and redraws every row.
     */
    public void setData(List<BorrowListBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new ListHolder(inflater.inflate(R.layout.item_form_borrow_list, parent, false));
    }

    /**
     * Radio button on screen for checkedPosition, or null once that row's holder has been rebound
     * to another position.
     */
    private RadioButton preRb;
    /**
     * NO_POSITION means nothing is picked, so every bound row starts unchecked.
     */
    private int checkedPosition = RecyclerView.NO_POSITION;
    private OnItemClickBorrowList borrowListListener;

    public void setOnItemClickBorrowList(OnItemClickBorrowList borrowListListener){
        this.borrowListListener=borrowListListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ListHolder holder, final int position) {


        holder.tvTitle.setText("借款单号：" + list.get(position).getCode());
        holder.tvDate.setText("申请时间：" + list.get(position).getRequestAt());
        holder.tvNumber.setText("借款金额：" + list.get(position).getBorMoneySum() + "元");

        // The listener is removed first, so setting the recycled button's state below does not
        // report a selection the user never made.
        holder.rb.setOnCheckedChangeListener(null);
        holder.rb.setChecked(position == checkedPosition);
        if (position == checkedPosition) {
            preRb = holder.rb;
        } else if (preRb == holder.rb) {
            preRb = null;
        }

        holder.rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (preRb != null) {
                        preRb.setChecked(false);
                    }
                    holder.rb.setChecked(true);
                    preRb = holder.rb;
                    // getAdapterPosition is read at click time rather than using the captured
                    // position, so the index stays correct after rows shift.
                    checkedPosition = holder.getAdapterPosition();
                    borrowListListener.onItemClickBorrowList(list.get(holder.getAdapterPosition()));
                }
            }
        });


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (preRb != null) {
                    preRb.setChecked(false);
                }
                holder.rb.setChecked(true);
                preRb = holder.rb;
                checkedPosition = holder.getAdapterPosition();
                borrowListListener.onItemClickBorrowList(list.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ListHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvDate;
        TextView tvNumber;
        RadioButton rb;

        public ListHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_borrow_list_item_title);
            tvNumber = view.findViewById(R.id.tv_borrow_list_item_number);
            tvDate = view.findViewById(R.id.tv_borrow_list_item_date);
            rb = view.findViewById(R.id.rb_borrow_list_item);
        }
    }

    public interface OnItemClickBorrowList {
        void onItemClickBorrowList(BorrowListBean.DataBean offset);
    }
}
