/*
 * Shows the details of one printer and lets the user edit its remark, its administrator and its
 * usage scope. On start, the activity takes the printer id from the launching intent and asks
 * PrinterEditPresenter for the details. The presenter answers through showDetail, which fills the
 * screen, works out whether the current user is the administrator, and seeds editInfo with the
 * current values. Each edit changes one field of editInfo and sends the whole object through
 * editDetail. The three edit paths are the remark dialog, the people picker result and a
 * ScopeChangeEvent from the scope screen. A successful edit reloads the details, which repeats
 * this cycle.
 */
package com.zalnonex.oemp.webprinter.edit;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.contacts.ChoosePeopleActivity;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.webprinter.scope.PrinterScopeActivity;
import com.zalnonex.oemp.webprinter.scope.ScopeChangeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrinterEditActivity extends BaseActivity implements PrinterEditView {

    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_title_comment_printer_edit)
    TextView tvTitleCommentPrinterEdit;
    @BindView(R.id.tv_comment_printer_edit)
    TextView tvCommentPrinterEdit;
    @BindView(R.id.iv_comment_printer_edit)
    ImageView ivCommentPrinterEdit;
    @BindView(R.id.tv_title_machine_printer_edit)
    TextView tvTitleMachinePrinterEdit;
    @BindView(R.id.tv_machine_printer_edit)
    TextView tvMachinePrinterEdit;
    @BindView(R.id.tv_title_range_printer_edit)
    TextView tvTitleRangePrinterEdit;
    @BindView(R.id.tv_range_printer_edit)
    TextView tvRangePrinterEdit;
    @BindView(R.id.iv_range_printer_edit)
    ImageView ivRangePrinterEdit;
    @BindView(R.id.tv_title_admin_printer_edit)
    TextView tvTitleAdminPrinterEdit;
    @BindView(R.id.tv_admin_printer_edit)
    TextView tvAdminPrinterEdit;
    @BindView(R.id.iv_admin_printer_edit)
    ImageView ivAdminPrinterEdit;
    @BindView(R.id.tv_title_net_printer_edit)
    TextView tvTitleNetPrinterEdit;
    @BindView(R.id.tv_net_printer_edit)
    TextView tvNetPrinterEdit;
    @BindView(R.id.tv_title_ip_printer_edit)
    TextView tvTitleIpPrinterEdit;
    @BindView(R.id.tv_ip_printer_edit)
    TextView tvIpPrinterEdit;
    @BindView(R.id.tv_title_mac_printer_edit)
    TextView tvTitleMacPrinterEdit;
    @BindView(R.id.tv_mac_printer_edit)
    TextView tvMacPrinterEdit;
    @BindView(R.id.tv_device_printer_edit)
    TextView tvDevicePrinterEdit;
    @BindView(R.id.tv_range_num_printer_edit)
    TextView tvRangeNumPrinterEdit;

    /**
     * Created in initPresenter and handed to the base class through getPresenter.
     */
    PrinterEditPresenter editPresenter;
    /**
     * Request code that links the people-picker launches to the result check in onActivityResult.
     */
    private final int FOR_ADMIN = 1000;
    /**
     * Becomes true only in showDetail, when the stored user id equals the administrator id.
     * showDetail sets it back to false when they no longer match.
     */
    boolean hasPermission = false;//权限
    /**
     * Request body for every edit. It is created in initData, refilled from the server in
     * showDetail, and then only the edited field changes before it is sent.
     */
    PrinterEditInfo editInfo;
    /**
     * Released in onDestroy, and nothing else should unbind it.
     */
    Unbinder bind;
    /**
     * Stays null until the first showDetail. The range clicks read its verify type and list and
     * are ignored until then.
     */
    PrinterDetailBean data;
    /**
     * Read from the "printerId" intent extra. Both the fetch and every edit use it.
     */
    String printerId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_printer_edit;
    }

    @Override
    protected void initPresenter() {
        editPresenter = new PrinterEditPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return editPresenter;
    }

    @Override
    protected void initView() {
        // Registration lets approveChangeEvent receive ScopeChangeEvent posts. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        // The view fields stay null until this runs, so no code that touches them may come before
        // it.
        bind = ButterKnife.bind(this);
        initStatusBar();
        // The layout flags need API 23. They let content draw behind the status bar and switch it
        // to dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void initData() {
        printerId = getIntent().getStringExtra("printerId");
        // The request is asynchronous, and showDetail writes into editInfo, which is created on
        // the next line.
        editPresenter.getDetail(printerId);
        editInfo = new PrinterEditInfo();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields and click listeners after the base teardown has run.
        bind.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_comment_printer_edit, R.id.iv_comment_printer_edit,
            R.id.tv_range_printer_edit, R.id.iv_range_printer_edit,
            R.id.tv_admin_printer_edit, R.id.iv_admin_printer_edit, R.id.tv_range_num_printer_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_comment_printer_edit:
            case R.id.iv_comment_printer_edit:
                // Users who are not the administrator cannot edit the remark. The tap is ignored
                // without any message.
                if (!hasPermission) {
                    return;
                }
                EditNameDialog dialog = new EditNameDialog(this);
                dialog.setContent(tvCommentPrinterEdit.getText().toString());
                dialog.setTitle("修改备注名");
                dialog.setPositiveClickListener(new EditNameDialog.onPositiveClickListener() {
                    @Override
                    public void onPositiveClick(String content) {
                        // Only the remark changes here. The administrator and scope values seeded
                        // by showDetail are sent again unchanged.
                        editInfo.setRemark(content);
                        editPresenter.editDetail(printerId, editInfo);
                    }
                });
                dialog.show();
                break;
            case R.id.tv_range_printer_edit:
            case R.id.iv_range_printer_edit:
            case R.id.tv_range_num_printer_edit:
                // All three range views open the scope screen, but only after details have loaded,
                // because the extras come from data.
                if (data == null) {
                    return;
                }
                Intent intent = new Intent(this, PrinterScopeActivity.class);
                // Whether the current user is the administrator is passed on as the boolean extra
                // "admin".
                if (!hasPermission) {
                    intent.putExtra("admin", false);
                } else {
                    intent.putExtra("admin", true);
                }
                intent.putExtra("verifyType", data.getData().getVerifyType());
                // The list is copied into an ArrayList, so the putExtra call takes the
                // Serializable overload.
                intent.putExtra("verifyMsg", new ArrayList(data.getData().getVerifyMsg()));
                startActivity(intent);
                break;
            case R.id.tv_admin_printer_edit:
            case R.id.iv_admin_printer_edit:
                if (!hasPermission) {
                    return;
                }
                Intent Chooseintent = new Intent(this, ChoosePeopleActivity.class);
                // The chosen person comes back in onActivityResult under FOR_ADMIN.
                startActivityForResult(Chooseintent, FOR_ADMIN);
                break;
        }
    }

    @Override
    public void showDetail(PrinterDetailBean data) {
        // Kept for the range clicks, which take the verify type and list from it.
        this.data = data;
        PrinterDetailBean.DataBean bean = data.getData();
        tvCommentPrinterEdit.setText(bean.getRemark());
        tvMachinePrinterEdit.setText(bean.getPrinter());
        tvDevicePrinterEdit.setText("设备型号：" + bean.getDevice());
        //设置权限
        PrinterDetailBean.DataBean.AdministratorsBean administrators = bean.getAdministrators();
        String id = administrators.getId();
        // The current administrator id goes into editInfo, so later remark or scope edits keep the
        // same administrator.
        editInfo.setAdministrators(id);
        //用户id
        String ousId = SPUtils.getInstance("personal").getString("userId");
        // The user id saved in the "personal" preferences is compared with the administrator id,
        // and the result decides hasPermission and the labels.
        if (ousId.equals(id)) {
            hasPermission = true;
            tvAdminPrinterEdit.setText("我");
            // This replaces the debounced listener the binder set on the admin text. For the
            // administrator, a tap opens the people picker directly.
            tvAdminPrinterEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(PrinterEditActivity.this, ChoosePeopleActivity.class);
                    startActivityForResult(intent, FOR_ADMIN);
                }
            });
        } else {
            hasPermission = false;
            tvAdminPrinterEdit.setText(administrators.getName());
            // For other users the tap goes to onViewClicked, which returns at once because
            // hasPermission is now false.
            tvAdminPrinterEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }
            });
            // Hiding the edit icons removes the remark and admin arrows for users who cannot edit.
            ivAdminPrinterEdit.setVisibility(View.GONE);
            ivCommentPrinterEdit.setVisibility(View.GONE);
        }
        //范围
        String verifyType = data.getData().getVerifyType();
        // Unknown or empty verify types leave the label empty. For example, "departments" with
        // three entries gives "3个部门", while an unknown type with three entries gives just "3个".
        String type = "";
        if (!TextUtils.isEmpty(verifyType)) {
            switch (verifyType) {
                case "companies":
                    type = "公司";
                    break;
                case "departments":
                    type = "部门";
                    break;
                case "users":
                    type = "人员";
                    break;
                case "title":
                    type = "职位";
                    break;
                case "serviceGrade":
                    type = "岗位级别";
                    break;
            }
        }
        //拼接范围名称
        List<VerifyMsgBean> verifyMsg = data.getData().getVerifyMsg();
        if (verifyMsg.size() > 0) {
            StringBuffer people = new StringBuffer();
            // Names are joined in list order with nothing between them, so entries "A" and "B"
            // show as "AB".
            for (int i = 0; i < verifyMsg.size(); i++) {
                people.append(verifyMsg.get(i).getName());
            }
            tvRangePrinterEdit.setText(people.toString());
            tvRangeNumPrinterEdit.setText(verifyMsg.size() + "个" + type);
        } else {
            // With an empty list the count label is left unchanged, so it keeps its layout text or
            // the text from the previous load.
            tvRangePrinterEdit.setText("无");
        }
        //初始化editInfo
        editInfo.setRemark(bean.getRemark());
        editInfo.setVerifyType(bean.getVerifyType());
        editInfo.setVerifyId(bean.getVerifyId());
    }

    @Override
    public void showEditSuccess(PrinterEditBean bean) {
        showToast("更新信息成功！");
        // The reload runs showDetail again, which refreshes the screen and resets editInfo from
        // the server's saved state.
        editPresenter.getDetail(printerId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or another request code leaves the screen and editInfo unchanged.
        if (requestCode == FOR_ADMIN && resultCode == RESULT_OK) {
            String agentId = data.getExtras().getString("agentId");
            String agentName = data.getExtras().getString("agentName");
            // The label shows the chosen name before the server confirms the change. The reload
            // after success replaces it with the server's value.
            tvAdminPrinterEdit.setText(agentName);
            editInfo.setAdministrators(agentId);
            editPresenter.editDetail(printerId, editInfo);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void approveChangeEvent(ScopeChangeEvent event) {
        editInfo.setVerifyType(event.getVerifyType());
        editInfo.setVerifyId(event.getVerifyId());
        editPresenter.editDetail(printerId, editInfo);
    }
}
