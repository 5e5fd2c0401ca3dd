/*
 * Runs a filter screen for property lists and hands the chosen filters to
 * PropertyScreenResultActivity. initData builds the adapters and asks the presenter for filter
 * options. Through the PropertyScreenView callbacks showConditions and showType, those options
 * fill the state grid and append the sort and type sections to llContainerProjectFilter. Choices
 * are held in the two check-box adapters, in sorts, and in choosePeople and chooseList, which
 * picker results replace in onActivityResult. Reset restores the defaults, and commit copies all
 * choices into the result Intent.
 */
package com.zalnonex.oemp.property.screen;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.property.classify.PropertyClassifyBean;
import com.zalnonex.oemp.property.screen.result.PropertyScreenResultActivity;
import com.zalnonex.oemp.view.MatchGridView;

import java.util.ArrayList;
import java.util.List;

public class PropertyScreenActivity extends BaseActivity implements PropertyScreenView {

    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_back_property_screen)
    ImageView ivBackPropertyScreen;
    @BindView(R.id.et_search_property_screen)
    EditText etSearchPropertyScreen;
    @BindView(R.id.ll_search_property_screen)
    LinearLayout llSearchPropertyScreen;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.gv_state_property_screen)
    MatchGridView gvStatePropertyScreen;
    @BindView(R.id.ll_container_project_filter)
    LinearLayout llContainerProjectFilter;
    @BindView(R.id.tv_member_property_screen)
    TextView tvMemberPropertyScreen;
    @BindView(R.id.gv_member_property_screen)
    MatchGridView gvMemberPropertyScreen;
    @BindView(R.id.tv_classify_property_screen)
    TextView tvClassifyPropertyScreen;
    @BindView(R.id.gv_classify_property_screen)
    MatchGridView gvClassifyPropertyScreen;
    @BindView(R.id.btn_reset_property_screen)
    Button btnResetPropertyScreen;
    @BindView(R.id.btn_commit_property_screen)
    Button btnCommitPropertyScreen;
    private RadioButton rbCreate;
    private RadioButton rbEnd;

    PropertyScreenPresenter screenPresenter;

    ConditionAdapter adapterType;
    CommonAdapter adapterStatus;
    Unbinder bind;
    PropertyScreenMemberAdapter memberAdapter;
    /**
     * choosePeople and chooseList stay null until a picker returns or Reset runs, so a commit
     * before either sends null for those extras.
     */
    ArrayList<User> choosePeople;
    PropertyScreenClassifyAdapter classifyAdapter;
    ArrayList<PropertyClassifyBean> chooseList;
    /**
     * "propertyDate" (the first sort radio button) or "updatedAt" (the second); Reset checks the
     * first again.
     */
    String sorts = "propertyDate";
    /**
     * Request codes matched in onActivityResult; a picker using one of them must return RESULT_OK
     * with the "people" or "classifyList" extra.
     */
    int CHOOSE_PEOPLE = 500, CHOOSE_CLASSIFY = 6666;
    /**
     * Passed to getConditionList: "manage" by default, "my" when the caller sets containsUser to
     * false, which also hides the member section.
     */
    String type = "manage";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_property_screen;
    }

    @Override
    protected void initPresenter() {
        screenPresenter = new PropertyScreenPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return screenPresenter;
    }

    @Override
    protected void initView() {
        // The Unbinder is kept so onDestroy can release the bindings.
        bind = ButterKnife.bind(this);
        initStatusBar();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so both flags are applied only
        // there; content is laid out under the status bar, whose icons are drawn dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void initData() {
        adapterType = new ConditionAdapter(this);
        adapterStatus = new CommonAdapter(this);
        memberAdapter = new PropertyScreenMemberAdapter(this);
        gvMemberPropertyScreen.setAdapter(memberAdapter);
        classifyAdapter = new PropertyScreenClassifyAdapter(this);
        gvClassifyPropertyScreen.setAdapter(classifyAdapter);
        // A missing extra counts as true, so the member section stays visible unless the caller
        // opts out.
        boolean containsUser = getIntent().getBooleanExtra("containsUser", true);
        if (!containsUser) {
            tvMemberPropertyScreen.setVisibility(View.GONE);
            gvMemberPropertyScreen.setVisibility(View.GONE);
            type = "my";
        }
        screenPresenter.getConditionList(type);
        screenPresenter.getTypeList("screen");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    @OnClick({R.id.iv_back_property_screen, R.id.btn_reset_property_screen, R.id.btn_commit_property_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_property_screen:
                finish();
                break;
            // Both adapters are cleaned and then notified so their rows are rebuilt; because each
            // condition list is now empty, each grid redraws its first box checked.
            case R.id.btn_reset_property_screen:
                etSearchPropertyScreen.setText("");
                adapterType.clean();
                adapterType.notifyDataSetChanged();
                adapterStatus.clean();
                adapterStatus.notifyDataSetChanged();
                // Handing fresh empty lists to the member and classify adapters means a commit
                // after Reset sends empty lists rather than null.
                choosePeople = new ArrayList<User>();
                memberAdapter.setChoosePeople(choosePeople);
                memberAdapter.notifyDataSetChanged();
                chooseList = new ArrayList<PropertyClassifyBean>();
                classifyAdapter.setChoosePeople(chooseList);
                classifyAdapter.notifyDataSetChanged();
                // rbCreate exists only once showConditions has inflated the sort section; checking
                // it when unchecked fires the group listener, which sets sorts back to
                // "propertyDate" and swaps the colours.
                if (rbCreate != null) {
                    rbCreate.setChecked(true);
                }
                break;
            case R.id.btn_commit_property_screen:
                Intent intent = new Intent(this, PropertyScreenResultActivity.class);
                // The casts hold because both adapters create choose as an ArrayList and never
                // replace it.
                intent.putExtra("state", (ArrayList<CommonBean>) adapterStatus.getChoose());
                intent.putExtra("sort", sorts);
                intent.putExtra("nature", (ArrayList<TypeBean>) adapterType.getChoose());
                intent.putExtra("users", choosePeople);
                intent.putExtra("classify", chooseList);
                intent.putExtra("str", etSearchPropertyScreen.getText().toString());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showType(List<TypeBean> typeList) {
        // Each call inflates and appends a new section, and the type data is set on the adapter
        // before the section's grid receives it.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_form_filter_category, llContainerProjectFilter, false);
        TextView title = (TextView) view.findViewById(R.id.tv_item_form_filter_title);
        title.setText("资产性质");
        GridView gv = (GridView) view.findViewById(R.id.gv_item_form_filter_layout);
        adapterType.setData(typeList);
        gv.setAdapter(adapterType);
        llContainerProjectFilter.addView(view);
    }

    @Override
    public void showConditions(ScreenConditionBean bean) {
        // The state options feed the grid already in the layout, while the sort section is
        // inflated and appended to the container.
        adapterStatus.setData(bean.getData().getPropertyState());
        gvStatePropertyScreen.setAdapter(adapterStatus);
        View view = LayoutInflater.from(this).inflate(R.layout.property_screen_sort, llContainerProjectFilter, false);
        TextView title = (TextView) view.findViewById(R.id.tv_item_form_filter_title);
        title.setText("资产排序");
        RadioGroup group = (RadioGroup) view.findViewById(R.id.rg_task_search_popup);
        rbCreate = (RadioButton) view.findViewById(R.id.rb_task_search_popup_sort_create);
        rbEnd = (RadioButton) view.findViewById(R.id.rb_task_search_popup_sort_end);
        // The checked button gets the blue accent and the other gets grey; sorts records the field
        // name sent as the "sort" extra on commit.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_task_search_popup_sort_create:
                        rbCreate.setTextColor(Color.parseColor("#4C88FF"));
                        rbEnd.setTextColor(Color.parseColor("#999999"));
                        sorts = "propertyDate";
                        break;
                    case R.id.rb_task_search_popup_sort_end:
                        rbCreate.setTextColor(Color.parseColor("#999999"));
                        rbEnd.setTextColor(Color.parseColor("#4C88FF"));
                        sorts = "updatedAt";
                        break;
                }
            }
        });
        llContainerProjectFilter.addView(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is accepted, so a cancelled picker leaves the earlier selection in place;
        // a returned list replaces the current one rather than merging with it.
        if (requestCode == CHOOSE_PEOPLE && resultCode == RESULT_OK) {
            choosePeople = (ArrayList<User>) data.getSerializableExtra("people");
            memberAdapter.setChoosePeople(choosePeople);
            memberAdapter.notifyDataSetChanged();
        }
        if (requestCode == CHOOSE_CLASSIFY && resultCode == RESULT_OK) {
            chooseList = (ArrayList<PropertyClassifyBean>) data.getSerializableExtra("classifyList");
            classifyAdapter.setChoosePeople(chooseList);
            classifyAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
