/*
 * Shows a popup menu near the top right of the screen, listing the given strings in a vertical
 * RecyclerView. The constructor places the popup, builds the list adapter, and links it to the
 * caller's OnItemClick. A tapped row goes from the adapter's listener to the caller with its
 * index, and then the popup closes. The layout from onCreateContentView must hold a view with id
 * recyclerView, since the constructor looks it up right after super(context).
 */
package com.zalnonex.oemp.myproprety.details;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ShowRightTopPop extends BasePopupWindow {
    private Context context;

    public ShowRightTopPop(Activity context, List<String> mData, OnItemClick click) {
        super(context);
        this.context = context;

        int dip = 15;
        // Gap kept between the popup and the right screen edge, in pixels.
        int dp2px = DisplayUtils.dip2px(context, dip);

        // Vertical offset of 94dp from the top, in pixels; it is a fixed value, not read from the
        // system status bar.
        int statusBarHeight = DisplayUtils.dip2px(context, 94);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int widthPixels = outMetrics.widthPixels;

        // Right-aligns the popup: with a 1080px-wide screen, a 45px gap and a 300px popup width,
        // offsetX is 1080 - 45 - 300 = 735.
        setOffsetX(widthPixels - dp2px - getWidth());
        setOffsetY(statusBarHeight);
        setAutoLocatePopup(true);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ShowPopRightTopAdapter popAdapter = new ShowPopRightTopAdapter(context, mData);
        recyclerView.setAdapter(popAdapter);
        popAdapter.setOnItemClickListener(new ShowPopRightTopAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                click.OnClick(position);
                // The caller's handler runs before the popup is dismissed.
                ShowRightTopPop.this.dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_window_right_top);
    }


    public static class ShowPopRightTopAdapter extends RecyclerView.Adapter<ShowPopRightTopAdapter.ViewHolder> {
        private Context context;
        private List<String> mData = new ArrayList<>();
        private OnItemClickListener listener;

        public ShowPopRightTopAdapter(Context context, List<String> mData) {
            this.context = context;
            // Keeps the caller's list by reference; the empty default list is replaced here.
            this.mData = mData;
        }

        @Override
        public ShowPopRightTopAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LayoutInflater li = LayoutInflater.from(context);
            return new ShowPopRightTopAdapter.ViewHolder(li.inflate(R.layout.item_show_pop_right_top, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(ShowPopRightTopAdapter.ViewHolder viewHolder, final int i) {

            viewHolder.desc.setText(mData.get(i));
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the bound index to the listener; a listener must be set before any
                    // tap, as the popup's constructor does.
                    listener.OnItemClick(i);
                }
            });

        }


        @Override
        public int getItemCount() {
            return mData.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout item;
            TextView desc;

            public ViewHolder(View view) {
                super(view);
                item = (LinearLayout) view.findViewById(R.id.item_layout);
                desc = (TextView) view.findViewById(R.id.desc);
            }
        }


        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        public interface OnItemClickListener {
            void OnItemClick(int position);
        }
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; if it is not found, id is 0
        // and getDimensionPixelSize throws Resources.NotFoundException.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(id);
    }

    public interface OnItemClick {
        void OnClick(int position);
    }
}
