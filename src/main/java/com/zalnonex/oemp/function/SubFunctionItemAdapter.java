/*
 * Turns a list of FunctionBean entries into rows that show an icon and a title. Each row gets the
 * bean's own click listener. A bean without a listener gets one that shakes the row and, after
 * repeated taps, explodes it through an ExplosionField attached to the activity window. The tap
 * counter and the last tapped view are shared by all rows of one adapter.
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

import com.zalnonex.oemp.R;

import java.util.List;

import tyrantgit.explosionfield.ExplosionField;

public class SubFunctionItemAdapter extends BaseAdapter {
    private Context context;
    private List<FunctionBean> items;
    private LayoutInflater layoutInflater;
    /**
     * Counts consecutive taps on jokeView; it restarts at 1 when a different view is tapped.
     */
    private int jokeCount;
    private View jokeView;
    private ExplosionField explosionField;

    /**
     * The context must be an AppCompatActivity, because the cast for ExplosionField.attach2Window
     * throws ClassCastException otherwise.
     */
    public SubFunctionItemAdapter(Context context, List<FunctionBean> items) {
        this.context = context;
        this.items = items;
        layoutInflater = LayoutInflater.from(context);
        explosionField = ExplosionField.attach2Window((AppCompatActivity) context);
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
        AppHolder holder;
        FunctionBean bean = items.get(position);
        // Reuses a recycled row when the list supplies one; the holder kept in the tag avoids
        // repeating findViewById.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_sub_function, parent, false);
            holder = new AppHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AppHolder) convertView.getTag();
        }
        holder.ivIcon.setImageResource(bean.getIcon());
        holder.tvTitle.setText(bean.getTitle());
        // A listener is set on every bind because a recycled row still carries the listener of the
        // item it showed before.
        if (bean.getOnClickListener() != null)
            holder.rlItem.setOnClickListener(bean.getOnClickListener());
        else {
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showJoke(v);
                }
            });
        }
        return convertView;
    }

    // Items without a feature shake on tap, and explode after five taps in a row
    private void showJoke(View v) {
        // Example: tapping one view five times gives counts 1 to 5, so taps one to four shake it
        // and the fifth explodes it. If explosionField were null, it would keep shaking. Tapping
        // another view restarts the count at 1.
        if (v == jokeView) {
            jokeCount++;
            if (jokeCount >= 5 && explosionField != null) {
                explosionField.explode(v);
            } else {
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake));
            }
        } else {
            jokeView = v;
            jokeCount = 1;
            v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake));
        }
    }

    /**
     * Holds the three views of one row; only its fields are used here.
     */
    public class AppHolder extends RecyclerView.ViewHolder {

        ImageView ivIcon;
        TextView tvTitle;
        RelativeLayout rlItem;

        public AppHolder(View itemView) {
            super(itemView);
            rlItem = (RelativeLayout) itemView.findViewById(R.id.rl_item_function);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_item_function_icon);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_item_function_title);

        }
    }
}
