/*
 * Lists approval forms as cards with an icon, requester, code, date and an optional summary, and
 * lets the user toggle each form in or out of a selection. The selection is kept in chooseForm and
 * matched by id rather than by object, and the check icon shows it each time a row is bound.
 * Toggling calls the listener with true when a form is added and false when it is removed. Tapping
 * the card body opens the form's detail screen through ApproveType, and getChooseForm and
 * getChooseCount give the caller the current selection.
 */
package com.zalnonex.oemp.form.choose.approve;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.Relevance;
import com.zalnonex.oemp.constant.ApproveType;

import java.util.ArrayList;
import java.util.List;

public class ChooseApproveFormAdapter extends RecyclerView.Adapter<ChooseApproveFormAdapter.FormHolder> {

    private List<Relevance> formList = new ArrayList<>();
    /**
     * Holds the same list object that was passed to setChooseForm or returned by getChooseForm, so
     * changes made here are visible to that caller as well.
     */
    private List<Relevance> chooseForm = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    public ChooseApproveFormAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Stores the list as given without refreshing; the caller must notify the adapter.
     */
    public void setData(List<Relevance> formList) {
        this.formList = formList;
    }

    public void setChooseForm(List<Relevance> chooseForm) {
        this.chooseForm = chooseForm;
    }

    public List<Relevance> getChooseForm() {
        return chooseForm;
    }

    public int getChooseCount() {
        return chooseForm == null ? 0 : chooseForm.size();
    }

    @Override
    public FormHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_approve, parent, false);
        return new FormHolder(view);
    }

    @Override
    public int getItemCount() {
        return formList == null ? 0 : formList.size();
    }

    @Override
    public void onBindViewHolder(final FormHolder holder, int position) {
        final Relevance item = formList.get(position);

        // The icon is looked up by form name, the same key used below to pick the detail screen.
        holder.ivImage.setImageResource(ApproveType.getFormIcon(item.getName()));
        holder.tvTitle.setText(item.getName());
        holder.tvProposer.setText("申请人：" + item.getRequester());
        holder.tvCode.setText("申请编号：" + item.getCode());
        holder.tvDate.setText("申请时间：" + item.getRequestDate());

        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Searches the selection by id. For example, with selected ids [a, b], tapping row
                // b removes index 1, shows the unselected icon, reports false and returns before
                // the add path runs.
                for (int i = 0; i < chooseForm.size(); i++) {
                    Relevance relevance = chooseForm.get(i);

                    if (relevance.getId().equals(item.getId())) {
                        holder.ivCheck.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_pop_unselect));
                        chooseForm.remove(i);

                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(item, holder.getAdapterPosition(), false);
                        }

                        return;
                    }
                }

                holder.ivCheck.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
                chooseForm.add(item);

                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item, holder.getAdapterPosition(), true);
                }
            }
        });
        holder.cvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ApproveType maps the form name and a fixed status string to an Intent, and when
                // it returns null the tap does nothing. The detail screen receives the application
                // id, not the row id.
                Intent intent = ApproveType.getType(context, item.getName(), "已通过");

                if (intent != null) {
                    intent.putExtra("formId", item.getApplicationId());
                    context.startActivity(intent);
                }
            }
        });

        // Holders are recycled, so the check icon must be set from the selection on every bind;
        // otherwise a row would keep the previous item's state.
        boolean flag = false;

        for (Relevance relevance : chooseForm) {
            if (relevance.getId().equals(item.getId())) {
                flag = true;
                break;
            }
        }

        if (flag) {
            holder.ivCheck.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
        } else {
            holder.ivCheck.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_pop_unselect));
        }

        // The summary row is hidden when the sketch is null or empty, so the card collapses.
        if (!TextUtils.isEmpty(item.getSketch())) {
            holder.tvSummary.setText("简述：" + item.getSketch());
            holder.tvSummary.setVisibility(View.VISIBLE);
        } else {
            holder.tvSummary.setVisibility(View.GONE);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Relevance relevance, int position, boolean flag);
    }

    public static class FormHolder extends RecyclerView.ViewHolder {

        CardView cvMessage;
        ImageView ivImage;
        TextView tvTitle;
        TextView tvProposer;
        TextView tvCode;
        TextView tvDate;
        ImageView ivCheck;
        TextView tvSummary;

        public FormHolder(View view) {
            super(view);
            cvMessage = (CardView) view.findViewById(R.id.cv_item_choose_approve);
            ivImage = (ImageView) view.findViewById(R.id.iv_item_choose_approve_image);
            tvTitle = (TextView) view.findViewById(R.id.tv_item_choose_approve_title);
            tvProposer = (TextView) view.findViewById(R.id.tv_item_choose_approve_proposer);
            tvCode = (TextView) view.findViewById(R.id.tv_item_choose_approve_code);
            tvDate = (TextView) view.findViewById(R.id.tv_item_choose_approve_date);
            ivCheck = (ImageView) view.findViewById(R.id.iv_item_choose_approve_check);
            tvSummary = (TextView) view.findViewById(R.id.tv_item_choose_approve_summary);
        }
    }
}
