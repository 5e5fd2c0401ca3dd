/*
 * Draws PriorityItem rows for the scroll picker. It sets the icon and title on bind and switches
 * the title between two colors on selection, using R.layout.scroll_picker_priority_item_layout.
 */
package com.zalnonex.oemp.task.add;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.view.scrollpicker.IViewProvider;

public class PriorityItemViewProvider implements IViewProvider<PriorityItem> {
    @Override
    public void onBindView(@NonNull View view, @Nullable PriorityItem priority) {
        // Set before the null check, so a null item also replaces any tag a recycled view held.
        // PickPriorityPopup reads this tag to know the selected item.
        view.setTag(priority);
        ImageView ivLabel = view.findViewById(R.id.iv_item_priority_label);
        TextView tvTitle = view.findViewById(R.id.tv_item_priority_title);
        if (priority != null) {
            ivLabel.setImageResource(priority.getLabel());
            tvTitle.setText(priority.getTitle());
        }
    }
    @Override
    public void updateView(@NonNull View view, boolean isSelected) {
        TextView tvTitle = view.findViewById(R.id.tv_item_priority_title);
        tvTitle.setTextColor(Color.parseColor(isSelected ? "#4C88FF" : "#BBBBBB"));
    }
    @Override
    public int resLayout() {
        return R.layout.scroll_picker_priority_item_layout;
    }
}
