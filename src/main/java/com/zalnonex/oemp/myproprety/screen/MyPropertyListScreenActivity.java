/*
 * Lets the user choose filters for their property list: status, type (nature), sort order,
 * classification and search text. On commit it opens the result activity with those choices as
 * intent extras. initData creates the adapters and asks the presenter for the condition and type
 * lists. The presenter's replies arrive in showConditions and showType, which fill the adapters
 * and append their sections to llContainerProjectFilter, so the order of the sections follows the
 * order of the replies. The sorts field is shared between the sort radio listener and the commit
 * handler. Reset clears every selection.
 */
package com.zalnonex.oemp.myproprety.screen;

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
import com.zalnonex.oemp.myproprety.screen.result.MyPropertyScreenResultActivity;
import com.zalnonex.oemp.property.classify.PropertyClassifyBean;
import com.zalnonex.oemp.property.screen.CommonAdapter;
import com.zalnonex.oemp.property.screen.ConditionAdapter;
import com.zalnonex.oemp.property.screen.PropertyScreenClassifyAdapter;
import com.zalnonex.oemp.property.screen.PropertyScreenView;
import com.zalnonex.oemp.property.screen.ScreenConditionBean;
import com.zalnonex.oemp.property.screen.TypeBean;
import com.zalnonex.oemp.view.MatchGridView;

import java.util.ArrayList;
import java.util.List;

public class MyPropertyListScreenActivity extends BaseActivity implements PropertyScreenView {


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
    @BindView(R.id.tv_classify_property_screen)
    TextView tvClassifyPropertyScreen;
    @BindView(R.id.gv_classify_property_screen)
    MatchGridView gvClassifyPropertyScreen;
    @BindView(R.id.btn_reset_property_screen)
    Button btnResetPropertyScreen;
    @BindView(R.id.btn_commit_property_screen)
    Button btnCommitPropertyScreen;

    /**
     * Set in initView and released in onDestroy; it clears the bound fields and the click
     * listeners.
     */
    Unbinder bind;
    MyPropertyScreenPresenter presenter;
    ConditionAdapter adapterType;
    CommonAdapter adapterStatus;
    PropertyScreenClassifyAdapter classifyAdapter;
    /**
     * Starts at the value the first radio case writes, so committing without touching the sort
     * group sends "holdDate".
     */
    String sorts = "holdDate";
    /**
     * Stays null until reset or an accepted result in onActivityResult assigns it, and commit
     * passes it as it is. After a reset it is the same list object that classifyAdapter holds.
     */
    ArrayList<PropertyClassifyBean> chooseList;
    /**
     * The request code that onActivityResult compares against before it reads a classification
     * result.
     */
    int CHOOSE_CLASSIFY = 0x1a0a;

    @Override
    protected void initPresenter() {
        presenter = new MyPropertyScreenPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        // The bound view fields are null until this call, so any code that touches them, such as
        // initData, must run after initView.
        bind = ButterKnife.bind(this);
        initStatusBar();
        //设置状态栏颜色黑色文字
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            // Besides the light-status-bar flag, LAYOUT_FULLSCREEN lets the content draw beneath
            // the status bar.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    protected void initData() {
        // All three adapters exist before the requests go out, so the presenter callbacks can fill
        // them. Only the classify adapter is attached here; the other two are attached when their
        // data arrives.
        adapterType = new ConditionAdapter(this);
        adapterStatus = new CommonAdapter(this);
        classifyAdapter = new PropertyScreenClassifyAdapter(this);
        gvClassifyPropertyScreen.setAdapter(classifyAdapter);

        // The string parameters go unchanged to the presenter, which passes them to its request
        // models.
        presenter.getConditionList("my");
        presenter.getTypeList("screen");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myproperty_screen;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind runs after super.onDestroy and must run only once, because a second unbind
        // throws.
        bind.unbind();
    }


