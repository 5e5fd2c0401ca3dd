/* Stand-in for hongyang's FlowLayout 1.0.x (not served): a FlowLayout of tags built by a
 * TagAdapter, with tag clicks and a selection. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A tap on a tag first goes to the OnTagClickListener, then toggles the tag's selection (shown
 * through View.setSelected) and reports the selected positions to the OnSelectListener.
 */
public class TagFlowLayout extends FlowLayout {

    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;
    private final Set<Integer> selected = new LinkedHashSet<>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        selected.clear();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTag(v, position);
                }
            });
            addView(tag);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    private void onTag(View tag, int position) {
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tag, position, this);
        }
        // Selection here has no limit, unlike the library's max_select attribute, which caps how
        // many tags can be selected.
        if (!selected.remove(position)) {
            selected.add(position);
        }
        tag.setSelected(selected.contains(position));
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selected));
        }
    }

    public interface OnTagClickListener {

        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {

        void onSelected(Set<Integer> selectPosSet);
    }
}
