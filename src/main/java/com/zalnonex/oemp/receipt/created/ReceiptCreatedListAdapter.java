/*
 * Shows created receipts as cards with the company name, the tax number and the submit date, and
 * passes card taps to an optional listener. setData either appends a page or replaces the list. It
 * does not notify, so callers must call notifyDataSetChanged afterwards. The header and footer
 * hooks of UltimateViewAdapter return null or 0, so only plain items are shown.
 */
package com.zalnonex.oemp.receipt.created;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.CreatedReceiptBean;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReceiptCreatedListAdapter extends UltimateViewAdapter<ReceiptCreatedListAdapter.ApplyHolder> {


    private Context context;

    private List<CreatedReceiptBean.DataBean> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ReceiptCreatedListAdapter(Context context) {
        this.context = context;
    }



    /**
     * Appending copies the items into the current list, so data must not be null then. Replacing
     * keeps the caller's list itself, and later appends grow that same list.
     */
    public void setData(List<CreatedReceiptBean.DataBean> data, boolean loadMore) {
        if (loadMore)
            list.addAll(data);
        else
            list = data;
    }


    @Override
    public ApplyHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_created_receipt, parent, false);
        return new ApplyHolder(v);
    }


    /**
     * Only the receipts are counted; there are no header or footer rows.
     */
    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ApplyHolder holder, int position) {
        final CreatedReceiptBean.DataBean item = list.get(position);

        holder.tvTitle.setText(item.getName());
        // getDutyParagraph must not be null, because equals is called on it. An empty tax number
        // shows the "(空)" placeholder after the label.
        if(item.getDutyParagraph().equals("")){
            holder.tvCode.setText("税号："+"(空)");
        }else {
            holder.tvCode.setText("税号：" + item.getDutyParagraph());
        }

        holder.tvDate.setText("提交日期：" + item.getUpdatedAt());


        // The listener is read at click time, so one set after binding still gets the tap. The
        // final item ties each click to the receipt bound at this position.
        holder.cvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, item);

                }
            }
        });
    }


    @Override
    public long generateHeaderId(int i) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public ApplyHolder newFooterHolder(View view) {
        return null;
    }

    @Override
    public ApplyHolder newHeaderHolder(View view) {
        return null;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, CreatedReceiptBean.DataBean item);
    }

    public static class ApplyHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvCode;
        CardView cvMessage;

        TextView tvDate;

        public ApplyHolder(View itemView) {
            super(itemView);
            cvMessage = itemView.findViewById(R.id.cv_item_apply);
            tvTitle = itemView.findViewById(R.id.tv_item_receipt_company);


            tvCode = itemView.findViewById(R.id.tv_item_duty_paragraph);

            tvDate = itemView.findViewById(R.id.tv_item_commit_date);

        }
    }

}
