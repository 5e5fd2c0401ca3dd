/*
 * Fills the function grid: each FunctionAccessItem becomes a tile with a server-hosted icon and
 * name, and its tap action is looked up in a router-keyed listener map. Items whose router has no
 * listener fall back to showJoke, which shakes the tile and, after repeated taps on the same tile,
 * blows it apart through an ExplosionField attached to the activity window.
 */
package com.zalnonex.oemp.function;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.constant.URLs;

import java.util.List;
import java.util.Map;

import tyrantgit.explosionfield.ExplosionField;

public class FunctionItemAdapter extends BaseAdapter {

    private Context context;
    private List<FunctionAccessItem> items;
    private Map<String, View.OnClickListener> clickByRouter;
    private LayoutInflater layoutInflater;
    private ExplosionField explosionField;
    private RequestOptions options;
    /**
     * jokeView is the tile last tapped without a mapped action and jokeCount its consecutive taps;
     * both feed showJoke.
     */
    private View jokeView;
    private int jokeCount;

    public FunctionItemAdapter(Context context, List<FunctionAccessItem> items, Map<String, View.OnClickListener> map) {
        this.context = context;
        this.items = items;
        this.clickByRouter = map;
        layoutInflater = LayoutInflater.from(context);
        // Context must be an AppCompatActivity; any other context fails this cast when the adapter
        // is built.
        explosionField = ExplosionField.attach2Window((AppCompatActivity) context);
        options = new RequestOptions().placeholder(R.mipmap.app_icon_placeholder).error(R.mipmap.app_icon_placeholder);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FunctionAccessItem item = items.get(position);
        AppHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_function, parent, false);
            holder = new AppHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AppHolder) convertView.getTag();
        }

        Glide.with(context)
                .applyDefaultRequestOptions(options)
                .load(URLs.ROOT + "/" + item.getIconPath())
                .into(holder.ivIcon);
        holder.tvTitle.setText(item.getName());

        // Both branches set a listener so a recycled tile never keeps the action of the item it
        // showed before.
        View.OnClickListener clickListener = clickByRouter.get(item.getRouter());
        if (clickListener != null) {
            holder.rlItem.setOnClickListener(clickListener);
        } else {

            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showJoke(v);
                }
            });
        }
        return convertView;
    }

    private void showJoke(View v) {
        // Example: tapping tile A sets the count to 1 and shakes; taps 2 to 4 on A shake; the
        // fifth explodes A. Tapping B in between restarts the count at 1 for B. The count keeps
        // rising, so later taps on A explode it again.
        if (v == jokeView) {
            jokeCount++;
            // Without an ExplosionField the tile shakes instead of exploding, whatever the count.
            if (jokeCount >= 5 && explosionField != null) {
                explosionField.explode(v);
            } else {
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake));
            }
        } else {
            jokeView = v;
            jokeCount = 1;
            jokeView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake));
        }
    }

    public class AppHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlItem;
        ImageView ivIcon;
        TextView tvTitle;

        public AppHolder(View itemView) {
            super(itemView);
            rlItem = (RelativeLayout) itemView.findViewById(R.id.rl_item_function);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_item_function_icon);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_item_function_title);
        }
    }
}
