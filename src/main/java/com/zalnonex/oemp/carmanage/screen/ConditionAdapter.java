/*
 * Backs a grid of checkboxes for one filter group and tracks which options are picked. Items come
 * from setData. Each checkbox built in getView is kept in buttons, and its listener keeps
 * condition (picked display values) and choose (picked beans) in step with the boxes. The listener
 * makes 全部 and the other options exclude each other and keeps at least one box checked. clean
 * resets the boxes and empties condition, and the screen reads getCondition at commit.
 */
package com.zalnonex.oemp.carmanage.screen;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zalnonex.oemp.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConditionAdapter extends BaseAdapter
{


    /**
     * Replaced, not copied, by setData, so the caller's list is shared.
     */
    private List<CommonBean> items  = new ArrayList<>();
    private List<CommonBean> choose = new ArrayList<>();
    /**
     * Holds the val text of each checked option, not its k, with no duplicates; it stays empty
     * until a box is toggled by the user.
     */
    private List<String>   condition = new ArrayList<>();
    /**
     * Every checkbox returned by getView; the listeners and clean walk this set and match boxes by
     * their text.
     */
    private Set<CheckBox> buttons   = new HashSet<>();

    private LayoutInflater layoutInflater;

    public ConditionAdapter(Context context)
    {
        layoutInflater = LayoutInflater.from(context);
        condition.clear();
    }

    public void setData(List<CommonBean> items)
    {
        this.items = items;
    }

    public List<CommonBean> getChoose()
    {
        return choose;
    }

    public List<String> getCondition()
    {
        return condition;
    }

    /**
     * Returns the picked values in item order and leaves out 全部; for example, items 全部, 公车, 私车
     * with condition [私车, 公车] give [公车, 私车].
     */
    public List<String> getNames()
    {
        List<String> names = new ArrayList<>();
        for (int t = 0; t < items.size(); t++)
        {
            if (condition.contains(items.get(t).getVal()) && !"全部".equals(items.get(t).getVal()))
            {
                names.add(items.get(t).getVal());
            }
        }
        return names;
    }

    public void clean()
    {
        for (CheckBox cb : buttons)
        {
            // Changing the checked state here fires each box's listener, which may add to
            // condition; the clear below leaves it empty whatever order they ran in.
            if ("全部".equals(cb.getText().toString()))
            {
                cb.setChecked(true);
            } else
            {
                cb.setChecked(false);
            }
        }
        condition.clear();
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public CommonBean getItem(int i)
    {
        return items.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        // A new view is inflated on every call and the passed-in view is not reused, so each call
        // adds another checkbox to buttons.
        view = layoutInflater.inflate(R.layout.popup_form_filter_category_item, viewGroup, false);
        AppHolder holder = new AppHolder(view);
        // Position 0 (全部) is checked by default while nothing is picked. This check and the next
        // one run before the listener is attached, so they do not change condition.
        if (i == 0 && condition.isEmpty())
        {
            holder.cbItem.setChecked(true);
        }
        final CommonBean bean = items.get(i);
        holder.cbItem.setText(bean.getVal());
        if (condition.contains(bean.getVal()))
        {
            holder.cbItem.setChecked(true);
        }
        holder.cbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                // Unchecking is refused when no other box with different text is checked. The box
                // is checked again, which re-enters this listener with b true; its value was never
                // removed, so condition does not change.
                if (!b)
                {
                    boolean isAllUnChecked = true;//遍历所有的条件按钮，若没有其他选中的按钮则重新选中当前按钮；
                    for (final CheckBox cbp : buttons)
                    {
                        if (cbp.isChecked() && !compoundButton.getText().toString().equals(cbp.getText().toString()))
                        {
                            isAllUnChecked = false;
                            break;
                        }
                    }
                    if (isAllUnChecked)
                    {
                        compoundButton.setChecked(true);
                    } else
                    {
                        choose.remove(bean);
                        condition.remove(bean.getVal());
                    }
                } else
                {
                    // This guard keeps condition and choose free of duplicates when a box is
                    // checked again.
                    if (!condition.contains(bean.getVal()))
                    {
                        condition.add(bean.getVal());
                        choose.add(bean);
                    }
                    // Checking 全部 unchecks every other box, and each of those listeners, seeing 全部
                    // still checked, removes its value; for example, [公车] becomes [全部]. Checking
                    // any other option unchecks 全部 the same way, which removes it from condition.
                    if ("全部".equals(bean.getVal()))
                    {
                        for (final CheckBox cbp : buttons)
                        {
                            if (!"全部".equals(cbp.getText().toString()))
                            {
                                cbp.setChecked(false);
                            }
                        }
                    } else
                    {
                        for (final CheckBox cbp : buttons)
                        {
                            if ("全部".equals(cbp.getText().toString()))
                            {
                                cbp.setChecked(false);
                            }
                        }
                    }
                }
            }
        });
        buttons.add(holder.cbItem);
        return view;
    }

    /**
     * Only caches the checkbox found in the inflated item; getView uses it locally and does not
     * store it on the view.
     */
    public class AppHolder extends RecyclerView.ViewHolder
    {
        CheckBox cbItem;

        public AppHolder(View itemView)
        {
            super(itemView);
            cbItem = itemView.findViewById(R.id.cb_filter_item);
        }
    }
}
