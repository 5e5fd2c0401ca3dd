/*
 * Screen for creating or editing one asset classification. initView reads the mode, the item being
 * edited and a preset parent from the intent, then fills the title bar, name field and parent
 * label. Parent choices, from the intent or from PropertyClassifyActivity through
 * onActivityResult, are copied into both newInfo and updateInfo, so whichever mode is active sends
 * the latest choice. Save and delete clicks go to the presenter, which calls showSuccess to close
 * the screen once the server answers with code 200.
 */
package com.zalnonex.oemp.property.classify.edit;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.meeting.appoint.FormSingleLineEditText;
import com.zalnonex.oemp.property.classify.PropertyClassifyActivity;
import com.zalnonex.oemp.property.classify.PropertyClassifyBean;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.view.ConfirmDialog;
import com.zalnonex.oemp.view.FormSelectTextView;
import com.orhanobut.logger.Logger;

/**
 * 资产分类编辑界面
 */
public class PropertyClassifyEditActivity extends BaseActivity implements PropertyClassifyEditView {
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;//返回按钮
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;//标题
    @BindView(R.id.tv_toolbar_operation)
    TextView tvToolbarOperation;//删除按钮
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;//通用顶部栏
    @BindView(R.id.et_name_property_classify_edit)
    FormSingleLineEditText etNamePropertyClassifyEdit;//分类名称
    @BindView(R.id.ll_name_property_classify_edit)
    LinearLayout llNamePropertyClassifyEdit;
    @BindView(R.id.tv_last_property_classify_edit)
    FormSelectTextView tvLastPropertyClassifyEdit;//上级分类名称
    @BindView(R.id.btn_commit_property_classify_edit)
    Button btnCommitPropertyClassifyEdit;//保存按钮

    private Unbinder bind;
    PropertyClassifyBean data;//当前的编辑item
    PropertyClassifyBean parent;//当前选中的父分类item
    /**
     * Request code that onActivityResult matches to recognise the parent picker's reply.
     */
    private final int LAST_ID = 7890;//上级分类的请求码
    private PropertyClassifyEditPresenter presenter;
    private boolean isCreate;//是否是创建动作
    /**
     * Id of the item being edited, taken from data; used as the delete target and in the edit URL,
     * and stays null when no bean is passed.
     */
    private String currentId;//当前选中的分类
    private PropertyClassifyEditInfo updateInfo;//更新数据时，保存界面数据的javabean
    private PropertyClassifyNewInfo newInfo;//新建数据时，保存界面数据的javabean

    @Override
    protected void initPresenter() {
        presenter = new PropertyClassifyEditPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_property_classify_edit;
    }

    @Override
    protected void initView() {
        // Binding must come first, as every later step in this method uses the bound views.
        bind = ButterKnife.bind(this);
        updateInfo = new PropertyClassifyEditInfo();
        newInfo = new PropertyClassifyNewInfo();

        initStatusBar();
        // 黑色字体
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Lays content under the status bar and asks for dark status-bar icons; the
            // light-status-bar flag exists only from API 23, hence the version check.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        isCreate = getIntent().getBooleanExtra("isCreate", false);
        data = (PropertyClassifyBean) getIntent().getSerializableExtra("bean");
        parent = (PropertyClassifyBean) getIntent().getSerializableExtra("parent");
        Logger.e(GsonUtils.GsonToString(parent));
        if (data != null) {
            currentId = data.getId();
        }
        // Edit mode calls data.getName(), so an intent without isCreate=true must also carry a
        // bean.
        if (isCreate) {
            tvToolbarTitle.setText("添加资产分类");
            tvToolbarOperation.setVisibility(View.GONE);
        } else {
            tvToolbarTitle.setText("编辑资产分类");
            tvToolbarOperation.setText("删除");
            etNamePropertyClassifyEdit.setText(data.getName());
        }

        // A preset parent fills the label and both request objects; without one, the ids and paths
        // stay null until a parent is picked or the save step substitutes empty strings.
        if (parent != null) {
            tvLastPropertyClassifyEdit.setText(parent.getName());
            updateInfo.setId(parent.getId());
            updateInfo.setPath(parent.getPath());
            newInfo.setId(parent.getId());
            newInfo.setPath(parent.getPath());
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy clears the view fields and click listeners held by the
        // binder.
        bind.unbind();
    }

    @OnClick({R.id.iv_toolbar_back, R.id.tv_toolbar_operation, R.id.tv_last_property_classify_edit, R.id.btn_commit_property_classify_edit})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.tv_toolbar_operation:
                //删除资产分类
                if (data == null || data.getLength() == 0) {
                    final ConfirmDialog sure = new ConfirmDialog(this);
                    sure.setTitle("删除分类");
                    sure.setContent("确定要删除此分类吗？");
                    sure.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            // Deletes by currentId; on a 200 reply the presenter's showSuccess
                            // closes this screen.
                            presenter.deleteClassify(currentId);
                            sure.dismiss();
                        }
                    });
                    sure.setNegativeClickListener(new ConfirmDialog.onNegativeClickListener() {
                        @Override
                        public void onNegativeClick() {
                            sure.dismiss();
                        }
                    });
                    sure.show();
                } else {
                    //当前分类下存在子分类,禁止删除
                    final ConfirmDialog note = new ConfirmDialog(this);
                    note.setTitle("提示");
                    note.setContent("该分类下存在子分类,请将子分类移出再进行删除操作.");
                    note.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            note.dismiss();
                        }
                    });
                    note.setNegativeClickListener(null);
                    note.show();
                }

                break;
            case R.id.tv_last_property_classify_edit:
                //上级分类，跳转到首页共用
                Intent intent = new Intent(PropertyClassifyEditActivity.this, PropertyClassifyActivity.class);
                intent.putExtra("forLastId", true);
                startActivityForResult(intent, LAST_ID);
                break;
            case R.id.btn_commit_property_classify_edit:
                //保存按钮
                //输入校验
                if (TextUtils.isEmpty(etNamePropertyClassifyEdit.getText().toString())) {
                    showToast("资产名称不能为空!");
                    return;
                }

                if (isCreate) {
                    //新建
                    newInfo.setName(etNamePropertyClassifyEdit.getText().toString());
                    // Null id and path become empty strings, so the JSON sent for a top-level item
                    // never carries nulls for them.
                    if (newInfo.getId() == null) {
                        newInfo.setId("");
                    }
                    if (newInfo.getPath() == null) {
                        newInfo.setPath("");
                    }

                    presenter.addClassify(newInfo);
                } else {
                    //编辑
                    if (currentId.equals(updateInfo.getId())) {
                        showToast("上级不能是当前项，请重新选择！");
                        return;
                    }
                    if (updateInfo.getId() == null) {
                        updateInfo.setId("");
                    }
                    if (updateInfo.getPath() == null) {
                        updateInfo.setPath("");
                    }
                    updateInfo.setName(etNamePropertyClassifyEdit.getText().toString());
                    // currentId goes into the URL, and updateInfo, holding name, parent id and
                    // parent path, becomes the body.
                    presenter.editClassify(currentId, updateInfo);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or any other request code leaves the current parent untouched.
        if (requestCode == LAST_ID && resultCode == RESULT_OK) {
            PropertyClassifyBean bean = (PropertyClassifyBean) data.getSerializableExtra("classify");
            tvLastPropertyClassifyEdit.setText(bean.getName());
            newInfo.setId(bean.getId());
            newInfo.setPath(bean.getPath());
            updateInfo.setId(bean.getId());
            updateInfo.setPath(bean.getPath());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showSuccess() {
        finish();
    }


}
