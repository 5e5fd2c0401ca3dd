/*
 * RecyclerView adapter that shows one row per chosen person, each with that person's name.
 * setChoosePeople replaces the whole list and refreshes every row. Rows are inflated from
 * receipt_share_item, and HeadlineHolder caches the name text view and the row layout.
 */
package com.zalnonex.oemp.receipt.deatils.chooserange;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.receipt.add.VerifyMsgBean;

import java.util.ArrayList;
import java.util.List;

public class ShareMoreAdapter extends RecyclerView.Adapter<ShareMoreAdapter.HeadlineHolder> {
    private List<VerifyMsgBean> verifyMsgBeans = new ArrayList<>();
    private Context context;


    public ShareMoreAdapter(Context context){this.context = context;}

    /**
     * Copies the elements into a fresh list, so later changes to the caller's list do not reach
     * the adapter; a null argument throws in the loop.
     */
    public void setChoosePeople(List<VerifyMsgBean> ve){
        this.verifyMsgBeans = new ArrayList<>();
        for (VerifyMsgBean v:ve){
            verifyMsgBeans.add(v);
        }
        notifyDataSetChanged();
    }

       public ShareMoreAdapter.HeadlineHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View   view = LayoutInflater.from(context).inflate(R.layout.receipt_share_item, viewGroup,false);

        return new ShareMoreAdapter.HeadlineHolder(view);
    }

    @Override
    public int getItemCount() {
        return verifyMsgBeans.size();
    }

    /**
     * Binding sets only the name text; nothing else in the row changes per position.
     */
    public void onBindViewHolder(final ShareMoreAdapter.HeadlineHolder headlineHolder, int position) {
        final VerifyMsgBean bean = verifyMsgBeans.get(position);
        headlineHolder.tvName.setText(bean.getName());
    }
    public static class HeadlineHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView moreShare;
        RelativeLayout relative;

        public HeadlineHolder(View itemView) {
            super(itemView);
            tvName = (TextView)itemView.findViewById(R.id.choose_company_text);
            relative = (RelativeLayout)itemView.findViewById(R.id.choose_relative);
        }
    }
}
