/*
 * Shows one cost category of a project: a header with the category name and sum, then either a
 * no-records message or a statistics chart, a legend list and a per-item list. initData reads the
 * project id and a serialized cost bean from the fragment arguments, fills the header, then picks
 * the empty or filled layout by the sum string. Tapping the header or a list row opens
 * ProjectCostDetailActivity. Views are bound in initView and released in onDestroyView, and
 * initData uses them, so it relies on that binding having run.
 */
package com.zalnonex.oemp.project.overview.cost;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseFragment;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.project.overview.ProjectOverviewItemRvAdapter;
import com.zalnonex.oemp.project.overview.StatisticsBean;
import com.zalnonex.oemp.project.overview.StatisticsView;
import com.zalnonex.oemp.project.overview.SyLinearLayoutManager;
import com.zalnonex.oemp.project.overview.cost.detail.ProjectCostDetailActivity;
import com.zalnonex.oemp.util.DisplayUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ProjectCostOverviewFragment extends BaseFragment {

    @BindView(R.id.tv_frag_project_cost_overview_all)
    TextView tvAll;
    @BindView(R.id.rl_frag_project_cost_overview_root)
    RelativeLayout rlRoot;
    @BindView(R.id.stv_frag_project_cost_overview)
    StatisticsView stv;
    @BindView(R.id.rl_frag_project_cost_overview_all)
    RecyclerView rlAll;
    @BindView(R.id.rl_frag_project_cost_overview_top)
    RelativeLayout rlTop;
    @BindView(R.id.view_frag_project_cost_overview)
    View view;
    @BindView(R.id.xrvfrag_project_cost_overview)
    RecyclerView xrvfragProjectCostOverview;

    private ProjectCostOverviewRvAdapter adapter;
    Unbinder unbinder;
    /**
     * Cost data for the single category this fragment shows, read from the "cost" argument.
     */
    ProjectCostOverviewGetBean.DataBean.CostBean cb;

    String projectId;
    /**
     * Fixed palette for the chart slices, filled in initSBean and read by index.
     */
    List<Integer> colorList;
    @BindView(R.id.ll_frag_project_cost_overview_all)
    LinearLayout ll;
    @BindView(R.id.ll_frag_project_cost_overview_nodata)
    LinearLayout llNodata;
    @BindView(R.id.tv_frag_project_cost_overview_nodata)
    TextView tvNodata;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_project_cost_overview;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(View view) {
        // The Unbinder is kept so onDestroyView can clear these bindings.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData() {

        projectId = getArguments().getString("projectId");
        // The argument must hold this bean type, or the cast throws.
        cb = (ProjectCostOverviewGetBean.DataBean.CostBean) getArguments().getSerializable("cost");

        initHeader();

        // The sum is compared as a string, so only the exact text "0" counts as empty, while a
        // value such as "0.00" takes the list path.
        if (cb.getSum().equals("0")) {
            ll.setVisibility(View.GONE);
            llNodata.setVisibility(View.VISIBLE);
            // Message naming the category, such as the type text wrapped in a "no records" phrase.
            tvNodata.setText("暂无" + cb.getType() + "记录");
        } else {
            // The item list is set up before the chart and legend, and both read the same cb.
            initRv();

            initSBean();
        }


    }

    private void initHeader() {

        // Example: type "Labor" with sum "3500" shows "Labor(3500)".
        tvAll.setText(cb.getType() + "(" + cb.getSum() + ")");

        rlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ProjectCostDetailActivity.class);
                intent.putExtra("projectId", projectId);
                // "all" asks the detail screen for every item of the category, in contrast to a
                // row's own id.
                intent.putExtra("costId", "all");
                intent.putExtra("type", cb.getType());
                getActivity().startActivity(intent);
            }
        });
    }

    private void initSBean() {

        // Six colors, one per chart slice, taken by slice index in the loop below.
        colorList = new LinkedList<Integer>();

        colorList.add(0xff01bc8b);
        colorList.add(0xffef4c4a);
        colorList.add(0xff4658ff);
        colorList.add(0xffffd347);
        colorList.add(0xff64c200);
        colorList.add(0xffbbbbbb);

        StatisticsBean sBean = new StatisticsBean();
        sBean.setSunNum(cb.getSum());
        sBean.setTitle(cb.getType() + "总和");

        List<StatisticsBean.TargetBean> targetList = new ArrayList<>();

        List<ProjectCostOverviewGetBean.DataBean.CostBean.CostTypeBean> typeList =
                new ArrayList<>();

        // When the category has more items than the chart shows, the first five are kept and the
        // rest are folded into one "其他" slice built from the exceed money and percent, six slices
        // in all.
        if (cb.isExceed()) {

            for (int i = 0; i < 5; i++) {
                // Reads indexes 0 to 4, so this branch needs at least five cost types.
                typeList.add(cb.getCostType().get(i));
            }

            ProjectCostOverviewGetBean.DataBean.CostBean.CostTypeBean ctb =
                    new ProjectCostOverviewGetBean.DataBean.CostBean.CostTypeBean();
            ctb.setName("其他");
            ctb.setMoney(cb.getExceedMomey());
            ctb.setPercent(cb.getExceedPercent());
            typeList.add(ctb);
        } else {
            for (int i = 0; i < cb.getCostType().size(); i++) {
                typeList.add(cb.getCostType().get(i));
            }
        }

        for (int i = 0; i < typeList.size(); i++) {
            StatisticsBean.TargetBean target = new StatisticsBean.TargetBean();

            // Only the first slice is flagged to show.
            if (i == 0) {
                target.setShow(true);
            }

            target.setColor(colorList.get(i));
            target.setPercent(typeList.get(i).getPercent());
            target.setName(typeList.get(i).getName());
            // Example: money "1200" becomes "1200(元)".
            target.setCount(typeList.get(i).getMoney() + "(元)");
            targetList.add(target);
        }

        sBean.setTargetList(targetList);

        // The chart and the legend list below share the same sBean, so their slices and order
        // match.
        stv.setBaseDate(sBean);

        rlAll.setLayoutManager(new LinearLayoutManager(getActivity()));
        ProjectOverviewItemRvAdapter adapter = new ProjectOverviewItemRvAdapter(getActivity(),
                sBean);
        rlAll.setAdapter(adapter);
    }

    private void initRv() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.LINE);
        // 1dp stroke in a blue with 10dp dashes and 5dp gaps, which draws a dashed line on the
        // divider view.
        drawable.setStroke(DisplayUtils.dp2px(getActivity(), 1), 0xff4c88ff, DisplayUtils
                .dp2px(getActivity(), 10), DisplayUtils.dp2px(getActivity(), 5));
        view.setBackground(drawable);

        SyLinearLayoutManager manager = new SyLinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Auto-measure lets the list take the height of its content.
        manager.setAutoMeasureEnabled(true);
        xrvfragProjectCostOverview.setLayoutManager(manager);
        adapter = new ProjectCostOverviewRvAdapter(cb, getActivity(), projectId);
        xrvfragProjectCostOverview.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields bound in initView.
        unbinder.unbind();
    }
}
