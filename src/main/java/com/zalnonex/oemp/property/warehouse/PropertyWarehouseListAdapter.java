/*
 * Renders warehouse rows, each with a name, an address and a checkbox that marks the single
 * selected warehouse. Selection is tracked by chooseId together with last, the checkbox currently
 * checked. Binding checks the row whose id matches chooseId, or the first row when there is no
 * chooseId and isDefault is set. A row click notifies the listener, then moves the check mark from
 * last to that row.
 */
package com.zalnonex.oemp.property.warehouse;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;

import java.util.ArrayList;
import java.util.List;

public class PropertyWarehouseListAdapter extends RecyclerView.Adapter<PropertyWarehouseListAdapter.WarehouseHolder> {

    List<WarehouseBean> list = new ArrayList<>();
    String chooseId;
    public Context context;
    RequestOptions options;
    /**
     * Checkbox currently checked, so the next click can uncheck it.
     */
    CheckBox last;
    private OnWarehouseClickListener warehouseClickListener;
    /**
     * When true and no chooseId is set, row 0 is checked as it is bound.
     */
    boolean isDefault = true;

    public PropertyWarehouseListAdapter(Context context) {
        this.context = context;
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    /**
     * With add true the new page is appended to the current rows; with false the given list
     * replaces them. A null data leaves the rows unchanged.
     */
    public void setData(List<WarehouseBean> data, boolean add) {
        if (data == null) {
            return;
        }
        if (add) {
            list.addAll(data);
        } else {
            list = data;
        }
    }

    public void setChooseId(String chooseId) {
        this.chooseId = chooseId;
    }

    public void setDefault(boolean anDefault) {
        isDefault = anDefault;
    }

    @NonNull
    @Override
    public WarehouseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_warehouse_property, parent, false);
        WarehouseHolder holder = new WarehouseHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final WarehouseHolder holder, int position) {
        // Holders are kept out of recycling, so a checked box and the reference held in last never
        // move onto another warehouse's row.
        holder.setIsRecyclable(false);
        final WarehouseBean bean = list.get(position);
        if (TextUtils.isEmpty(chooseId) && position == 0 && isDefault) {
            holder.box.setChecked(true);
            last = holder.box;
        }
        if (!TextUtils.isEmpty(chooseId)) {
            // Rows are matched by id: a chooseId of "7" checks only the bean whose getId() equals
            // "7".
            if (bean.getId().equals(chooseId)) {
                holder.box.setChecked(true);
                last = holder.box;
            }
        }
        holder.tvName.setText(bean.getName());
        holder.tvAddress.setText(bean.getSite());
        // The box takes no input itself; every change of selection goes through the item click
        // below.
        holder.box.setEnabled(false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the check mark moves, and in the list activity it
                // already finishes the screen.
                warehouseClickListener.warehouseClick(bean);
                chooseId = bean.getId();
                if (last != null) {
                    last.setChecked(false);
                }
                holder.box.setChecked(true);
                last = holder.box;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 when list is null.
        int count = 0;
        if (list != null) {
            count += list.size();
        }
        return count;
    }

    public static class WarehouseHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvAddress;
        CheckBox box;

        public WarehouseHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name_warehouse_property);
            tvAddress = itemView.findViewById(R.id.tv_address_warehouse_property);
            box = itemView.findViewById(R.id.box_checked_warehouse_property);
        }
    }

    public void setWarehouseClickListener(OnWarehouseClickListener warehouseClickListener) {
        this.warehouseClickListener = warehouseClickListener;
    }

    public interface OnWarehouseClickListener {
        void warehouseClick(WarehouseBean bean);
    }
}
