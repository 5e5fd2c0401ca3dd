/*
 * Tells ItemTouchHelper that rows may be dragged up or down but never swiped. It turns each move
 * into a swap on the listener and calls the row's selected and clear hooks. Rows are compared by
 * view type, and a drag across types is refused.
 */
package com.zalnonex.oemp.project.groups;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class TaskGroupTouchHelperCallback extends ItemTouchHelper.Callback {

    private TaskGroupOnItemCallbackListener onItemCallbackListener;

    public TaskGroupTouchHelperCallback(TaskGroupOnItemCallbackListener onItemCallbackListener) {
        this.onItemCallbackListener = onItemCallbackListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //如果是ListView样式
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        //禁止侧滑删除
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // The adapter has a single view type, so this refuses a move only between holders of
        // different types.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // Positions are read at move time, so after each swap the next call reports the updated
        // indexes.
        onItemCallbackListener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // Not reached in practice, since getMovementFlags gives no swipe direction.
        onItemCallbackListener.onItemSwipe(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        // In the idle state no row is held and the holder may be null, so the hook fires only
        // while a drag is active. The cast assumes every holder implements the interface, as
        // GroupHolder does.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            TaskGroupItemTouchHelperViewHolder itemViewHolder = (TaskGroupItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Checked before casting so a holder without the hooks is ignored.
        if (viewHolder instanceof TaskGroupItemTouchHelperViewHolder) {
            TaskGroupItemTouchHelperViewHolder itemViewHolder = (TaskGroupItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }
}
