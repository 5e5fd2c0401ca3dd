/*
 * Shows each department search result as a horizontal path of department labels, with the keyword
 * highlighted in each label. Each RecyclerView row is one inner list, and onBindViewHolder
 * rebuilds that row's LinearLayout from scratch, adding an arrow icon before every label other
 * than 集团. Tapping any label passes that department's id to OnItemClickListener.onPointClick.
 * setData replaces the data without notifying the RecyclerView.
 */
package com.zalnonex.oemp.search;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.SearchBean;
import com.zalnonex.oemp.util.DisplayUtils;
import com.zalnonex.oemp.util.FindUtils;

import java.util.ArrayList;
import java.util.List;

public class FindOrganizationAdapter extends RecyclerView.Adapter<FindOrganizationAdapter.RouteHolder> {
	private Context context;
	/**
	 * Each inner list is one row: the departments along a path, in display order.
	 */
	private List<List<SearchBean.DataBean.DepartmentBean>> route = new ArrayList<>();
	private OnItemClickListener onItemClickListener;
	private String keyword;

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public void setData(List<List<SearchBean.DataBean.DepartmentBean>> route, String keyword) {
		this.route = route;
		this.keyword = keyword;
	}

	public FindOrganizationAdapter(Context context) {
		this.context = context;
	}

	@Override
	public RouteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(context).inflate(R.layout.item_contacts_organization, parent, false);
		return new RouteHolder(itemView);
	}

	@Override
	public int getItemCount() {
		// A null list from setData counts as zero rows.
		return route != null ? route.size() : 0;
	}

	@Override
	public void onBindViewHolder(RouteHolder holder, final int position) {
		// A recycled holder still has the previous row's arrows and labels, so they are cleared
		// before rebuilding.
		holder.layout.removeAllViews();
		for (int i = 0; i < route.get(position).size(); i++) {
			final SearchBean.DataBean.DepartmentBean departmentBean = route.get(position).get(i);
			// For example, the path [集团, A, B] shows as "集团 › A › B", with no arrow before 集团.
			if (!"集团".equals(route.get(position).get(i).getLabel())) {
				ImageView imageView = new ImageView(context);
				// The arrow is 16dp square with 4dp on each side, converted to pixels for the
				// current screen.
				int width = DisplayUtils.dp2px(context, 16);
				int height = DisplayUtils.dp2px(context, 16);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
				layoutParams.setMarginStart(DisplayUtils.dp2px(context, 4));
				layoutParams.setMarginEnd(DisplayUtils.dp2px(context, 4));
				imageView.setImageResource(R.mipmap.icon_arrow_right);
				holder.layout.addView(imageView, layoutParams);
			}
			TextView textView = new TextView(context);
			textView.setText(FindUtils.findSearch(Color.parseColor("#5C99FF"), route.get(position).get(i).getLabel(), keyword));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			// Each label stays on one line, so long names do not wrap inside the path.
			textView.setSingleLine();
			//添加监听
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Sends the id of the label that was tapped, not an id for the whole row.
					onItemClickListener.onPointClick(departmentBean.getId());
				}
			});
			holder.layout.addView(textView);
		}
	}

	public static class RouteHolder extends RecyclerView.ViewHolder {
		LinearLayout layout;

		public RouteHolder(View itemView) {
			super(itemView);
			layout = itemView.findViewById(R.id.ll_search_result_route);
		}
	}

	public interface OnItemClickListener {
		void onPointClick(String id);
	}
}