    @OnClick({R.id.iv_back_property_screen, R.id.btn_reset_property_screen, R.id.btn_commit_property_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_property_screen:
                finish();
                break;
            case R.id.btn_reset_property_screen:
                // Each adapter is cleared and then notified so its grid redraws with nothing
                // selected. chooseList is replaced, not cleared, and the new list is handed to
                // classifyAdapter.
                etSearchPropertyScreen.setText("");
                adapterType.clean();
                adapterType.notifyDataSetChanged();
                adapterStatus.clean();
                adapterStatus.notifyDataSetChanged();
                chooseList = new ArrayList<PropertyClassifyBean>();
                classifyAdapter.setChoosePeople(chooseList);
                classifyAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_commit_property_screen:
                Intent intent = new Intent(MyPropertyListScreenActivity.this, MyPropertyScreenResultActivity.class);
                // The raw cast picks the Serializable overload of putExtra and needs getChoose to
                // return an ArrayList at run time; any other List type throws ClassCastException
                // here.
                intent.putExtra("state", (ArrayList) adapterStatus.getChoose());
                intent.putExtra("sort", sorts);
                intent.putExtra("nature", (ArrayList) adapterType.getChoose());
                intent.putExtra("classify", chooseList);
                // The search text is sent even when empty.
                intent.putExtra("str", etSearchPropertyScreen.getText().toString());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showType(List<TypeBean> data) {
        // Inflating with the container as parent but without attaching gives the section the
        // container's layout params, and addView below attaches it. Each call appends another
        // section.
        View inflate = LayoutInflater.from(this).inflate(R.layout.popup_form_filter_category, llContainerProjectFilter, false);
        TextView textView = inflate.findViewById(R.id.tv_item_form_filter_title);
        textView.setText("资产性质");
        GridView gridView = inflate.findViewById(R.id.gv_item_form_filter_layout);
        // The data is set before the adapter is attached to the section's grid.
        adapterType.setData(data);
        gridView.setAdapter(adapterType);
        llContainerProjectFilter.addView(inflate);

    }

    @Override
    public void showConditions(ScreenConditionBean bean) {
        // The status grid is a fixed view in the layout and only gets its adapter here, while the
        // sort section is inflated and appended like the type section.
        adapterStatus.setData(bean.getData().getPropertyState());
        gvStatePropertyScreen.setAdapter(adapterStatus);
        View inflateRadio = LayoutInflater.from(this).inflate(R.layout.property_screen_sort_mine, llContainerProjectFilter, false);
        TextView textRadio = inflateRadio.findViewById(R.id.tv_item_form_filter_title);
        textRadio.setText("资产排序");
        RadioGroup rg_popup = inflateRadio.findViewById(R.id.rg_task_search_popup);
        RadioButton rb_create = inflateRadio.findViewById(R.id.rb_task_search_popup_sort_create);
        RadioButton rb_end = inflateRadio.findViewById(R.id.rb_task_search_popup_sort_end);
        // Nothing is checked at this point, so sorts keeps its default until the user picks a
        // button. Example: checking rb_end sets sorts to "updatedAt" and gives rb_end the
        // highlight colour while rb_create turns grey. Any other id leaves both unchanged.
        rg_popup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_task_search_popup_sort_create:
                        rb_create.setTextColor(Color.parseColor("#4C88FF"));
                        rb_end.setTextColor(Color.parseColor("#999999"));
                        sorts = "holdDate";
                        break;
                    case R.id.rb_task_search_popup_sort_end:
                        rb_create.setTextColor(Color.parseColor("#999999"));
                        rb_end.setTextColor(Color.parseColor("#4C88FF"));
                        sorts = "updatedAt";
                        break;
                    default:
                        break;
                }

            }
        });
        llContainerProjectFilter.addView(inflateRadio);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on CHOOSE_CLASSIFY with RESULT_OK. The "classifyList" extra then replaces
        // chooseList and the adapter's selection together, so the two stay in step.
        if (requestCode == CHOOSE_CLASSIFY && resultCode == RESULT_OK) {
            chooseList = (ArrayList<PropertyClassifyBean>) data.getSerializableExtra("classifyList");
            classifyAdapter.setChoosePeople(chooseList);
            classifyAdapter.notifyDataSetChanged();
        }
        // super still runs for every request code, whether or not it was handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
