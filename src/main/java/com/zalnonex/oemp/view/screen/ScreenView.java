/*
 * Builds a filter panel from a list of ScreenBean entries, with a detail area inside an expandable
 * layout and a one-line summary row outside it. setDatas wires the expand and close icons.
 * setDataToExpandView then adds detail rows for each entry type and collects summary views in
 * singleList. setDataToView fills the summary row from that list, so it must run second. Row
 * splitting compares child widths from an unspecified measure with the containers' measured
 * widths, which are only set after a layout measure pass.
 */
package com.zalnonex.oemp.view.screen;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.util.DisplayUtils;
import com.zalnonex.oemp.util.PackageDrawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ScreenView extends RelativeLayout {
	private ImageView ivFliterExpand;
	private ExpandableLayout el;
	private ImageView ivFliterClose;
	LinearLayout llFliter;
	LinearLayout llFliterDetail;
	Context context;
	private List<ScreenBean> beans;
	/**
	 * Summary candidates in entry order, each a map holding the view under "tv" and a wrap flag
	 * under "isWrap".
	 */
	List<HashMap<String,Object>> singleList;
	public ScreenView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}
	public ScreenView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	/**
	 * Passing true opens the panel and hides both toggle icons; false leaves everything unchanged.
	 */
	public void setStatus(boolean status){
		if(status){
			el.expand();
			ivFliterClose.setVisibility(View.GONE);
			ivFliterExpand.setVisibility(View.GONE);
		}
	}
	public ScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initViews();
	}
	public void initViews(){
		View v = inflate(context, R.layout.screen_view, this);
		this.ivFliterExpand = (ImageView) v.findViewById(R.id.iv_hrm_detail_result_fliter_expand);
		this.llFliter = (LinearLayout) v.findViewById(R.id.ll_hrm_detail_result_fliter);
		this.el = (ExpandableLayout) v.findViewById(R.id.el_hrm_detail_result);
		this.llFliterDetail = (LinearLayout) v.findViewById(R.id.ll_hrm_detail_result_fliter_detail);
		this.ivFliterClose = (ImageView) v.findViewById(R.id.iv_hrm_detail_result_fliter_close);
	}

	public void setDatas(List<ScreenBean> beans){
		// Once entries are set, later calls return here, so the rows are built only once.
		if(this.beans!=null)return;
		this.beans = beans;
		ivFliterClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				el.collapse();
			}
		});
		ivFliterExpand.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				el.expand();
			}
		});
		setDataToExpandView();
		setDataToView();
	}

	private void setDataToExpandView() {
		singleList = new ArrayList<>();
		for (ScreenBean bean : beans) {
			// Entries whose type matches none of the three constants add nothing.
			switch (bean.getType()){
				case ScreenBean.MIX:
					makeMix(bean);
					break;
				case ScreenBean.SINGLE:
					makeSingle(bean);
					break;
				case ScreenBean.LIST:
					makeList(bean);
					break;
			}
		}
	}

	/**
	 * Lays out the title, the first option, the link text and, if present, a second option; the
	 * wrap list must hold at least one string.
	 */
	private void makeMix(ScreenBean bean) {
		LinearLayout ll = makeLinearLayout();
		TextView title = makeTitle(bean.getTitle());
		ll.addView(title);
		TextView wrap = makeWrapTextView(bean.getWrapList().get(0));
		ll.addView(wrap);
		TextView link = makeTitle(bean.getLinkText());
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) link.getLayoutParams();
		lp.setMargins(DisplayUtils.dp2px(context,8),0,0,0);
		link.setLayoutParams(lp);
		ll.addView(link);
		if(bean.getWrapList().size()>1){
			int lineWidth = llFliterDetail.getMeasuredWidth();
			int length = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			link.measure(length, length);
			LinearLayout.LayoutParams linkLp = (LinearLayout.LayoutParams) link.getLayoutParams();
			title.measure(length, length);
			wrap.measure(length, length);
			LinearLayout.LayoutParams wrapLp1 = (LinearLayout.LayoutParams) link.getLayoutParams();
			TextView wrap1 = makeWrapTextView(bean.getWrapList().get(1));
			wrap1.measure(length, length);
			LinearLayout.LayoutParams wrap1Lp2 = (LinearLayout.LayoutParams) link.getLayoutParams();
			// Sums the measured widths plus left margins; for a 300px detail area and a 340px
			// total, the second option goes to a new row below.
			int currentLineWidth = link.getMeasuredWidth() + linkLp.leftMargin + title.getMeasuredWidth() + wrap.getMeasuredWidth() +
					wrapLp1.leftMargin+wrap1.getMeasuredWidth()+wrap1Lp2.leftMargin;
			// the second wrap item moves to its own row when it does not fit
			if(currentLineWidth>lineWidth){
				LinearLayout ll1 = makeLinearLayout();
				ll1.addView(wrap1);
				llFliterDetail.addView(ll);
				llFliterDetail.addView(ll1);
			}else {
				ll.addView(wrap1);
				llFliterDetail.addView(ll);
			}
		}else {
			llFliterDetail.addView(ll);
		}
	}

	private void makeList(ScreenBean bean){
		List<TextView> temp = new ArrayList<>();
		temp.add(makeTitle(bean.getTitle()));
		for(String s : bean.getWrapList()){
			temp.add(makeWrapTextView(s));
			// Each option gets a second, separate TextView for the summary row, since one view can
			// only have one parent.
			singleList.add(makeSingleHashMap(makeWrapTextView(s),true));
		}
		// split the views into rows that fit the detail width
		int lineWidth = llFliterDetail.getMeasuredWidth();
		List<TextView> tempList1 = new ArrayList<>();
		int currentLineWidth = 0;
		// Greedy row fill: with a 300px width and items of 120px each including margin, the sum
		// reaches 360 on the third item, so the first two become a row and the third starts the
		// next one.
		for(TextView tv:temp){
			int lspec1= View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
			tv.measure(lspec1,lspec1);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
			currentLineWidth += tv.getMeasuredWidth()+lp.leftMargin;
			if(currentLineWidth>lineWidth){
				makeCycle(tempList1);
				tempList1.clear();
				currentLineWidth = 0;
			}
			// After a flush the sum was reset, so the overflowing item's width is counted again as
			// the start of the new row.
			if(currentLineWidth==0){
				currentLineWidth += tv.getMeasuredWidth()+lp.leftMargin;
			}
			tempList1.add(tv);
		}
		// Flushes the last, partly filled row.
		makeCycle(tempList1);


	}

	private void makeSingle(ScreenBean bean) {
		// The summary view shows only the content with an 8dp left margin, while the detail row
		// shows the title and content joined.
		TextView tv = makeTitle(bean.getContent());
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
		lp.setMargins(DisplayUtils.dp2px(context,8),0,0,0);
		tv.setLayoutParams(lp);
		singleList.add(makeSingleHashMap(tv,false));
		llFliterDetail.addView(makeUsualTextView(bean.getTitle()+bean.getContent()));
	}

	private void setDataToView() {
		int lineWidth = llFliter.getMeasuredWidth();
		int currentLineWidth = 0;
		// Items are added while the running width fits; the first one that overflows ends the
		// loop.
		for(HashMap<String,Object> temp : singleList){
			TextView tv = (TextView) temp.get("tv");
			int lspec1= View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
			tv.measure(lspec1,lspec1);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
			currentLineWidth += tv.getMeasuredWidth()+lp.leftMargin;
			if(currentLineWidth>lineWidth){
				// an overflowing single item is shown ellipsized; wrap items are dropped
				if(!Boolean.parseBoolean(temp.get("isWrap").toString())){
					tv.setSingleLine();
					tv.setEllipsize(TextUtils.TruncateAt.END);
					llFliter.addView(tv);
				}
				break;
			}else {
				llFliter.addView(tv);
			}
		}
	}

	/**
	 * Plain blue 12sp label with an 8dp top margin, used for the detail rows of single entries.
	 */
	private TextView makeUsualTextView(String text){
		TextView tv = new TextView(context);
		tv.setTextColor(0xff4C88FF);
		tv.setText(text);
		tv.setTextSize(12);
		LinearLayout.LayoutParams lpTv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		lpTv.setMargins(0, DisplayUtils.dp2px(context,8),0,0);
		tv.setLayoutParams(lpTv);
		return tv;
	}

	/**
	 * Puts the given views into one new horizontal row appended to the detail area; the caller
	 * clears the list afterwards.
	 */
	private void makeCycle(List<TextView> templist){
		LinearLayout ll = makeLinearLayout();
		for (TextView textView : templist) {
			ll.addView(textView);
		}
		llFliterDetail.addView(ll);
	}
	/**
	 * Option tag: padded text with an 8dp left margin and a rounded, outlined background.
	 */
	private TextView makeWrapTextView(String text){
		TextView tv = new TextView(context);
		tv.setPadding(DisplayUtils.dp2px(context,10),DisplayUtils.dp2px(context,4),DisplayUtils.dp2px(context,10),DisplayUtils.dp2px(context,4));
		tv.setTextColor(0xff4C88FF);
		tv.setText(text);
		tv.setTextSize(12);
		LinearLayout.LayoutParams lpTv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		lpTv.setMargins(DisplayUtils.dp2px(context,8),0,0,0);
		tv.setLayoutParams(lpTv);
		tv.setBackground(
				new PackageDrawable()
						.setConer(11)
						.setStroke(true)
						.setColor(0xff4C88FF)
						.setStrokeWidth(1)
						.setStrockBackGroundColor(0xffffffff)
				.lock(context)
				.Package()
		);
		return tv;
	}
	/**
	 * Row container whose 10dp top margin separates it from the previous row.
	 */
	private LinearLayout makeLinearLayout(){
		LinearLayout ll = new LinearLayout(context);
		LinearLayout.LayoutParams lpLL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		lpLL.setMargins(0, DisplayUtils.dp2px(context,10),0,0);
		ll.setLayoutParams(lpLL);
		return ll;
	}
	/**
	 * Returns a label with LinearLayout params and no margins; callers that need a gap set one on
	 * these params.
	 */
	private TextView makeTitle(String text){
		TextView title = new TextView(context);
		title.setTextColor(0xff4C88FF);
		title.setText(text);
		title.setTextSize(12);
		LinearLayout.LayoutParams lpTv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		lpTv.gravity = Gravity.CENTER_VERTICAL;
		title.setLayoutParams(lpTv);
		return title;
	}
	/**
	 * These keys must match the ones setDataToView reads back.
	 */
	private HashMap<String,Object> makeSingleHashMap(TextView tv,boolean isWrapList){
		HashMap<String,Object> temp = new HashMap<>();
		temp.put("tv",tv);
		temp.put("isWrap",isWrapList);
		return temp;
	}
}
