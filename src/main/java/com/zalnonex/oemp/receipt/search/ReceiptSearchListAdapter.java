/*
 * RecyclerView adapter for receipt search results. Each row shows a name, a tax number, a submit
 * date and, for records the user did not create, the initiator. A tap passes the record and its
 * create flag to the registered OnItemClickListener. setData and addData change the list without
 * refreshing anything, so the caller must notify the adapter afterwards.
 */
package com.zalnonex.oemp.receipt.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.ReceiptSearchBean;

import java.util.ArrayList;
import java.util.List;

public class ReceiptSearchListAdapter extends RecyclerView.Adapter<ReceiptSearchListAdapter.ApplyHolder>{
    private Context context;
    /**
     * Can become null through setData(null), which is why getItemCount guards against null.
     */
    private List<ReceiptSearchBean.DataBean> list = new ArrayList<>();

    public ReceiptSearchListAdapter(Context context) {
        this.context = context;
    }

    public interface OnItemClickListener{
        void onItemClick(View v, ReceiptSearchBean.DataBean data, Boolean create);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later addData calls also add to the
     * caller's list.
     */
    public void setData(List<ReceiptSearchBean.DataBean> data) {
        this.list = data;
    }

    /**
     * Appends to the list that setData last stored, and throws if that list is null.
     */
    public void addData(List<ReceiptSearchBean.DataBean> data) {
        this.list.addAll(data);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public ApplyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shared_receipt, parent, false);
        return new ApplyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ApplyHolder holder, int position) {
        final ReceiptSearchBean.DataBean dataBean = list.get(position);

        holder.tvTitle.setText(dataBean.getName());
        holder.tvCode.setText("税号：" + dataBean.getDutyParagraph());
        holder.tvDate.setText("提交日期：" + dataBean.getUpdatedAt());
        // A new listener is attached on each bind so that it captures the record for the current
        // position, not the record of a recycled holder.
        holder.cvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean isMine = dataBean.isCreate() ? true : false;

                // Taps made before a listener is set are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, dataBean, isMine);
                }
            }
        });

        // Both branches set visibility, because holders are reused and could otherwise keep the
        // state of a previous row.
        if (dataBean.isCreate()) {
            holder.tvPepole.setVisibility(View.GONE);
        } else {
            holder.tvPepole.setVisibility(View.VISIBLE);
            holder.tvPepole.setText("发起人：" + dataBean.getInitiator());
        }
    }

    public static class ApplyHolder extends RecyclerView.ViewHolder {
        CardView cvMessage;
        TextView tvTitle;
        TextView tvCode;
        TextView tvDate;
        TextView tvPepole;

        public ApplyHolder(View view) {
            super(view);
            cvMessage = view.findViewById(R.id.cv_item_apply);
            tvTitle = view.findViewById(R.id.tv_item_receipt_company);
            tvCode = view.findViewById(R.id.tv_item_duty_paragraph);
            tvDate = view.findViewById(R.id.tv_item_commit_date);
            tvPepole = view.findViewById(R.id.tv_item_commit_pepole);
        }
    }
}
