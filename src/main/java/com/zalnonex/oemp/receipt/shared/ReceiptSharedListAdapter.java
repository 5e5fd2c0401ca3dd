/*
 * Adapter for the shared-receipt list. It keeps the rows in one list, binds each row to a card
 * showing company name, tax number, initiator and submission date, and reports card taps to a
 * listener. The fragment fills it through setData and reads getAdapterItemCount to choose between
 * the list and the empty view. No header or footer is used, so those hooks return null or 0.
 */
package com.zalnonex.oemp.receipt.shared;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.SharedReceiptBean;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReceiptSharedListAdapter extends UltimateViewAdapter<ReceiptSharedListAdapter.ApplyHolder> {
    /**
     * Row data; setData may swap this for the caller's list.
     */
    private List<SharedReceiptBean.DataBean> list = new ArrayList<>();
    private Context context;

    public interface OnItemClickListener{
        void onItemClick(View view, SharedReceiptBean.DataBean bean);
    }

    /**
     * Optional; taps are ignored while it is null.
     */
    private ReceiptSharedListAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(ReceiptSharedListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ReceiptSharedListAdapter(Context context) {
        this.context = context;
    }

    /**
     * A load-more appends to the current rows. Otherwise the given list itself becomes the rows,
     * not a copy, so a later append also changes the caller's list. Neither path notifies the
     * view; the caller calls notifyDataSetChanged.
     */
    public void setData(List<SharedReceiptBean.DataBean> data, boolean isLoadMore) {
        if (isLoadMore)
            list.addAll(data);
        else list = data;

    }

    public void addData(List<SharedReceiptBean.DataBean> data) {
        list.addAll(data);
    }

    @Override
    public ApplyHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_shared_receipt, parent, false);
        ApplyHolder holder = new ApplyHolder(v);
        return holder;
    }

    /**
     * Counts data rows only, so 0 means nothing has been loaded.
     */
    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public ApplyHolder newFooterHolder(View view) {
        return null;
    }

    @Override
    public ApplyHolder newHeaderHolder(View view) {
        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull ApplyHolder holder, int position) {
            // Fixed prefixes label the fields as tax number, initiator and submission date.
            final SharedReceiptBean.DataBean item = list.get(position);
            holder.tvTitle.setText(item.getName());
            holder.tvCode.setText("税号："+item.getDutyParagraph());
            holder.tvPepole.setText("发起人："+item.getInitiator());
            holder.tvDate.setText("提交日期："+item.getUpdatedAt());
        // A new listener is set on every bind, so a recycled card reports the item now at its
        // position; item is final so the anonymous class can capture it.
        holder.cvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(v,item);
                }
            }
        });
    }


    /**
     * Holds the card and its four text fields, looked up once when the holder is created.
     */
    public static class ApplyHolder extends RecyclerView.ViewHolder{

        CardView cvMessage;
        TextView tvTitle,tvCode,tvPepole,tvDate;



        public ApplyHolder(View itemView) {
            super(itemView);
            cvMessage = itemView.findViewById(R.id.cv_item_apply);
            tvTitle = itemView.findViewById(R.id.tv_item_receipt_company);
            tvCode = itemView.findViewById(R.id.tv_item_duty_paragraph);
            tvDate = itemView.findViewById(R.id.tv_item_commit_date);
            tvPepole = itemView.findViewById(R.id.tv_item_commit_pepole);
        }

    }
}
