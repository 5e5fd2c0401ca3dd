/*
 * Binds a list of Relevance contracts into card rows and keeps a multi-select list of the chosen
 * ones. Each row shows name, signer, code and sign date. Tapping the check icon toggles the item
 * in chooseForm by id and reports the change through OnItemClickListener. Tapping the card opens
 * the item's url in WebViewActivity. Each bind re-derives the row's icon from chooseForm, so
 * reused rows show the right state.
 */
package com.zalnonex.oemp.form.choose.contract;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.Relevance;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.webview.WebViewActivity;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class ChooseContractSubItemAdapter extends RecyclerView.Adapter<ChooseContractSubItemAdapter.FormHolder> {

    private Context context;
    private List<Relevance> formList=new ArrayList<>();
    /**
     * Items chosen so far, matched by getId. setChooseForm stores the caller's list object itself,
     * so toggles here change that same list.
     */
    private List<Relevance> chooseForm=new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ChooseContractSubItemAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only swaps the reference. The caller must call a notify method for the rows to redraw.
     */
    public void setData(List<Relevance> list){
        formList=list;
    }

    public void setChooseForm(List<Relevance> list){
        chooseForm=list;
    }

    public List<Relevance> getChooseForm(){
        Logger.e(GsonUtils.GsonToString(chooseForm));
        return chooseForm;
    }

    /**
     * Reports 0 for a null selection list. Binding and tapping still need chooseForm to be
     * non-null.
     */
    public int getChooseCount(){
        return chooseForm==null?0:chooseForm.size();
    }

    @Override
    public FormHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_choose_sub_contract,parent,false);
        return new FormHolder(view);
    }

    @Override
    public int getItemCount() {
        return formList==null?0:formList.size();
    }

    @Override
    public void onBindViewHolder(FormHolder holder, int position) {
        Relevance item=formList.get(position);
        holder.tvTitle.setText(item.getName());
        holder.tvProposer.setText("签约人："+item.getMySignUser());
        holder.tvCode.setText("合同编号："+item.getCode());
        holder.tvDate.setText("签约日期："+item.getSignDate());
        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scans by id. On a match, the item is removed by index, the icon is reset and
                // false is reported, and the return skips the add below. With no match, the item
                // is added and true is reported. Example: with chosen ids [a, b], tapping row b
                // removes index 1 and leaves [a].
                for (int i=0;i<chooseForm.size();i++){
                    if (chooseForm.get(i).getId().equals(item.getId())){
                        holder.ivCheck.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_pop_unselect));
                        chooseForm.remove(i);
                        if (null != onItemClickListener) {
                            // The position is read at tap time, not taken from bind time, so a row
                            // that moved since binding reports its current index.
                            onItemClickListener.onItemClick(item, holder.getAdapterPosition(),false);
                        }
                        return;
                    }
                }
                holder.ivCheck.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
                chooseForm.add(item);
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(item, holder.getAdapterPosition(),true);
                }
            }
        });
        // The card opens the item's url with a fixed title and leaves the selection unchanged.
        holder.cvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,WebViewActivity.class);
                intent.putExtra("title","合同");
                intent.putExtra("url",item.getUrl());
                context.startActivity(intent);
            }
        });

        // The icon is set from the selection on every bind because holders are reused. Without
        // this, a recycled row would keep the icon of the item it showed before.
        boolean isChoose=false;
        for (Relevance relevance:chooseForm){
            Logger.e(GsonUtils.GsonToString(relevance));
            if (relevance.getId().equals(item.getId())){
                isChoose=true;
                break;
            }
        }
        if (isChoose){
            holder.ivCheck.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
        }else {
            holder.ivCheck.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_pop_unselect));
        }

    }

    public static class FormHolder extends RecyclerView.ViewHolder{

        CardView cvMessage;
        ImageView ivImage;
        TextView tvTitle;
        TextView tvProposer;
        TextView tvCode;
        TextView tvDate;
        ImageView ivCheck;

        public FormHolder(View itemView) {
            super(itemView);

            cvMessage=itemView.findViewById(R.id.cv_item_choose_sub_contract);
            ivImage=itemView.findViewById(R.id.iv_item_choose_sub_contract_image);
            tvTitle=itemView.findViewById(R.id.tv_item_choose_sub_contract_title);
            tvProposer=itemView.findViewById(R.id.tv_item_choose_sub_contract_proposer);
            tvCode=itemView.findViewById(R.id.tv_item_choose_sub_contract_code);
            tvDate=itemView.findViewById(R.id.tv_item_choose_sub_contract_date);
            ivCheck=itemView.findViewById(R.id.iv_item_choose_sub_contract_check);
        }
    }

    /**
     * isChooseChange is true when the item was just added to the selection and false when it was
     * just removed.
     */
    public interface OnItemClickListener{
        void onItemClick(Relevance relevance,int position,boolean isChooseChange);
    }
}
