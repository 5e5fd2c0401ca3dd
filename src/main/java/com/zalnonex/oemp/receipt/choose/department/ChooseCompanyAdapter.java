/*
 * Lists companies, held as ReceiptDepartmentItem rows, each with a label and a forward arrow. A
 * tap reports the row's id to the registered listener, except on rows whose amount is "0"; those
 * rows get no arrow and ignore taps.
 */
package com.zalnonex.oemp.receipt.choose.department;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 获取公司列表
 */
public class ChooseCompanyAdapter extends RecyclerView.Adapter<ChooseCompanyAdapter.HeadlineHolder> {
    private Context context;
    private List<ReceiptDepartmentItem> contacts = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ChooseCompanyAdapter(Context context) {
        this.context = context;
    }

    //设置监听
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<ReceiptDepartmentItem> items) {
        // The caller's list is kept by reference and no redraw is triggered, so callers call
        // notifyDataSetChanged themselves; null is allowed and shows no rows, since getItemCount
        // then returns 0.
        this.contacts = items;
    }

    @Override
    public HeadlineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item__choose_company, parent, false);
        return new HeadlineHolder(view);
    }

    @Override
    public int getItemCount() {
        return contacts != null ? contacts.size() : 0;
    }

    @Override
    public void onBindViewHolder(HeadlineHolder holder, int position) {
        final ReceiptDepartmentItem item = contacts.get(position);
        holder.tvTitle.setText(item.getLabel());

        // Holders are reused across positions, so the listener is set anew on each bind and
        // captures the item bound now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ("0".equals(item.getAmount())) {
                    return;
                }

                // With no listener registered, taps do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item.getId());
                }
            }
        });

        // Each bind clears the item's check flag on the caller's item object itself, not only on
        // the row.
        item.setCheck(false);

        if ("0".equals(item.getAmount())) {
            // Both branches set the arrow because a reused holder would otherwise keep the
            // visibility of its previous row.
            holder.ivArrow.setVisibility(View.GONE);
        } else {
            holder.ivArrow.setVisibility(View.VISIBLE);
        }
    }

    public static class HeadlineHolder extends RecyclerView.ViewHolder {
        ViewGroup layoutInfo;
        TextView tvTitle;
        ImageView ivArrow;

        public HeadlineHolder(View v) {
            super(v);
            layoutInfo = v.findViewById(R.id.layout_item_multiple_choose_people_department_info);
            tvTitle = v.findViewById(R.id.tv_item_multiple_choose_people_department_title);
            ivArrow = v.findViewById(R.id.iv_item_multiple_choose_people_department_more);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(String id);
    }
}
