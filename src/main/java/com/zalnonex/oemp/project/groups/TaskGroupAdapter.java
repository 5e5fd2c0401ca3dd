/*
 * Shows the project's task groups as a drag-reorderable list, except for the group named "未分组",
 * which is held aside. That group is kept out of the visible, editable list and is put back at the
 * front of the list used for saving. Edit and delete taps go out through OnClickListener with the
 * item's current adapter position. Drag swaps arrive from TaskGroupTouchHelperCallback through
 * onItemMove, which reorders the backing list in memory and marks the list as moved.
 */
package com.zalnonex.oemp.project.groups;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TaskGroupAdapter extends RecyclerView.Adapter<TaskGroupAdapter.GroupHolder> implements TaskGroupOnItemCallbackListener {

    private Context context;
    private List<TaskGroup> groups = new ArrayList<>();
    /**
     * Holds the group named "未分组" taken out by setGroupList; it stays null when no such group was
     * loaded.
     */
    private TaskGroup ungrouped;//未分组
    /**
     * Set by the first drag swap and never cleared here, so once true it stays true for the life
     * of the adapter.
     */
    private boolean isMove;
    private OnClickListener onClickListener;

    public TaskGroupAdapter(Context context) {
        this.context = context;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Edits the caller's list in place and keeps it as the backing list rather than copying it.
     * This makes no notify call, so the caller must refresh the view.
     */
    public void setGroupList(List<TaskGroup> groups) {
        for (int i = 0; i < groups.size(); i++) {
            TaskGroup group = groups.get(i);
            if ("未分组".equals(group.getName())) {
                ungrouped = group;
                // After a removal the next element shifts down into index i, so i-- makes the loop
                // check that index again. If several groups carry the name, the last one found is
                // kept.
                groups.remove(group);
                i--;
            }
        }
        this.groups = groups;
    }

    public TaskGroup getItem(int position) {
        return groups.get(position);
    }

    /**
     * Returns a new list with the held-aside group first. For example, visible [A, B] with
     * ungrouped U gives [U, A, B].
     */
    public List<TaskGroup> getItems() {
        List<TaskGroup> items = new ArrayList<>(groups);
        if (ungrouped != null) {
            items.add(0, ungrouped);
        }
        return items;
    }

    public boolean isMove() {
        return isMove;
    }

    /**
     * Makes no notify call; the view shows the change only after the caller notifies the adapter.
     */
    public void addGroup(TaskGroup group) {
        groups.add(group);
    }

    public void modifyGroup(TaskGroup group, int position) {
        groups.set(position, group);
    }

    public void removeGroup(int position) {
        groups.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_task_group_manager, parent, false);
        return new GroupHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final GroupHolder viewHolder, int i) {
        final TaskGroup one = groups.get(i);
        viewHolder.tvTitle.setText(one.getName());
        viewHolder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the live position at tap time so an item dragged since binding reports
                // where it is now. NO_POSITION means the holder is no longer bound, and the tap is
                // dropped.
                if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    // onClickListener must be set before any tap, since it is called without a
                    // null check.
                    onClickListener.onModifyClick(one, viewHolder.getAdapterPosition());
                }
            }
        });
        viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onDeleteClick(one, viewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Swaps the two positions handed over by the touch callback, so a long drag arrives as
        // several swaps.
        Collections.swap(groups, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        isMove = true;
    }

    @Override
    public void onItemSwipe(int position) {
    }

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

        /**
         * Drag start and drag end hooks; they change nothing on screen.
         */
        @Override
        public void onItemSelected() {

        }

        @Override
        public void onItemClear() {

        }
    }

    public interface OnClickListener {
        void onModifyClick(TaskGroup group, int position);

        void onDeleteClick(TaskGroup group, int position);
    }

}
