/*
 * Binds a list of task groups to rows showing the group name with edit and delete icons. Icon taps
 * are forwarded to an OnClickListener with the group and its current adapter position.
 * setGroupList swaps the whole list. modifyGroup and removeGroup change it in place and notify
 * only the affected row, so the RecyclerView animates just that row. A listener must be set before
 * any row is tapped, because the click handlers call it without a null check.
 */
package com.zalnonex.oemp.project.groups.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.project.detail.TaskGroup;
import com.zalnonex.oemp.project.groups.TaskGroupItemTouchHelperViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TaskGroupResultAdapter extends RecyclerView.Adapter<TaskGroupResultAdapter.GroupHolder> {

    /**
     * Both item-touch callbacks are empty, so selecting or releasing a row changes nothing
     * visually.
     */
    public class GroupHolder extends RecyclerView.ViewHolder implements TaskGroupItemTouchHelperViewHolder {

        ViewGroup layoutItem;
        TextView tvTitle;
        ImageView ivDrag;
        ImageView ivEdit;
        ImageView ivDelete;

        public GroupHolder(View itemView) {
            super(itemView);
            layoutItem = itemView.findViewById(R.id.layout_item_task_group_manager);
            tvTitle = itemView.findViewById(R.id.tv_item_task_group_manager_title);
            ivDrag = itemView.findViewById(R.id.iv_item_task_group_manager_drag);
            ivEdit = itemView.findViewById(R.id.iv_item_task_group_manager_edit);
            ivDelete = itemView.findViewById(R.id.iv_item_task_group_manager_delete);
        }

        @Override
        public void onItemSelected() {

        }

        @Override
        public void onItemClear() {

        }
    }

    private OnClickListener onClickListener;
    /**
     * Starts empty so the list shows no rows before the first search returns.
     */
    private List<TaskGroup> groups = new ArrayList<>();
    private Context context;

    public interface OnClickListener {
        void onModifyClick(TaskGroup taskGroup, int position);

        void onDeleteClick(TaskGroup taskGroup, int position);
    }

    public TaskGroupResultAdapter(Context context) {
        this.context = context;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setGroupList(List<TaskGroup> list) {
        // Keeps the caller's list rather than copying it, and does not notify; the caller redraws,
        // as showGroups does.
        groups = list;
    }

    public TaskGroup getItem(int position) {
        return groups.get(position);
    }

    public List<TaskGroup> getItems() {
        return groups;
    }

    /**
     * position must be in range, or get throws; for example, position 2 of three rows renames the
     * third row and redraws only it.
     */
    public void modifyGroup(int position, String content) {
        groups.get(position).setName(content);
        notifyItemChanged(position);
    }

    /**
     * Later rows shift up by one: removing position 1 from [A, B, C] leaves [A, C], and C's row
     * now reports position 1 because the holders read their position at tap time.
     */
    public void removeGroup(int position) {
        groups.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_task_group_result, viewGroup, false);
        return new GroupHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final GroupHolder groupHolder, int i) {
        // one is the group captured by this binding's click handlers; rebinding the holder
        // replaces both handlers with ones for the new group.
        final TaskGroup one = groups.get(i);
        groupHolder.tvTitle.setText(one.getName());

        groupHolder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than taken from the bound index i, so
                // it stays correct after earlier rows are removed. It is -1 (NO_POSITION) while
                // a change is pending; a tap then does nothing.
                if (groupHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onClickListener.onModifyClick(one, groupHolder.getAdapterPosition());
                }
            }
        });

        groupHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pending-change guard as the edit icon, so a tap during a removal animation
                // is ignored.
                if (groupHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onClickListener.onDeleteClick(one, groupHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list from setGroupList counts as zero rows here, but getItem, modifyGroup and
        // removeGroup still assume a list.
        return groups == null ? 0 : groups.size();
    }
}
