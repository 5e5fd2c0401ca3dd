/*
 * Shows a schedule's title and time in a bubble popup and hands the stored schedule id back
 * through its own listener when the enter text is tapped. The caller fills the texts and id
 * through the setters after construction, then anchors the bubble and shows it.
 */
package com.zalnonex.oemp.schedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.xujiaji.happybubble.BubbleDialog;

public class BubbleDetail extends BubbleDialog implements View.OnClickListener {

    /**
     * Kept only so it can be passed to the listener on an enter tap; it stays null if setId is
     * never called.
     */
    private String id;
    private TextView tvTitle, tvDate, tvEnter;

    private OnClickListener onClickListener;

    public BubbleDetail(Context context) {
        super(context);
        setTransParentBackground();
        setPosition(Position.TOP);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_bubble_schedule_detail, null);
        addContentView(contentView);
        // The views are looked up inside the constructor, before any setter can run, so setTitle
        // and setDate always find their TextViews.
        initView(contentView);
    }

    private void initView(View contentView) {
        tvTitle = contentView.findViewById(R.id.tv_schedule_bubble_detail_title);
        tvDate = contentView.findViewById(R.id.tv_schedule_bubble_detail_date);
        tvEnter = contentView.findViewById(R.id.tv_schedule_bubble_detail_enter);

        tvEnter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_schedule_bubble_detail_enter:
                // With no listener set, a tap on the enter text does nothing.
                if (onClickListener != null) {
                    this.onClickListener.onEnterClick(this.id);
                }
                break;
        }
    }

    public void setTitle(String title) {
        this.tvTitle.setText(title);
    }

    public void setDate(String date) {
        this.tvDate.setText(date);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener{

        void onEnterClick(String id);
    }
}
