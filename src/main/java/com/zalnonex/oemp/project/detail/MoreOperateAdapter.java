/*
 * Turns each MoreOperateItem into a grid cell with an icon, a colored title and a clickable card,
 * and reuses recycled cells through a holder kept in the view tag. The list is kept by reference,
 * so items the owner appends show up when the grid next binds its cells.
 */
package com.zalnonex.oemp.project.detail;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;

import java.util.List;

public class MoreOperateAdapter extends BaseAdapter{

    private Context context;
    private LayoutInflater layoutInflater;
    private List<MoreOperateItem> list;

    public MoreOperateAdapter(Context context,List<MoreOperateItem> list){
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MoreOperateItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A cell's id is just its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Inflation and view lookup happen only for a new cell; a recycled cell gets its holder
        // back from the tag.
        if(convertView == null){
            convertView = layoutInflater.inflate(R.layout.item_project_detail_toolbar_more,viewGroup,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final MoreOperateItem item = list.get(position);
        holder.image.setImageResource(item.getImage());
        holder.title.setText(item.getTitle());
        // Color.parseColor needs a form such as "#RRGGBB" and throws IllegalArgumentException for
        // anything it cannot parse.
        holder.title.setTextColor(Color.parseColor(item.getTitleColor()));
        // The listener is set on the card and is reassigned on every bind, so a recycled cell
        // never keeps the previous item's action.
        holder.cvCard.setOnClickListener(item.getOnClickListener());
        return convertView;
    }

    /**
     * Holds the three child views found once per inflated cell; it is stored as the cell's tag,
     * not managed by a RecyclerView.
     */
    class ViewHolder  extends RecyclerView.ViewHolder{

        public CardView cvCard;
        public TextView title;
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            cvCard = (CardView) itemView.findViewById(R.id.cv_item_project_detail_toolbar_more);
            title =  itemView.findViewById(R.id.tv_item_project_detail_toolbar_more_title);
            image =  itemView.findViewById(R.id.iv_item_project_detail_toolbar_more_img);
        }
    }
}
