/*
 * Shows approval form records as cards in a RecyclerView. The adapter owns one list, which setData
 * replaces, addData extends and removeItem shrinks. onBindViewHolder turns each record's state
 * string into a colored status label, picks which date to show, and hides the optional rows
 * (summary, approver, license number, materials name) when they are empty. A tap on a card passes
 * the bound record to the registered OnItemClickListener.
 */
package com.zalnonex.oemp.approve;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.FormListBean;
import com.zalnonex.oemp.constant.ApproveType;

import java.util.ArrayList;
import java.util.List;

public class ApproveListAdapter extends RecyclerView.Adapter<ApproveListAdapter.ApplyHolder> {

    /**
     * Starts as an empty list so addData works before any setData; after setData this is the
     * caller's own list object, so appends and removals change it too.
     */
    private List<FormListBean.Data> list = new ArrayList<>();
    private Context context;
    /**
     * Optional; while it is null, card taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public ApproveListAdapter(Context context){
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, FormListBean.Data item);
    }

    /**
     * Stores the reference without notifying, so the caller must call notifyDataSetChanged
     * afterwards; a null list shows zero rows via getItemCount.
     */
    public void setData(List<FormListBean.Data> list){
        this.list = list;
    }

    /**
     * Appends into the current list without notifying the RecyclerView, so the caller refreshes
     * the view.
     */
    public void addData(List<FormListBean.Data> list){
        this.list.addAll(list);
    }

    /**
     * p is a position in the backing list; an out-of-range value throws IndexOutOfBoundsException
     * as List.get does.
     */
    public FormListBean.Data getItem(int p){
        return list.get(p);
    }

    /**
     * Uses a full refresh rather than notifyItemRemoved, so every visible row is bound again.
     */
    public void removeItem(int p){
        list.remove(p);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy; edits by the caller change what the adapter
     * shows.
     */
    public List<FormListBean.Data> getList(){
        return list;
    }


    @Override
    public int getItemCount() {
        // The null check matters because setData can store null.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks each child view up once per inflated row, so binding a recycled row needs no
     * findViewById calls.
     */
    public static class ApplyHolder extends RecyclerView.ViewHolder {
        CardView cvMessage;
        ImageView ivImage, ivUrge;
        TextView tvTitle, tvProposer, tvCode, tvDate, tvSummary, tvPoint, tvStatus, tvLicenseNumber, tvMaterialName;

        public ApplyHolder(View itemView) {
            super(itemView);
            cvMessage = itemView.findViewById(R.id.cv_item_apply);
            ivImage = itemView.findViewById(R.id.iv_item_apply_image);
            tvTitle = itemView.findViewById(R.id.tv_item_apply_title);
            tvProposer = itemView.findViewById(R.id.tv_item_apply_proposer);
            tvCode = itemView.findViewById(R.id.tv_item_apply_code);
            tvDate = itemView.findViewById(R.id.tv_item_apply_date);
            tvSummary = itemView.findViewById(R.id.tv_item_apply_summary);
            tvPoint = itemView.findViewById(R.id.tv_item_apply_point);
            tvStatus = itemView.findViewById(R.id.tv_item_apply_status);
            ivUrge = itemView.findViewById(R.id.iv_item_apply_urge);
            tvLicenseNumber = itemView.findViewById(R.id.tv_item_apply_license_number);
            tvMaterialName = itemView.findViewById(R.id.tv_item_apply_materials_name);
        }

    }

    @NonNull
    @Override
    public ApplyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes parent so the row gets proper layout params, with attachToRoot false because the
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_approve, parent, false);
        return new ApplyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ApplyHolder holder, int position) {
        // Final so the click listener below captures this row's record; each bind installs a new
        // listener, replacing the one left on a recycled card.
        final FormListBean.Data item = list.get(position);
        holder.tvTitle.setText(item.getApplicationName());
        holder.ivImage.setImageResource(ApproveType.getFormIcon(item.getApplicationName()));
        holder.tvStatus.setText(item.getApplicationState());
        // Every branch sets both background and text color, so a recycled holder never keeps the
        // previous row's style. 已驳回 and 已终止 are red, 审批中 and 待提交 yellow, 已通过 blue, 已撤销 grey, and
        // any other state falls back to blue.
        switch (item.getApplicationState()){
            case "已驳回":
                holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_label_red_hollow));
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorApprovalRed));
                break;
            case "审批中":
                holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_label_yellow_hollow));
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorApprovalYellow));
                break;
            case "已通过":
                holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_label_blue_hollow));
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorApprovalBlue));
                break;
            case "已终止":
                holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_label_red_hollow));
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorApprovalRed));
                break;
            case "待提交":
                holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_label_yellow_hollow));
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorApprovalYellow));
                break;
            case "已撤销":
                holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_label_grey_hollow));
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorApprovalGrey));
                break;
            default :
                holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_label_blue_hollow));
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorApprovalBlue));
                break;

        }

        holder.tvProposer.setText("申请人：" + item.getRequester());
        holder.tvCode.setText("申请编号：" + item.getCode());
        // For 待提交, 已驳回 and 已撤销 the creation time is shown; any other state, such as 审批中, shows the
        // request date with a different prefix.
        if("待提交".equals(item.getApplicationState())
                || "已驳回".equals(item.getApplicationState())
                || "已撤销".equals(item.getApplicationState())){
            holder.tvDate.setText("创建时间：" + item.getCreateAt());
        }else{
            holder.tvDate.setText("申请时间：" + item.getRequestDate());
        }

        // Both branches set visibility because holders are reused; the urge icon appears whenever
        // the hurry field is non-empty.
        if(TextUtils.isEmpty(item.getHurry())){
            holder.ivUrge.setVisibility(View.GONE);
        }else{
            holder.ivUrge.setVisibility(View.VISIBLE);
        }
        // The approver line needs a current approver and a state other than the three above; for
        // example, an 已驳回 record that still has an approver hides this line.
        if(!TextUtils.isEmpty(item.getCurrentApprover())
                && !"待提交".equals(item.getApplicationState())
                && !"已驳回".equals(item.getApplicationState())
                && !"已撤销".equals(item.getApplicationState())){
            holder.tvPoint.setText("审批至 • " + item.getCurrentApprover());
            holder.tvPoint.setVisibility(View.VISIBLE);
        }else{
            holder.tvPoint.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty treats null and "" alike, so a missing value hides the row instead of
        // showing only its prefix.
        if(!TextUtils.isEmpty(item.getSketch())){
            holder.tvSummary.setText("简述：" + item.getSketch());
            holder.tvSummary.setVisibility(View.VISIBLE);
        }else{
            holder.tvSummary.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(item.getLicenseNumber())){
            holder.tvLicenseNumber.setText(item.getLicenseNumber());
            holder.tvLicenseNumber.setVisibility(View.VISIBLE);
        }else{
            holder.tvLicenseNumber.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(item.getMaterialsName())){
            holder.tvMaterialName.setText(item.getMaterialsName());
            holder.tvMaterialName.setVisibility(View.VISIBLE);
        }else{
            holder.tvMaterialName.setVisibility(View.GONE);
        }



        // The listener is checked when the tap happens, so a listener set after binding still
        // receives taps.
        holder.cvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(v, item);
                }
            }
        });

    }


}
