/*
 * RecyclerView adapter for form rows: each row shows a Relevance name and its amount followed by
 * 个合同. A tap on the row layout reports the item and its current position to the listener. It also
 * keeps a separate chooseForm list with a setter, a getter and a null-safe count, while rows are
 * bound from formList alone.
 */
package com.zalnonex.oemp.form.choose.contract;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.Relevance;

import java.util.ArrayList;
import java.util.List;

public class ChooseContractFormAdapter extends RecyclerView.Adapter<ChooseContractFormAdapter.FormHolder> {

    /**
     * The rows, held by reference; may be null after setData(null), in which case getItemCount is
     * zero.
     */
    private List<Relevance> formList;
    private List<Relevance> chooseForm;

    private Context context;

    private OnItemClickListener onItemClickListener;

    public ChooseContractFormAdapter(Context context) {
        formList = new ArrayList<>();
        chooseForm = new ArrayList<>();
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Does not notify; the caller calls notifyDataSetChanged after it.
     */
    public void setData(List<Relevance> formList) {
        this.formList = formList;
    }

    public void setChooseForm(List<Relevance> chooseForm) {
        // Stores the given list itself, and getChooseForm returns that same object, so changes
        // made through either one reach both.
        this.chooseForm = chooseForm;
    }

    public List<Relevance> getChooseForm() {
        return chooseForm;
    }

    public int getChooseCount() {
        // Null counts as zero chosen.
        return chooseForm == null ? 0 : chooseForm.size();
    }

    @Override
    public FormHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_contract, parent, false);
        return new FormHolder(view);
    }

    @Override
    public int getItemCount() {
        return formList == null ? 0 : formList.size();
    }

    @Override
    public void onBindViewHolder(final FormHolder holder, int position) {
        final Relevance item = formList.get(position);
        holder.tvTitle.setText(item.getName());
        // Example: an amount of 5 shows as "5个合同".
        holder.tvSubTitle.setText(item.getAmount() + "个合同");
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is taken at click time through getAdapterPosition; with no
                    // listener set, the tap does nothing.
                    onItemClickListener.onItemClick(item, holder.getAdapterPosition());
                }
            }
        });
    }

    public static class FormHolder extends RecyclerView.ViewHolder {
        ViewGroup layout;
        TextView tvTitle;
        TextView tvSubTitle;
        ImageView ivMore;

        public FormHolder(View itemView) {
            super(itemView);
            layout = (ViewGroup) itemView.findViewById(R.id.rv_item_choose_contract_member_info);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_item_choose_contract_member_title);
            tvSubTitle = (TextView) itemView.findViewById(R.id.tv_item_choose_contract_member_sub_title);
            ivMore = (ImageView) itemView.findViewById(R.id.iv_item_choose_contract_member_more);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Relevance item, int position);
    }
}
