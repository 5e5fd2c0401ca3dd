/*
 * Shows a project cost record as two tabs of detail lists under a header path. initView reads
 * projectId, costId and type from the intent and links the tab strip to the pager. initData sends
 * those values to the presenter. The presenter's success callback builds both fragments, the tab
 * titles and the path text, and only then installs the pager adapter. projectCostList and
 * titleList stay null until the header arrives, so initVp is called only after both are filled.
 */
package com.zalnonex.oemp.project.overview.cost.detail;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BaseFragment;
import com.zalnonex.oemp.base.BasePresenter;

import java.util.ArrayList;

public class ProjectCostDetailActivity extends BaseActivity implements ProjectCostDetailView {
    @BindView(R.id.iv_back_project_cost)
    ImageView ivBackProjectCost;
    @BindView(R.id.tv_head_project_cost)
    TextView tvHeadProjectCost;
    @BindView(R.id.vp_project_cost)
    ViewPager vpProjectCost;
    @BindView(R.id.tl_project_cost)
    TabLayout tlProjectCost;
    /**
     * These intent extras are copied into each fragment's arguments and into the header request.
     */
    String projectId;
    String costId;
    ArrayList<BaseFragment> projectCostList;
    ArrayList<String> titleList;
    private ProjectCostDetailActivityPresenter presenter;
    @BindView(R.id.tv_project_cost_detail_belone)
    TextView tvBelone;
    String type;

    @Override
    protected void initPresenter() {
        presenter = new ProjectCostDetailActivityPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_cost_detail;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // On API 23 and later the status bar uses dark icons and the layout extends under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Binding must come before setupWithViewPager and the click listener, which use the bound
        // fields.
        ButterKnife.bind(this);
        // Linking here leaves the tabs empty; they take their labels from getPageTitle once initVp
        // sets the pager adapter.
        tlProjectCost.setupWithViewPager(vpProjectCost);
        projectId = getIntent().getStringExtra("projectId");
        costId = getIntent().getStringExtra("costId");
        type=getIntent().getStringExtra("type");

        ivBackProjectCost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Builds the request body as JSON text by concatenation. For example, projectId p1, costId
        // c9 and type t give {"projectId":"p1","costId":"c9","type":"t"}.
        presenter.getHeader("{\"projectId\":\"" + projectId + "\",\"costId\":\"" + costId + "\",\"type\":\""+type+"\"}");
    }

    private void initVp() {
        // Pages and titles are read by index from two lists that getCostHeaderSuccess fills in the
        // same order, two entries each.
        vpProjectCost.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return projectCostList.get(position);
            }

            @Override
            public int getCount() {
                return projectCostList.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titleList.get(position);
            }
        });
    }

    @Override
    public void getCostHeaderSuccess(ProjectCostDetailHeaderBean bean) {
        projectCostList = new ArrayList<>();
        ProjectCostDetailFragment fragment = new ProjectCostDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("state", true);
        bundle.putString("costId", costId);
        bundle.putString("projectId", projectId);
        bundle.putString("type",type);
        fragment.setArguments(bundle);

        ProjectCostDetailFragment fragment1 = new ProjectCostDetailFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("state", false);
        bundle1.putString("costId", costId);
        bundle1.putString("projectId", projectId);
        bundle1.putString("type",type);

        fragment1.setArguments(bundle1);
        projectCostList.add(fragment);
        projectCostList.add(fragment1);

        titleList = new ArrayList<>();
        // Title order must match projectCostList so each label sits over its own fragment; the
        // labels embed the header's affirm and unconfirmed amounts.
        titleList.add("已确认(" + bean.getData().getAffirm() + "元)");
        titleList.add("待确认(" + bean.getData().getUnconfirmed() + "元)");

        SpannableStringBuilder builder = new SpannableStringBuilder("");

        // Join the title path with an arrow icon between segments
        for (String s : bean.getData().getTitle()) {
            builder.append(s+" ");
            if (!s.equals(bean.getData().getTitle().get(bean.getData().getTitle().size()-1))){
                // The span covers just the trailing space appended above, so the arrow replaces
                // that space rather than adding a character.
                builder.setSpan(new ImageSpan(this, R.mipmap.atten_icon_arrow_right),builder.length()-1,builder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tvBelone.setText(builder);

        // The adapter is set last so the pager never reads the lists before they exist.
        initVp();

    }

    @Override
    public void getCostHeaderFailed() {

    }
}
