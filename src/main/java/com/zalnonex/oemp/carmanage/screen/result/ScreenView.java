/*
 * Builds a filter summary widget from a list of ScreenBean entries: a collapsed one-line bar
 * (llFliter) and a detail area (llFliterDetail) inside an ExpandableLayout that two icons open and
 * close. setDatas drives everything once. setDataToExpandView draws each bean into wrapped rows of
 * the detail area and, as it goes, fills singleList with separate views meant for the bar.
 * setDataToView then packs as many of those views as fit into the bar. Row wrapping compares
 * natural text widths against the containers' measured widths, so the layout depends on those
 * containers having been measured before setDatas runs.
 */
package com.zalnonex.oemp.carmanage.screen.result;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
    /**
     * llFliter is the collapsed one-line bar; llFliterDetail stacks the rows shown when expanded.
     */
    LinearLayout llFliter, llFliterDetail;
    /**
     * Bar candidates in bean order, each a map holding a "tv" TextView and an "isWrap" Boolean;
     * rebuilt by setDataToExpandView and consumed by setDataToView.
     */
    List<HashMap<String, Object>> singleList;
    Context context;
    private ImageView ivFliterExpand, ivFliterClose;
    private ExpandableLayout el;
    /**
     * Also serves as the once-only flag: non-null means setDatas has already run.
     */
    private List<ScreenBean> beans;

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

    public ScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public void initViews() {
        // Inflating with this as the root attaches the layout to this view, so view is this
        // RelativeLayout and the lookups search its new children.
        View view = View.inflate(context, R.layout.screen_view_car_manage, this);
        ivFliterExpand = (ImageView) view.findViewById(R.id.iv_hrm_detail_result_fliter_expand);
        llFliter = (LinearLayout) view.findViewById(R.id.ll_hrm_detail_result_fliter);
        el = (ExpandableLayout) view.findViewById(R.id.el_hrm_detail_result);
        llFliterDetail = (LinearLayout) view.findViewById(R.id.ll_hrm_detail_result_fliter_detail);
        ivFliterClose = (ImageView) view.findViewById(R.id.iv_hrm_detail_result_fliter_close);
    }

    public void setDatas(List<ScreenBean> beans) {
        // Only the first call has effect; later calls return at once and leave the existing rows
        // in place.
        if (null != this.beans) return;
        this.beans = beans;
        ivFliterClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                el.collapse();
            }
        });
        ivFliterExpand.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                el.expand();
            }
        });
        // Must run before setDataToView, because this step is what fills singleList.
        setDataToExpandView();
        setDataToView();
    }

    /**
     * 逻辑：
     * 1、绘制视图：
     * 绘制基本样式，横向几个进行累加，如果超过LinearLayout的宽度，则换行
     * 分3种情况：混合、单一、列表
     * 2、添加事件：
     * 展开控件进行数据展示，收起则隐藏
     */
    private void setDataToExpandView() {
        // Types other than MIX, SINGLE and LIST add nothing. Only single and list beans feed
        // singleList, so mixed beans never appear in the collapsed bar.
        singleList = new ArrayList<>();
        for (ScreenBean bean : beans) {
            switch (bean.getType()) {
                case ScreenBean.MIX: // 混合
                    makeMix(bean);
                    break;
                case ScreenBean.SINGLE: // 单一
                    makeSingle(bean);
                    break;
                case ScreenBean.LIST: // 列表
                    makeList(bean);
                    break;
            }
        }
    }

    /**
     * 生成混合文本框
     */
    private void makeMix(ScreenBean bean) {
        // One row holds the title, the first chip and the link text; the bean needs at least one
        // wrapList entry.
        LinearLayout ll = makeLinearLayout();
        TextView tvTitle = makeTitle(bean.getTitle());
        ll.addView(tvTitle);
        TextView content = makeWrapTextView(bean.getWrapList().get(0));
        ll.addView(content);
        TextView tvlinkText = makeTitle(bean.getLinkText());
        LinearLayout.LayoutParams tvLinkTextMp = (LinearLayout.LayoutParams) tvlinkText.getLayoutParams();
        tvLinkTextMp.setMargins(DisplayUtils.dp2px(context, 6), 0, 0, 0);
        tvlinkText.setLayoutParams(tvLinkTextMp);
        ll.addView(tvlinkText);
        // A second chip joins the same row only if the natural widths of title, both chips and
        // link text, plus margins read from the link text's params, fit the detail width;
        // otherwise it goes alone on a new row. Entries past index 1 are not drawn.
        if (bean.getWrapList().size() > 1) {
            int availableWidth = llFliterDetail.getMeasuredWidth();
            int uns = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            tvlinkText.measure(uns, uns);
            LinearLayout.LayoutParams mp = (LinearLayout.LayoutParams) tvlinkText.getLayoutParams();
            tvTitle.measure(uns, uns);
            content.measure(uns, uns);
            LinearLayout.LayoutParams mp1 = (LinearLayout.LayoutParams) tvlinkText.getLayoutParams();
            TextView content1 = makeWrapTextView(bean.getWrapList().get(1));
            content1.measure(uns, uns);
            LinearLayout.LayoutParams mp2 = (LinearLayout.LayoutParams) tvlinkText.getLayoutParams();
            int currentWidth = mp.leftMargin + tvlinkText.getMeasuredWidth() +
                    mp1.leftMargin + tvTitle.getMeasuredWidth() +
                    content.getMeasuredWidth() +
                    content1.getMeasuredWidth() + mp2.leftMargin;
            if (currentWidth > availableWidth) {
                LinearLayout ll1 = makeLinearLayout();
                ll1.addView(content1);
                llFliterDetail.addView(ll);
                llFliterDetail.addView(ll1);
            } else {
                ll.addView(content1);
                llFliterDetail.addView(ll);
            }
        } else {
            llFliterDetail.addView(ll);
        }

    }

    /**
     * 生成列表样式的item
     */
    private void makeList(ScreenBean bean) {
        // The title goes first in the flow, so it starts the first row.
        List<TextView> tvs = new ArrayList<>();
        tvs.add(makeTitle(bean.getTitle()));
        for (String content : bean.getWrapList()) {
            tvs.add(makeWrapTextView(content));
            // A second chip is built for the bar because a View can have only one parent; the one
            // in tvs goes to the detail rows.
            singleList.add(makeSingleHashMap(makeWrapTextView(content), true));
        }
        int availableWidth = llFliterDetail.getMeasuredWidth();
        int currentWidth = 0;
        List<TextView> tvCycle = new ArrayList<>();
        // Greedy line filling. Example with 300px available and widths 100, 120, 120: totals 100
        // and 220 fit, 340 overflows, so row one becomes [title, chip1] and chip2 is counted again
        // from 0 as 120 to open row two.
        for (TextView tv : tvs) {
            int uns = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            tv.measure(uns, uns);
            LinearLayout.LayoutParams mp = (LinearLayout.LayoutParams) tv.getLayoutParams();
            currentWidth += (tv.getMeasuredWidth() + mp.leftMargin);
            if (currentWidth > availableWidth) {
                makeCycle(tvCycle);
                tvCycle.clear();
                currentWidth = 0;
            }
            // After a flush, the overflowing view's own width is counted so the new row starts
            // from it.
            if (currentWidth == 0) {
                currentWidth += (tv.getMeasuredWidth() + mp.leftMargin);
            }
            tvCycle.add(tv);
        }
        makeCycle(tvCycle);
    }

    /**
     * 生成单一item
     */
    private void makeSingle(ScreenBean bean) {
        // The bar gets only the content text, with a 6dp left margin and isWrap false so it may be
        // ellipsized; the detail area gets title and content joined in one plain line.
        TextView tv = makeTitle(bean.getContent());
        LinearLayout.LayoutParams tvMp = (LinearLayout.LayoutParams) tv.getLayoutParams();
        tvMp.setMargins(DisplayUtils.dp2px(context, 6), 0, 0, 0);
        tv.setLayoutParams(tvMp);
        singleList.add(makeSingleHashMap(tv, false));
        llFliterDetail.addView(makeUsualTextView(bean.getTitle() + bean.getContent()));
    }

    /**
     * 未展开状态下显示的视图
     */
    private void setDataToView() {
        // Adds bar views left to right while the running total fits llFliter's measured width.
        // Example with 300px and widths 150 (chip) then 200 (text): 350 overflows, so the text is
        // added on one line with a trailing ellipsis and the loop stops; a chip at that point
        // would be dropped instead.
        int availableWidth = llFliter.getMeasuredWidth();
        int currentWidth = 0;
        for (HashMap<String, Object> map : singleList) {
            TextView tv = (TextView) map.get("tv");
            int uns = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            tv.measure(uns, uns);
            LinearLayout.LayoutParams mp = (LinearLayout.LayoutParams) tv.getLayoutParams();
            currentWidth += (tv.getMeasuredWidth() + mp.leftMargin);
            if (currentWidth <= availableWidth) {
                llFliter.addView(tv);
            } else {
                // isWrap was stored as a Boolean; toString plus parseBoolean reads it back from
                // the Object value.
                if (!Boolean.parseBoolean(map.get("isWrap").toString())) {
                    tv.setSingleLine();
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    llFliter.addView(tv);
                }
                break;
            }
        }
    }


    /**
     * 创建普通显示的textview
     */
    private TextView makeUsualTextView(String content) {
        TextView tv = new TextView(context);
        // Plain 12sp line whose 10dp top margin spaces it from the row above in the detail column.
        tv.setTextColor(0xFF4C88FF);
        tv.setText(content);
        tv.setTextSize(12);
        LinearLayout.LayoutParams mp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mp.setMargins(0, DisplayUtils.dp2px(context, 10), 0, 0);
        tv.setLayoutParams(mp);
        return tv;
    }

    /**
     * 绘制当级线性布局循环的控件
     */
    private void makeCycle(List<TextView> tvs) {
        // Wraps the given views into one new horizontal row and appends it to the detail column;
        // an empty list still adds an empty row.
        LinearLayout ll = makeLinearLayout();
        for (TextView tv : tvs) {
            ll.addView(tv);
        }
        llFliterDetail.addView(ll);
    }

    /**
     * 绘制圆角矩形控件
     */
    private TextView makeWrapTextView(String text) {
        // Chip style: padded text on a rounded, stroked, white-filled background from
        // PackageDrawable; the 6dp left margin is the gap counted in the row-width sums.
        TextView tv = new TextView(context);
        tv.setPadding(DisplayUtils.dp2px(context, 10), DisplayUtils.dp2px(context, 4),
                DisplayUtils.dp2px(context, 10), DisplayUtils.dp2px(context, 4));
        tv.setTextColor(0xFF4C88FF);
        tv.setText(text);
        tv.setTextSize(12);
        LinearLayout.LayoutParams mp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mp.setMargins(DisplayUtils.dp2px(context, 6), 0, 0, 0);
        tv.setLayoutParams(mp);
        Drawable dr = new PackageDrawable().setConer(11)
                .setStroke(true).setColor(0xFF4C88FF).setStrokeWidth(1)
                .setStrockBackGroundColor(0xFFFFFFFF).lock(context).Package();
        tv.setBackground(dr);
        return tv;
    }

    /**
     * 绘制线性布局
     */
    private LinearLayout makeLinearLayout() {
        // Rows keep LinearLayout's default horizontal orientation; the 10dp top margin separates
        // stacked rows.
        LinearLayout ll = new LinearLayout(context);
        LinearLayout.LayoutParams mp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mp.setMargins(0, DisplayUtils.dp2px(context, 10), 0, 0);
        ll.setLayoutParams(mp);
        return ll;
    }

    /**
     * 绘制标题
     */
    private TextView makeTitle(String text) {
        TextView tv = new TextView(context);
        tv.setTextColor(0xFF4C88FF);
        tv.setText(text);
        tv.setTextSize(12);
        LinearLayout.LayoutParams tvMp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Centered vertically so a title lines up with the taller padded chips beside it; unlike
        // chips, it has no left margin.
        tvMp.gravity = Gravity.CENTER_VERTICAL;
        tv.setLayoutParams(tvMp);
        return tv;
    }

    /**
     * 生成存储list
     */
    private HashMap<String, Object> makeSingleHashMap(TextView tv, boolean isWrap) {
        HashMap<String, Object> map = new HashMap<>();
        // The keys "tv" and "isWrap" are the ones setDataToView reads back.
        map.put("tv", tv);
        map.put("isWrap", isWrap);
        return map;
    }
}
