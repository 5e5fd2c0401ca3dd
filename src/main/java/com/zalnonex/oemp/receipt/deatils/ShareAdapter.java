/*
 * Lists chosen people by name in a RecyclerView, showing at most three of them. When more than
 * three are set, a fourth row appears: a blue "view all" text that opens ReceiptRangeActivity with
 * a copy of the full list. setChoosePeople replaces the list and refreshes; getItemCount,
 * getItemViewType and onCreateViewHolder together decide which of the two row kinds each position
 * gets.
 */
package com.zalnonex.oemp.receipt.deatils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.receipt.add.VerifyMsgBean;
import com.zalnonex.oemp.receipt.deatils.chooserange.ReceiptRangeActivity;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.HeadlineHolder> {

    private Context context;
    private List<VerifyMsgBean> verifyMsgBeans;

    /**
     * View type codes: TYPE_ONE for a name row inflated from receipt_share_item_more, TYPE_TWO for
     * the view-all link.
     */
    final int TYPE_ONE = 1111;
    final int TYPE_TWO = 2222;

    public ShareAdapter(Context context) {
        this.context = context;
        verifyMsgBeans = new ArrayList<>();
    }

    /**
     * Copies the given list into a new one, so later changes to the caller's list do not reach the
     * adapter; a null argument throws.
     */
    public void setChoosePeople(List<VerifyMsgBean> listBeans){
        verifyMsgBeans = new ArrayList<>();
        for (VerifyMsgBean listBean : listBeans) {
            verifyMsgBeans.add(listBean);
        }
        notifyDataSetChanged();
    }


    @Override
    public HeadlineHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if(viewType == TYPE_ONE){
            View view = LayoutInflater.from(context).inflate(R.layout.receipt_share_item_more, viewGroup, false);
            return new HeadlineHolder(view);
        }else if(viewType == TYPE_TWO){
            TextView textView = new TextView(context);
            textView.setText("查看全部");
            textView.setTextColor(Color.parseColor("#5290FF"));
            textView.setTextSize(15);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ReceiptRangeActivity.class);
                    // The listener reads the field at click time, so it sends a copy of the list
                    // from the latest setChoosePeople call under the extra key "id".
                    intent.putExtra("id", new ArrayList(verifyMsgBeans));
                    context.startActivity(intent);
                }
            });
            return new HeadlineHolder(textView);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.receipt_share_item_more, viewGroup, false);
            return new HeadlineHolder(view);
        }

    }

    @Override
    public int getItemCount() {
        // Counts are capped: 0 to 3 people give that many rows, and 5 people give 4 rows, three
        // names plus the link.
        if (verifyMsgBeans == null) {
            return 0;
        }else if(verifyMsgBeans!=null && verifyMsgBeans.size()>3){
            return 4;
        }else{
            return verifyMsgBeans.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(position<3){
            return TYPE_ONE;
        }else if(verifyMsgBeans!=null && verifyMsgBeans.size()>3 && position ==3){
            return TYPE_TWO;
        }else {
            return super.getItemViewType(position);
        }

    }

    @Override
    public void onBindViewHolder(HeadlineHolder holder, int position) {
        // Only the first three positions are bound; the link row's holder wraps a plain TextView
        // with no ID, whose tvName lookup finds nothing, so it must never reach setText.
        if(position<3){
            VerifyMsgBean verifyMsgBean = verifyMsgBeans.get(position);
            holder.tvName.setText(verifyMsgBean.getName());
        }
    }

    public static class HeadlineHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        RelativeLayout relative;

        public HeadlineHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.choose_company_text);
            relative = itemView.findViewById(R.id.choose_relative);
        }
    }
}
