/*
 * Collects the fields of a new property check record and submits them through
 * PropertyCheckCreatePresenter. initData builds one PropertyCheckCreateInfo from the starting
 * intent's groupId and a fixed type, and every later choice writes into that same object.
 * Department, class and agent come back from other activities through onActivityResult, while
 * nature comes from a popup that the presenter fills with its getPropertyType call. The commit
 * button is re-checked after each name edit and each department choice, and canCommit allows it
 * only when both the name and the department label are non-empty. On a successful create the
 * presenter calls showCreateSuccess, which posts a PropertyCheckAddEvent on EventBus and closes
 * the screen.
 */
package com.zalnonex.oemp.property.check.create;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.contacts.ChoosePeopleActivity;
import com.zalnonex.oemp.form.choose.department.DepartmentItem;
import com.zalnonex.oemp.meeting.appoint.FormSingleLineEditText;
import com.zalnonex.oemp.project.add.department.ChooseProjectDepartmentActivity;
import com.zalnonex.oemp.property.check.list.PropertyCheckAddEvent;
import com.zalnonex.oemp.property.classify.PropertyClassifyActivity;
import com.zalnonex.oemp.property.classify.PropertyClassifyBean;
import com.zalnonex.oemp.property.create.PropertyCreateTypePopup;
import com.zalnonex.oemp.property.create.PropertyTypeBean;
import com.zalnonex.oemp.util.SoftKeyboardUtil;
import com.zalnonex.oemp.view.FormSelectTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PropertyCheckCreateActivity extends BaseActivity implements PropertyCheckCreateView{
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.et_name_property_check_create)
    FormSingleLineEditText etNamePropertyCheckCreate;
    @BindView(R.id.tv_depart_property_check_create)
    FormSelectTextView tvDepartPropertyCheckCreate;
    @BindView(R.id.tv_classify_property_check_create)
    FormSelectTextView tvClassifyPropertyCheckCreate;
    @BindView(R.id.tv_nature_property_check_create)
    FormSelectTextView tvNaturePropertyCheckCreate;
    @BindView(R.id.iv_add_agent_property_check_create)
    ImageView ivAddAgentPropertyCheckCreate;
    @BindView(R.id.iv_photo_agent_property_check_create)
    CircleImageView ivPhotoAgentPropertyCheckCreate;
    @BindView(R.id.tv_photo_agent_property_check_create)
    TextView tvPhotoAgentPropertyCheckCreate;
    @BindView(R.id.tv_name_agent_property_check_create)
    TextView tvNameAgentPropertyCheckCreate;
    @BindView(R.id.tv_job_agent_property_check_create)
    TextView tvJobAgentPropertyCheckCreate;
    @BindView(R.id.tv_delete_agent_property_check_create)
    TextView tvDeleteAgentPropertyCheckCreate;
    @BindView(R.id.rl_agent_property_check_create)
    RelativeLayout rlAgentPropertyCheckCreate;
    @BindView(R.id.btn_commit_property_check_create)
    Button btnCommit;
    /**
     * Returned by ButterKnife.bind in initView and released in onDestroy.
     */
    Unbinder bind;
    PropertyCheckCreatePresenter presenter;
    RequestOptions options;

    /**
     * Request codes passed to startActivityForResult; onActivityResult matches results by these
     * values, so they must stay distinct.
     */
    int CHOOSE_DEPARTMENT = 2001;//选择部门
    int CHOOSE_CLASSIFY = 2002;//选择类别
    int CHOOSE_AGENT = 2003;//选择委托人

    /**
     * The last chosen ids, empty at the start; each is sent back to its chooser screen as the
     * current selection and copied into createInfo.
     */
    String departmentId = "";
    String classifyId = "";

    /**
     * The single request object, built in initData and filled field by field; it must exist before
     * any click or result handler runs.
     */
    PropertyCheckCreateInfo createInfo;

    @Override
    protected void initPresenter() {
        presenter = new PropertyCheckCreatePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_proprety_check_create;
    }

    @Override
    protected void initView() {
        // Binding must come first, because the lines below use the bound fields.
        bind = ButterKnife.bind(this);
        initStatusBar();
        // The light status bar flag exists only from API 23, so older devices keep the default
        // status bar text colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏黑色字体
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        tvToolbarTitle.setText("创建盘点单");
        // Shared Glide options: the default head icon shows while an agent avatar loads and also
        // if loading fails.
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the intent carries no groupId, so inventoryGroup can
        // stay null.
        String groupId = getIntent().getStringExtra("groupId");
        createInfo = new PropertyCheckCreateInfo();
        createInfo.setInventoryGroup(groupId);
        // Every record created from this screen gets this same fixed type value.
        createInfo.setType("dep");

        // Only edits to the name field re-check the commit button here; department choices
        // re-check it in onActivityResult, and class, nature and agent never affect it.
        etNamePropertyCheckCreate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btnCommit.setEnabled(canCommit());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Requires a non-empty name and a non-empty department label. For example, a name of "Q1" with
     * no department chosen gives false. Text made only of spaces counts as non-empty.
     */
    public boolean canCommit() {
        if (TextUtils.isEmpty(etNamePropertyCheckCreate.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(tvDepartPropertyCheckCreate.getText().toString())) {
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are dropped before any branch runs, so a cancelled chooser leaves the
        // previous choice in place.
        if (resultCode != RESULT_OK) {
            return;
        }
        //选择部门
        if (requestCode == CHOOSE_DEPARTMENT) {
            // The label is shown and the id is kept both locally and in createInfo; the button
            // check follows because department is one of the two required fields.
            DepartmentItem department = (DepartmentItem) data.getSerializableExtra("department");
            tvDepartPropertyCheckCreate.setText(department.getLabel());
            departmentId = department.getId();
            createInfo.setDepartment(departmentId);
            btnCommit.setEnabled(canCommit());
        } else if (requestCode == CHOOSE_CLASSIFY) {
            PropertyClassifyBean classify = (PropertyClassifyBean) data.getSerializableExtra("classify");
            tvClassifyPropertyCheckCreate.setText(classify.getName());
            classifyId = classify.getId();
            createInfo.setPropertyType(classifyId);
        } else if (requestCode == CHOOSE_AGENT && data != null && data.getExtras() != null) {//选择委托人
            String agentId = data.getExtras().getString("agentId");//委托人Id
            String agentName = data.getExtras().getString("agentName");//委托人姓名
            String agentTitle = data.getExtras().getString("agentTitle");//委托人职称
            String agentAvatar = data.getExtras().getString("agentAvatar");//委托人头像缺省
            String agentAvatarUrl = data.getExtras().getString("agentAvatarUrl");//委托人头像
            // An empty agent id leaves both the current agent display and createInfo unchanged.
            if (TextUtils.isEmpty(agentId)) {
                return;
            }
            // The agent card replaces the add icon, and the delete action swaps them back.
            rlAgentPropertyCheckCreate.setVisibility(View.VISIBLE);
            ivAddAgentPropertyCheckCreate.setVisibility(View.GONE);
            tvNameAgentPropertyCheckCreate.setText(agentName);
            tvJobAgentPropertyCheckCreate.setText(agentTitle);
            // With no avatar URL, the text view in the photo slot shows the agent's name in place
            // of an image; otherwise the image is shown and loaded with the shared options.
            if (TextUtils.isEmpty(agentAvatarUrl)) {
                ivPhotoAgentPropertyCheckCreate.setVisibility(View.GONE);
                tvPhotoAgentPropertyCheckCreate.setVisibility(View.VISIBLE);
                tvPhotoAgentPropertyCheckCreate.setText(agentName);
            } else {
                ivPhotoAgentPropertyCheckCreate.setVisibility(View.VISIBLE);
                tvPhotoAgentPropertyCheckCreate.setVisibility(View.GONE);
                Glide.with(PropertyCheckCreateActivity.this)
                        .applyDefaultRequestOptions(options)
                        .load(agentAvatarUrl)
                        .into(ivPhotoAgentPropertyCheckCreate);
            }
            createInfo.setAgentUser(agentId);
        } else {
            // Only request codes not handled above reach the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the bound view fields are null; presenter callbacks check isViewAttached
        // before touching the view.
        bind.unbind();
    }

    @OnClick({R.id.iv_toolbar_back, R.id.tv_depart_property_check_create, R.id.tv_classify_property_check_create,
            R.id.tv_nature_property_check_create, R.id.iv_add_agent_property_check_create, R.id.tv_delete_agent_property_check_create,
            R.id.btn_commit_property_check_create})
    public void onViewClicked(View view) {
        Intent intent;
        // One handler serves all seven clickable views and branches on the clicked view's id.
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.tv_depart_property_check_create://选择部门
                intent = new Intent(this, ChooseProjectDepartmentActivity.class);
                // The current department id is sent under the key companyId and is empty the first
                // time the chooser opens.
                intent.putExtra("companyId", departmentId);
                startActivityForResult(intent, CHOOSE_DEPARTMENT);
                break;
            case R.id.tv_classify_property_check_create://类别
                intent = new Intent(this, PropertyClassifyActivity.class);
                intent.putExtra("classifyId", classifyId);
                startActivityForResult(intent, CHOOSE_CLASSIFY);
                break;
            case R.id.tv_nature_property_check_create://性质
                // Nature has no chooser screen: the presenter fetches the list and answers through
                // showTypeList.
                presenter.getPropertyType();
                break;
            case R.id.iv_add_agent_property_check_create://添加委托人
                intent = new Intent(this, ChoosePeopleActivity.class);
                startActivityForResult(intent, CHOOSE_AGENT);
                break;
            case R.id.tv_delete_agent_property_check_create://删除委托人
                rlAgentPropertyCheckCreate.setVisibility(View.GONE);
                ivAddAgentPropertyCheckCreate.setVisibility(View.VISIBLE);
                // Removing the agent stores an empty id rather than null, which matches what
                // commit would send anyway.
                createInfo.setAgentUser("");
                break;
            case R.id.btn_commit_property_check_create://创建
                // The name is read at commit time, not on each edit.
                createInfo.setName(etNamePropertyCheckCreate.getText().toString());
                // Each optional field still null or empty becomes an empty string, so these four
                // fields go out as "" rather than null.
                if (TextUtils.isEmpty(createInfo.getPropertyNature())) {
                    createInfo.setPropertyNature("");
                }
                if (TextUtils.isEmpty(createInfo.getAgentUser())) {
                    createInfo.setAgentUser("");
                }
                if (TextUtils.isEmpty(createInfo.getDepartment())) {
                    createInfo.setDepartment("");
                }
                if (TextUtils.isEmpty(createInfo.getPropertyType())) {
                    createInfo.setPropertyType("");
                }
                // The presenter reports back through showCreateSuccess when the reply code is 200,
                // or through a toast on failure.
                presenter.createCheck(createInfo);
                break;
        }
    }

    @Override
    public void showCreateSuccess() {
        showToast("创建成功");
        // Tells any EventBus subscribers that a record was added, before this screen closes.
        EventBus.getDefault().post(new PropertyCheckAddEvent());
        finish();
    }

    @Override
    public void showTypeList(List<PropertyTypeBean.DataBean> typeList) {
        // The keyboard is hidden first so it does not cover the popup while the name field may
        // still have focus.
        SoftKeyboardUtil.hideSoftKeyboard(this);
        PropertyCreateTypePopup typePopup = new PropertyCreateTypePopup(this, typeList, new PropertyCreateTypePopup.OnPickListener() {
            @Override
            public void onCommit(PropertyTypeBean.DataBean type, int position) {
                tvNaturePropertyCheckCreate.setText(type.getName());
                createInfo.setPropertyNature(type.getId());
            }
        });
        typePopup.showPopupWindow();
    }
}
