/*
 * Shows one level of a department tree as a checkable list and keeps the user's picks in two
 * parallel lists: checkedList holds the items and idList holds their ids, and every selection path
 * updates both. Before binding, the host supplies the level through setData, the departments on
 * the path to it through setRouteList, and their ids through setAllParent. Checking an item stamps
 * it with those ancestor ids. It then drops any picked department on the route and any picked item
 * whose stored ancestors include the new one, so a pick does not overlap a picked ancestor or
 * descendant. Each change is reported through onItemChecked.
 */
package com.zalnonex.oemp.receipt.choose.department;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class ChooseReceiptDepartmentAdapter extends RecyclerView.Adapter<ChooseReceiptDepartmentAdapter.HeadlineHolder> {

    public static class HeadlineHolder extends RecyclerView.ViewHolder {
        ImageView ivArrow;
        CheckBox ivChoose;
        TextView tvTitle;
        ViewGroup layoutInfo;

        public HeadlineHolder(View v) {
            super(v);
            layoutInfo = (ViewGroup) v.findViewById(R.id.layout_item_multiple_choose_people_department_info);
            ivChoose = (CheckBox) v.findViewById(R.id.iv_item_multiple_choose_people_department_choose);
            tvTitle = (TextView) v.findViewById(R.id.tv_item_multiple_choose_people_department_title);
            ivArrow = (ImageView) v.findViewById(R.id.iv_item_multiple_choose_people_department_more);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(ReceiptDepartmentItem item, int position);

        void onItemChecked(List<ReceiptDepartmentItem> items, int position);
    }

    /**
     * In single mode this is set both while binding a checked row and when a box is checked, so
     * the next check can clear it.
     */
    private CompoundButton lastCheckRB; // 最后一次选择的单选按钮
    private Context context;
    private List<ReceiptDepartmentItem> receiveList = new ArrayList<>();
    private List<ReceiptDepartmentItem> checkedList = new ArrayList<>();
    /**
     * Binding reads box state only from this list, so it must change together with checkedList or
     * the boxes and the picks drift apart.
     */
    private List<String> idList = new ArrayList<>();
    /**
     * Ancestor ids of the level on screen; copied onto each picked item so later checks can tell
     * which picks lie below a given department.
     */
    private List<String> allParent = new ArrayList<>();
    /**
     * Departments on the path to the current level; any of them still picked is dropped when
     * something below is picked.
     */
    private List<ReceiptDepartmentItem> routeList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private boolean isSingle = false;

    public ChooseReceiptDepartmentAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<String> getIdList() {
        return idList;
    }

    public void setData(List<ReceiptDepartmentItem> receiveList) {
        this.receiveList = receiveList;
    }

    public List<ReceiptDepartmentItem> getCheckedList() {
        return checkedList;
    }

    public List<ReceiptDepartmentItem> getAllList() {
        return receiveList;
    }

    /**
     * The list is kept by reference, so later adds and removes here also change the caller's list;
     * idList is rebuilt from it to stay in step.
     */
    public void setCheckedList(List<ReceiptDepartmentItem> checkedList) {
        this.checkedList = checkedList;
        idList.clear();
        for (int i = 0; i < checkedList.size(); i++) {
            idList.add(checkedList.get(i).getId());
        }

    }

    public void setRouteList(List<ReceiptDepartmentItem> routeList) {
        this.routeList = routeList;
    }

    public void setAllParent(List<String> allParent) {
        this.allParent = allParent;
    }

    /**
     * 设置选择的是单选
     */
    public void setSingle(boolean single) {
        isSingle = single;
    }

    @Override
    public HeadlineHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.choose_receipt_department_item, parent, false);
        HeadlineHolder holder = new HeadlineHolder(v);
        // Binding calls setChecked before it installs the new listener, so a recycled holder would
        // fire the listener left by the row bound earlier; keeping holders out of the pool avoids
        // that.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public int getItemCount() {
        return null == receiveList ? 0 : receiveList.size();
    }

    /**
     * Picks every item of the given level in three passes: drop picked route departments, add each
     * item not yet picked (stamped with allParent), then drop any pick whose stored ancestors
     * contain an id from the list. Example: picks [P, X], route [P], X under A, list [A, B] gives
     * [X, A, B] after two passes and [A, B] at the end.
     */
    public void allChooseDepartment( List<ReceiptDepartmentItem> receiveList){
        List<ReceiptDepartmentItem> checkedListRemove = new ArrayList<ReceiptDepartmentItem>();
        for (ReceiptDepartmentItem routeBean : routeList) {
            if (idList.contains(routeBean.getId())) {
                idList.remove(routeBean.getId());
                checkedListRemove.add(routeBean);
            }
        }
        checkedList.removeAll(checkedListRemove);
        for (ReceiptDepartmentItem item : receiveList) {
            if (!checkedList.contains(item)){
                item.setAllParent(allParent);
                checkedList.add(item);
                idList.add(item.getId());
            }

        }
        List<ReceiptDepartmentItem> removeList = new ArrayList<>();
        for (ReceiptDepartmentItem item:checkedList) {
            Logger.e(GsonUtils.GsonToString(checkedList));
            for (ReceiptDepartmentItem parentItem:receiveList){
                if (item.getAllParent() != null && item.getAllParent().contains(parentItem.getId())){
                    removeList.add(item);
                    idList.remove(item.getId());
                    break;
                }
            }
        }
        checkedList.removeAll(removeList);
        Logger.e("this.checkedList>>>>"+GsonUtils.GsonToString(checkedList));
    }
    /**
     * Unpicks only the listed items that are picked; picks below them stay.
     */
    public void removeAllChooseDepartment(List<ReceiptDepartmentItem> receiveList){
        for (ReceiptDepartmentItem item : receiveList) {
            if (checkedList.contains(item)){
                idList.remove(item.getId());
                checkedList.remove(item);
            }
        }
    }

    @Override
    public void onBindViewHolder(HeadlineHolder holder, final int position) {
        final ReceiptDepartmentItem item = receiveList.get(position);
        holder.tvTitle.setText(item.getLabel());

        // 是否被选中
        if (idList.contains(item.getId())) {
            holder.ivChoose.setChecked(true);
            // Remembering the bound checked box lets a later check on another row clear it even
            // though nothing was clicked in this session.
            if (isSingle) {
                lastCheckRB = holder.ivChoose;
            }
        } else {
            holder.ivChoose.setChecked(false);
        }

        // 选中
        holder.ivChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    item.setAllParent(allParent);
                    if (isSingle) {
                        // The lists are cleared before lastCheckRB is unchecked; that uncheck runs
                        // its own listener, which removes its item from the already empty lists,
                        // resets lastCheckRB and calls onItemChecked once before this call goes
                        // on.
                        checkedList.clear();
                        idList.clear();

                        if (lastCheckRB != null) {
                            lastCheckRB.setChecked(false);
                        }
                        lastCheckRB = buttonView;
                    }
                    checkedList.add(item);
                    idList.add(item.getId());


                    // 移除已选中的路径上的部门
                    for (ReceiptDepartmentItem routeBean : routeList) {
                        if (checkedList.contains(routeBean)) {
                            idList.remove(routeBean.getId());
                            checkedList.remove(routeBean);
                        }
                    }

                    // 移除上级包含当前项的已选部门
                    List<ReceiptDepartmentItem> list = new ArrayList<>();
                    for (ReceiptDepartmentItem it : checkedList) {
                        List<String> tempAllParent = it.getAllParent();
                        if (tempAllParent != null && tempAllParent.contains(item.getId())) {
                            list.add(it);
                            idList.remove(it.getId());
                        }
                    }

                    checkedList.removeAll(list);
                } else {
                    // Unchecking removes just this item; nothing above or below it is picked
                    // again.
                    idList.remove(item.getId());
                    checkedList.remove(item);
                    if (isSingle) {
                        lastCheckRB = null;
                    }
                }


                // The listener gets the live checkedList, not a copy, and the holder's current
                // adapter position rather than the position captured at bind.
                onItemClickListener.onItemChecked(checkedList, holder.getAdapterPosition());
            }
        });

        // 点击标签
        holder.layoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 没有下一级就点击要选中再次点击取消
                if ("0".equals(item.getAmount())) {
                    // Toggling the box runs the change listener above, so a row click and a box
                    // click update the picks the same way; rows with more levels go to onItemClick
                    // with the bind-time position.
                    holder.ivChoose.setChecked(!holder.ivChoose.isChecked());
                } else {
                    onItemClickListener.onItemClick(item, position);
                }
            }
        });

        // 没有下一级不显示右边箭头
        if ("0".equals(item.getAmount())) {
            // The arrow is only ever hidden, never shown again; that holds because each holder is
            // bound once and not reused.
            holder.ivArrow.setVisibility(View.GONE);
        }
    }
}
