/*
 * Supplies rows to ScrollPickerView: data items plus blank padding rows, each inflated from the
 * provider's resLayout and bound through IViewProvider. ScrollPickerView reads visibleItemNumber,
 * selectedItemOffset and lineColor through IPickerViewOperation to size itself and draw lines, and
 * asks updateView to restyle rows. When scrolling settles it calls onSelected, which forwards to
 * the OnScrollListener. All settings are written only through the builder.
 */
package com.zalnonex.oemp.view.scrollpicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnonex.oemp.view.scrollpicker.IPickerViewOperation;
import com.zalnonex.oemp.view.scrollpicker.IViewProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择器的适配器。数据前后补空行（值为null），使每一项都能滚到选中行；
 * 选中行是可见区域中第selectedItemOffset行。用ScrollPickerAdapterBuilder创建。
 */
public class ScrollPickerAdapter<T> extends RecyclerView.Adapter<ScrollPickerAdapter.ScrollPickerAdapterHolder>
        implements IPickerViewOperation {

    /**
     * Used only to inflate row layouts.
     */
    private Context context;
    private List<T> dataList = new ArrayList<>();
    /**
     * Row within the visible window that counts as selected; it also sets how many blank rows come
     * before the data.
     */
    private int selectedItemOffset = 1;
    /**
     * Number of rows ScrollPickerView shows; the view sets its height to this many row heights.
     */
    private int visibleItemNumber = 3;
    private int lineColor = Color.GRAY;
    private IViewProvider<T> viewProvider;
    private OnScrollListener onScrollListener;

    private ScrollPickerAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ScrollPickerAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewProvider.resLayout(), parent, false);
        return new ScrollPickerAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ScrollPickerAdapterHolder holder, int position) {
        // With offset 1, 3 visible and 5 items, positions 0 and 6 map to indexes -1 and 5. Both
        // are out of range, so the provider gets null and shows a blank; positions 1–5 get items
        // 0–4.
        int index = position - selectedItemOffset;
        T data = index >= 0 && index < dataList.size() ? dataList.get(index) : null;
        viewProvider.onBindView(holder.itemView, data);
    }

    @Override
    public int getItemCount() {
        // Adds offset blank rows before the data and visibleItemNumber - 1 - offset after it, so
        // the last item can reach the selected row. For example, 5 items with 3 visible gives 7
        // rows.
        return dataList.size() + visibleItemNumber - 1;
    }

    @Override
    public void updateView(View view, boolean isSelectedView) {
        viewProvider.updateView(view, isSelectedView);
    }

    @Override
    public int getLineColor() {
        return lineColor;
    }

    @Override
    public int getVisibleItemNumber() {
        return visibleItemNumber;
    }

    @Override
    public int getSelectedItemOffset() {
        return selectedItemOffset;
    }

    /**
     * 滚动停止后由ScrollPickerView调用，传入选中行的view
     */
    public void onSelected(View view) {
        if (onScrollListener != null) {
            onScrollListener.onScrolled(view);
        }
    }

    static class ScrollPickerAdapterHolder extends RecyclerView.ViewHolder {
        ScrollPickerAdapterHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnScrollListener {
        void onScrolled(View currentView);
    }

    public static class ScrollPickerAdapterBuilder<T> {

        private ScrollPickerAdapter<T> adapter;

        public ScrollPickerAdapterBuilder(Context context) {
            adapter = new ScrollPickerAdapter<>(context);
        }

        public ScrollPickerAdapterBuilder<T> setDataList(List<T> dataList) {
            adapter.dataList = dataList;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> selectedItemOffset(int offset) {
            adapter.selectedItemOffset = offset;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> visibleItemNumber(int number) {
            adapter.visibleItemNumber = number;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setDivideLineColor(String color) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            adapter.lineColor = Color.parseColor(color);
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setItemViewProvider(IViewProvider<T> viewProvider) {
            adapter.viewProvider = viewProvider;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setOnScrolledListener(OnScrollListener listener) {
            adapter.onScrollListener = listener;
            return this;
        }

        /**
         * Returns the same instance each time, so builder calls made after build still change that
         * adapter.
         */
        public ScrollPickerAdapter<T> build() {
            return adapter;
        }
    }
}
