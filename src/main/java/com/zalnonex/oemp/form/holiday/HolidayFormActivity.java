/*
 * Runs the leave request form: the user picks a leave type, start and end, duration, reason, a
 * work agent, carbon-copy people and images, and the screen sends them to HolidayFormPresenter to
 * commit or save as a draft. The presenter answers through the HolidayFormView callbacks, which
 * fill the approval flow list, the type dialog, the remaining balance, a loaded draft and the
 * approver flag. The steps follow a fixed order. Choosing a type clears the dates and duration.
 * Picking a start enables the end picker, and once both are picked calculateDuration fills the
 * duration field, whose watcher asks the presenter for the matching approval flow. The type,
 * units, start and end strings, Dates and agentId are shared by the pickers, the duration math and
 * both submit paths, and enableCommit checks them again after each change.
 */
package com.zalnonex.oemp.form.holiday;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.attendance.holiday.HolidayStatisticsActivity;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.AgentUser;
import com.zalnonex.oemp.bean.Holiday;
import com.zalnonex.oemp.bean.HolidayApproveInfoBean;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.Workflow;
import com.zalnonex.oemp.bean.event.CommitDoneEvent;
import com.zalnonex.oemp.contacts.ChoosePeopleActivity;
import com.zalnonex.oemp.form.CarbonCopyAdapter;
import com.zalnonex.oemp.form.FormUploadPicture;
import com.zalnonex.oemp.form.FormWorkflowAdapter;
import com.zalnonex.oemp.form.UploadImageAdapter;
import com.zalnonex.oemp.util.FormUtils;
import com.zalnonex.oemp.view.FormToolbarMorePopup;
import com.zalnonex.oemp.view.imagepicker.features.ImagePicker;
import com.zalnonex.oemp.view.imagepicker.model.Image;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class HolidayFormActivity extends BaseActivity implements HolidayFormView, View.OnClickListener {

    /**
     * Created in initPresenter and handed to the base class through getPresenter. Every data
     * request and submit on this screen goes through it.
     */
    HolidayFormPresenter presenter;
    // 审批流Adapter
    FormWorkflowAdapter processAdapter;
    // 审批流列表
    RecyclerView rvProcess;
    // 假期类型
    TextView tvType;
    // 假期开始时间
    TextView tvBegin;
    // 假期结束时间
    TextView tvEnd;
    // 假期时长
    EditText etDuration;
    // 请假事由
    EditText etComment;
    // 提交按钮
    Button btnCommit;
    // 上传图片
    GridView gvUploadImage;
    /**
     * Holds the attached images. onActivityResult adds to it, showData replaces its contents, and
     * both submit paths pass getData() to the presenter.
     */
    UploadImageAdapter galleryAdapter;
    // 该类假期剩余
    TextView tvRest;
    // 假期时长单位
    TextView tvUnit;
    // 开始时间 Title
    TextView tvBeginTitle;
    // 时长 Title
    TextView tvDurationTitle;
    // 结束时间 Title
    TextView tvEndTitle;
    // 选择代理人
    ImageView ivAgentAdd;
    // 代理人所在布局
    RelativeLayout rlAgentInfo;
    // 代理人姓名
    TextView tvAgentName;
    // 代理人职位
    TextView tvAgentTitle;
    // 代理人头像
    ImageView ivAgentAvatar;
    // 删除代理人
    TextView tvAgentDelete;
    // 统计假期按钮
    TextView tvStatistics;
    // 代理人 Title
    TextView tvFormAgentTitle;
    // 菜单
    TextView tvToolbarOperation;
    ImageView ivToolbarMore;
    /**
     * Built by initToolbarMore before changeToolbarMore is first called, because
     * changeToolbarMore(false) reads its first item.
     */
    FormToolbarMorePopup toolbarMorePopup;
    // 抄送 Title
    TextView tvCopyTitle;
    GridView gvCopy;
    /**
     * Holds the carbon-copy people. The presenter can seed default people through showCarbonCopy,
     * while the chooser result and a loaded draft set the chosen people.
     */
    CarbonCopyAdapter copyAdapter;
    // 选择联系人 request code
    int CHOOSE_PEOPLE = 100;
    // 选择照片
    int CHOOSE_PICTURE = 200;
    /**
     * Request code for the carbon-copy chooser result. Unlike the other two codes, its branch in
     * onActivityResult does not return early.
     */
    int CHOOSE_PEOPLE_M = 500;
    // 选择的假期类型
    Holiday holiday;
    // 单位 天/半天/小时
    String holidayUnit;
    // 假期默认时长的单位  天/小时
    String unit;
    // 是否必须有代理人
    boolean isApprover = false;
    // 开始时间 结束时间
    String startAtDate;
    /**
     * Noon is only meaningful when holidayUnit is half days and time only when it is hours. The
     * picker callbacks still store all three parts.
     */
    String startAtNoon;
    String startAtTime;
    String endAtDate;
    String endAtNoon;
    String endAtTime;
    // 用于计算时长
    Date beginDate;
    /**
     * Set only by the pickers and used only by calculateDuration. It stays null after loading a
     * draft.
     */
    Date endDate;
    // 代理人
    String agentId;

    @Override
    protected void initPresenter() {
        presenter = new HolidayFormPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_form_holiday;
    }

    @Override
    protected void initView() {
        // The light status bar flag makes the status bar icons dark. The layout fullscreen flag
        // lets the content draw under the status bar. Both flags need API 23 or above.
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setToolbarTitle("请假");
        rvProcess = findViewById(R.id.rv_form_holiday_process);
        gvUploadImage = findViewById(R.id.gv_form_holiday_gallery);
        tvType = findViewById(R.id.tv_form_holiday_type);
        tvBegin = findViewById(R.id.tv_form_holiday_begin);
        tvEnd = findViewById(R.id.tv_form_holiday_end);
        etDuration = findViewById(R.id.tv_form_holiday_duration);
        etComment = findViewById(R.id.et_form_holiday_reason);
        tvRest = findViewById(R.id.tv_form_holiday_rest);
        tvUnit = findViewById(R.id.tv_form_holiday_unit);
        tvBeginTitle = findViewById(R.id.tv_form_holiday_begin_title);
        tvEndTitle = findViewById(R.id.tv_form_holiday_end_title);
        tvDurationTitle = findViewById(R.id.tv_form_holiday_duration_title);
        btnCommit = findViewById(R.id.btn_form_holiday_commit);
        ivAgentAdd = findViewById(R.id.iv_form_holiday_agent_add);
        rlAgentInfo = findViewById(R.id.rl_form_holiday_agent_info);
        tvAgentName = findViewById(R.id.tv_form_holiday_agent_info_name);
        tvAgentTitle = findViewById(R.id.tv_form_holiday_agent_info_title);
        ivAgentAvatar = findViewById(R.id.iv_form_holiday_agent_info_photo);
        tvAgentDelete = findViewById(R.id.tv_form_holiday_agent_info_delete);
        tvStatistics = findViewById(R.id.tv_form_holiday_statistics);
        tvFormAgentTitle = findViewById(R.id.tv_form_holiday_agent_title);
        tvToolbarOperation = findViewById(R.id.tv_toolbar_operation);
        ivToolbarMore = findViewById(R.id.iv_toolbar_more);
        tvCopyTitle = findViewById(R.id.tv_form_copy_title);
        gvCopy = findViewById(R.id.gv_form_copy);
    }

    @Override
    protected void initData() {
        // One onClick dispatcher handles every clickable view, switching on the view id.
        tvType.setOnClickListener(this);
        tvBegin.setOnClickListener(this);
        tvEnd.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        ivAgentAdd.setOnClickListener(this);
        tvAgentDelete.setOnClickListener(this);
        tvStatistics.setOnClickListener(this);
        ivToolbarMore.setOnClickListener(this);
        rvProcess.setLayoutManager(new LinearLayoutManager(getContext()));
        processAdapter = new FormWorkflowAdapter(getContext());
        rvProcess.setAdapter(processAdapter);
        galleryAdapter = new UploadImageAdapter(this);
        gvUploadImage.setAdapter(galleryAdapter);
        copyAdapter = new CarbonCopyAdapter(this);
        // Refreshes the carbon-copy title whenever the adapter reports a change. One adapter cell
        // is left out of the number shown.
        copyAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                tvCopyTitle.setText("抄送" + (copyAdapter.getCount() - 1) + "人");
            }
        });
        gvCopy.setAdapter(copyAdapter);
        etDuration.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any change to the duration, whether typed or written by calculateDuration,
                // showData or a reset, asks the presenter for the approval flow for that amount in
                // the current default unit. It then rechecks the commit button.
                presenter.getWorkflowInfo(unit, etDuration.getText().toString());
                enableCommit();
            }
        });
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                enableCommit();
            }
        });
        // initToolbarMore must run before changeToolbarMore, which reads the popup's first item. A
        // new form shows that first action directly.
        initToolbarMore();
        changeToolbarMore(false);
        // A non-empty formId means an existing form is being opened. The presenter loads it and
        // calls back into showData, and the overflow "more" menu replaces the single action.
        String formId = getIntent().getStringExtra("formId");
        if (!TextUtils.isEmpty(formId)) {
            presenter.getData(formId);
            changeToolbarMore(true);
        }
        // Requests an approval flow for one day so the flow list is filled before any type is
        // chosen. verifyIsApprover later calls setApprover.
        presenter.getWorkflowInfo("天", "1");
        presenter.verifyIsApprover();
    }

    private void initToolbarMore() {
        toolbarMorePopup = new FormToolbarMorePopup(this);
        toolbarMorePopup.addSaveItem(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving builds the form from whatever is filled in so far. The type is optional
                // here, and all three start and end parts are sent whatever the unit is.
                HolidayFormInfo formInfo = new HolidayFormInfo();
                if (holiday != null) {
                    formInfo.setHoliday(holiday.getId());
                }
                formInfo.setStartAtDate(startAtDate);
                formInfo.setStartAtNoon(startAtNoon);
                formInfo.setStartAtTime(startAtTime);
                formInfo.setEndAtDate(endAtDate);
                formInfo.setEndAtNoon(endAtNoon);
                formInfo.setEndAtTime(endAtTime);
                formInfo.setDurationTimes(etDuration.getText().toString());
                formInfo.setRequestContent(etComment.getText().toString().trim());
                formInfo.setAgentUserId(agentId);
                formInfo.setCarbonCopy(copyAdapter.getAllPeople());
                // The final true marks this as a save. The commit button passes false for the same
                // call.
                presenter.commit(galleryAdapter.getData(), formInfo, true);
            }
        });
        toolbarMorePopup.addDeleteItem(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 删除表单
                presenter.delete();
            }
        });
    }

    @Override
    public void changeToolbarMore(boolean show) {
        if (show) {
            // 显示三个圆点 "更多" 图标
            tvToolbarOperation.setVisibility(View.GONE);
            ivToolbarMore.setVisibility(View.VISIBLE);
        } else {
            // 隐藏 "更多" 图标, 直接显示第一个操作
            ivToolbarMore.setVisibility(View.GONE);
            // The first popup item is the save entry added in initToolbarMore, so a new form shows
            // a direct save action in the toolbar.
            tvToolbarOperation.setText(toolbarMorePopup.getFirstItem().getTitle());
            tvToolbarOperation.setOnClickListener(toolbarMorePopup.getFirstItem().getOnClickListener());
            tvToolbarOperation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProcess(List<Workflow> processList) {
        processAdapter.setData(processList);
        processAdapter.notifyDataSetChanged();
    }

    @Override
    public void showHolidayList(final List<Holiday> holidayList) {
        // Dialog items follow holidayList order, so the clicked index i maps straight back to the
        // Holiday in the same list.
        List<String> nameList = new ArrayList<>();
        for (Holiday holiday : holidayList) {
            nameList.add(holiday.getName());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择请假类型");
        builder.setItems(nameList.toArray(new String[]{}), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The form is cleared before the new type is applied. Begin and duration stay
                // disabled until enableForm re-enables them.
                cleanForm();
                holiday = holidayList.get(i);
                tvType.setText(holidayList.get(i).getName());
                // The presenter fetches the remaining balance for the chosen type, which comes
                // back through showRest.
                presenter.getHolidayRest(holidayList.get(i));
                holidayUnit = holidayList.get(i).getHolidayUnit();
                unit = holidayList.get(i).getUnit();
                tvUnit.setText("(" + unit + ")");
                tvBegin.setText("");
                tvEnd.setText("");
                etDuration.setText("");
                beginDate = null;
                endDate = null;
                // End stays disabled until a start has been picked. beginDate and endDate were
                // reset just above, so no stale duration can be computed.
                tvEndTitle.setEnabled(false);
                tvEnd.setEnabled(false);
                enableCommit();
            }
        });
        builder.create().show();
    }

    private void cleanForm() {
        // Disables and empties start, end and duration, and blanks the unit label. Clearing the
        // duration also fires its text watcher.
        tvBeginTitle.setEnabled(false);
        tvBegin.setEnabled(false);
        tvBegin.setText("");
        tvEndTitle.setEnabled(false);
        tvEnd.setEnabled(false);
        tvEnd.setText("");
        tvDurationTitle.setEnabled(false);
        etDuration.setEnabled(false);
        etDuration.setText("");
        tvUnit.setText("");
    }

    @Override
    public void showRest(String rest) {
        // rest must be non-null, because a switch on a null String throws. "-1" hides the label,
        // "0" shows that no balance is left, and any other value is shown after the word for
        // remaining.
        switch (rest) {
            case "-1":
                // 不显示
                tvRest.setText("");
                break;
            case "0":
                tvRest.setText("无剩余假期");
                break;
            default:
                tvRest.setText("剩余" + rest);
        }
    }

    @Override
    public void enableForm(boolean enable) {
        // Only the start and duration fields are switched. The end field is enabled separately
        // once a start is picked.
        tvBeginTitle.setEnabled(enable);
        tvBegin.setEnabled(enable);
        tvDurationTitle.setEnabled(enable);
        etDuration.setEnabled(enable);
    }

    @Override
    public void commitSuccess(String formId, String uniqueId) {
        // The sticky post keeps the event so subscribers that register later still receive it. The
        // approval screen then opens with both ids, and this form finishes.
        CommitDoneEvent event = new CommitDoneEvent();
        event.setId(formId);
        EventBus.getDefault().postSticky(event);
        Intent intent = new Intent(this, HolidayApproveActivity.class);
        intent.putExtra("formId", formId);
        intent.putExtra("uniqueId", uniqueId);
        startActivity(intent);
        finish();
    }

    @Override
    public void dismiss() {
        finish();
    }

    @Override
    public void showData(HolidayApproveInfoBean.Data data) {
        // 图片
        List<FormUploadPicture> picUrlList = new ArrayList<>();
        // Attachments load only when both the URL array and the file-name array are present.
        // Otherwise the gallery is cleared to an empty list.
        if (data.getAttachments() != null && data.getAttachmentsFileName() != null) {
            String[] picUrl = data.getAttachments();
            String[] picName = data.getAttachmentsFileName();
            // URLs and names are paired by index, with the loop bounded by the URL array's length.
            for (int i = 0; i < data.getAttachments().length; i++) {
                picUrlList.add(new FormUploadPicture(picUrl[i], picName[i]));
            }
        }
        galleryAdapter.setData(picUrlList);
        galleryAdapter.notifyDataSetChanged();
        // 类型
        tvType.setText(data.getHolidayTypeName());
        // 开始时间 结束时间
        startAtDate = data.getStartAtDate();
        startAtNoon = data.getStartAtNoon();
        startAtTime = data.getStartAtTime();
        endAtDate = data.getEndAtDate();
        endAtNoon = data.getEndAtNoon();
        endAtTime = data.getEndAtTime();
        // 事由
        etComment.setText(data.getRequestContent());
        // 工作代理人
        if (data.getAgentUser() != null) {
            showAgent(data.getAgentUser());
        }
        // 抄送
        if (data.getCarbonCopyList() != null) {
            copyAdapter.setChoosePeople(data.getCarbonCopyList());
        }
        // 后台传过来的假期的 "id / unit(默认时长单位)"
        holiday = data.getHoliday();
        // With no type, loading stops here, after the images, type name, reason, agent and copy
        // list have been filled. The date fields stay disabled.
        if (holiday == null) {
            return;
        }
        holidayUnit = holiday.getHolidayUnit();
        unit = holiday.getUnit();
        // With no start date, the start, end and duration fields stay disabled and empty.
        if (TextUtils.isEmpty(data.getStartAtDate())) {
            return;
        }
        // 开始时间 时长 结束时间
        tvBeginTitle.setEnabled(true);
        tvBegin.setEnabled(true);
        tvBegin.setText(getDateTimeStr(data.getStartAtDate(), data.getStartAtNoon(), data.getStartAtTime()));
        // With a start but no end, only the start is shown. The end and duration stay disabled.
        if (TextUtils.isEmpty(data.getEndAtDate())) {
            return;
        }
        tvEndTitle.setEnabled(true);
        tvEnd.setEnabled(true);
        tvEnd.setText(getDateTimeStr(data.getEndAtDate(), data.getEndAtNoon(), data.getEndAtTime()));
        tvDurationTitle.setEnabled(true);
        etDuration.setEnabled(true);
        // Setting the duration fires its watcher, which requests the approval flow for the loaded
        // amount in the type's unit.
        etDuration.setText(data.getDurationTimes());
        tvUnit.setText("(" + unit + ")");
    }

    @Override
    public void setApprover(boolean is) {
        // When true, the agent title is marked as required, and isFillAllForm then needs an
        // agentId. When false, the title text is left unchanged.
        isApprover = is;
        if (is) {
            tvFormAgentTitle.setText(FormUtils.generateRequiredFieldText("工作代理人*"));
        }
        enableCommit();
    }

    private String getDateTimeStr(String date, String noon, String time) {
        // Builds the same text as showDateTime. For example, with half days the result is the
        // date, a space and the noon part, and with hours it is the date, a space and the time.
        StringBuilder sb = new StringBuilder();
        sb.append(date);
        if ("半天".equals(holidayUnit)) {
            sb.append(" ");
            sb.append(noon);
        }
        if ("小时".equals(holidayUnit)) {
            sb.append(" ");
            sb.append(time);
        }
        return sb.toString();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_form_holiday_type:
                presenter.getHolidayList();
                break;
            case R.id.tv_form_holiday_begin:
                // The picker is built with holidayUnit, and its callback gives every part as a
                // string, including noon, hour and minute.
                HolidayFormPickDatePopup popup = new HolidayFormPickDatePopup(this, holidayUnit, new HolidayFormPickDatePopup.OnPickListener() {
                    @Override
                    public void onCommit(String year, String month, String day, String noon, String hour, String minute) {
                        startAtDate = year + "-" + month + "-" + day;
                        startAtNoon = noon;
                        startAtTime = hour + ":" + minute;
                        showDateTime(tvBegin, startAtDate, startAtNoon, startAtTime);
                        // The strings are parsed as integers, so the picker must supply numeric
                        // year, month, day, hour and minute.
                        beginDate = getDate(Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day), Integer.valueOf(hour), Integer.valueOf(minute));
                        // Picking a start unlocks the end. calculateDuration returns early until
                        // an end has been picked too.
                        tvEndTitle.setEnabled(true);
                        tvEnd.setEnabled(true);
                        calculateDuration();
                    }
                });
                // For hour-based types the start picker opens at 8:30 and the end picker at 17:30.
                if ("小时".equals(unit)) {
                    popup.setHour(8);
                    popup.setMinute(30);
                }
                popup.showPopupWindow();
                break;
            case R.id.tv_form_holiday_end:
                HolidayFormPickDatePopup popup1 = new HolidayFormPickDatePopup(this, holidayUnit, new HolidayFormPickDatePopup.OnPickListener() {
                    @Override
                    public void onCommit(String year, String month, String day, String noon, String hour, String minute) {
                        endAtDate = year + "-" + month + "-" + day;
                        endAtNoon = noon;
                        endAtTime = hour + ":" + minute;
                        showDateTime(tvEnd, endAtDate, endAtNoon, endAtTime);
                        endDate = getDate(Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day), Integer.valueOf(hour), Integer.valueOf(minute));
                        calculateDuration();
                    }
                });
                if ("小时".equals(unit)) {
                    popup1.setHour(17);
                    popup1.setMinute(30);
                }
                popup1.showPopupWindow();
                break;
            case R.id.btn_form_holiday_commit:
                // The commit button is enabled only when isFillAllForm passes, which needs a
                // non-empty type text. holiday.getId() then relies on holiday having been set by
                // the type dialog or by showData.
                HolidayFormInfo formInfo = new HolidayFormInfo();
                formInfo.setHoliday(holiday.getId());
                formInfo.setStartAtDate(startAtDate);
                formInfo.setEndAtDate(endAtDate);
                // Only the noon or time parts that match holidayUnit are sent. For whole-day
                // types, just the two dates go to the presenter.
                if ("半天".equals(holidayUnit)) {
                    formInfo.setStartAtNoon(startAtNoon);
                    formInfo.setEndAtNoon(endAtNoon);
                }
                if ("小时".equals(holidayUnit)) {
                    formInfo.setStartAtTime(startAtTime);
                    formInfo.setEndAtTime(endAtTime);
                }
                formInfo.setDurationTimes(etDuration.getText().toString());
                formInfo.setRequestContent(etComment.getText().toString().trim());
                formInfo.setAgentUserId(agentId);
                formInfo.setCarbonCopy(copyAdapter.getAllPeople());
                presenter.commit(galleryAdapter.getData(), formInfo, false);
                break;
            case R.id.iv_form_holiday_agent_add:
                // ChoosePeopleActivity returns the agent in extras, which onActivityResult reads
                // under CHOOSE_PEOPLE.
                startActivityForResult(new Intent(this, ChoosePeopleActivity.class), CHOOSE_PEOPLE);
                break;
            case R.id.tv_form_holiday_agent_info_delete:
                deleteAgent();
                break;
            case R.id.tv_form_holiday_statistics:
                startActivity(new Intent(this, HolidayStatisticsActivity.class));
                break;
            case R.id.iv_toolbar_more:
                toolbarMorePopup.showPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * With half days it writes the date and noon, with hours the date and time, and otherwise the
     * date alone.
     */
    private void showDateTime(TextView tv, String date, String noon, String time) {
        StringBuilder sb = new StringBuilder();
        sb.append(date);
        if ("半天".equals(holidayUnit)) {
            sb.append(" ");
            sb.append(noon);
        }
        if ("小时".equals(holidayUnit)) {
            sb.append(" ");
            sb.append(time);
        }
        tv.setText(sb);
    }

    /**
     * 获取 java.util.Date
     */
    private Date getDate(int year, int month, int day, int hour, int minute) {
        // Starts from the current time and overwrites every field down to the millisecond, so two
        // results differ by whole minutes only.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Calendar months start at 0 while the picker gives 1 to 12, so for example month "3" is
        // stored as index 2.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * 计算请假时长 < 结束时间 < 开始时间 >
     * 以小时为例   一天是8小时  则
     * 这次请假了 10 小时33 分钟  请假时长为8小时
     * 这次请假了 3 小时45 分钟   请假时长为3小时
     */
    private void calculateDuration() {
        // It needs both ends, so it does nothing after only a start is picked or after a draft is
        // loaded.
        if (endDate == null || beginDate == null) {
            return;
        }
        // Elapsed hours as a float. For example, 30 hours 15 minutes gives 30.25.
        float duration = (float) (endDate.getTime() - beginDate.getTime()) / (1000 * 60 * 60);
        if (!"小时".equals(unit)) {
            // 天
            duration = duration / 24;
            if (!"半天".equals(holidayUnit)) {
                // 首尾两天都计入
                duration += 1;
            }
        } else {
            // 小时
            int durationInt = (int) duration;
            int day = durationInt / 24;
            int hour = durationInt % 24;
            if (hour > 8) {
                hour = 8;
            }
            duration = day * 8 + hour;
        }
        // For half days, morning counts 0.5 and afternoon 1.0. With equal clock times on the same
        // day, morning to afternoon gives 0 + 1.0 − 0.5 + 0.5 = 1.0, and morning to morning gives
        // 0.5.
        if ("半天".equals(holidayUnit)) {
            // 半天
            float start = 0.0f;
            if ("上午".equals(startAtNoon)) {
                start = 0.5f;
            }
            if ("下午".equals(startAtNoon)) {
                start = 1.0f;
            }
            float end = 0.0f;
            if ("上午".equals(endAtNoon)) {
                end = 0.5f;
            }
            if ("下午".equals(endAtNoon)) {
                end = 1.0f;
            }
            // The extra 0.5 counts the start half itself, so a single half day comes out at 0.5
            // rather than 0.
            duration += end - start + 0.5f;
        }
        // An end one day before the start in day units gives −1 + 1 = 0, and an end before the
        // start in hours gives a negative value. Both are rejected here.
        if (duration <= 0.0f) {
            // 结束时间不晚于开始时间  给出错误提示
            showDateErrorDialog();
            tvEnd.setText("");
            etDuration.setText("");
            enableCommit();
            return;
        }
        // The format follows holidayUnit. Hours are written as an integer, half days with one
        // decimal such as "1.5", and whole days as an integer.
        if ("小时".equals(holidayUnit)) {
            etDuration.setText(String.valueOf((int) duration));
        } else if ("半天".equals(holidayUnit)) {
            etDuration.setText(String.format(Locale.CHINA, "%.01f", duration));
        } else {
            etDuration.setText(String.format(Locale.CHINA, "%d", (int) duration));
        }
        // Setting the duration above already fired the watcher's workflow request. This call
        // requests it once more with the same unit and text.
        presenter.getWorkflowInfo(unit, etDuration.getText().toString());
    }

    private void showDateErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The message names the default unit of the chosen type.
        builder.setMessage("结束时间至少需要晚于开始时间1" + unit);
        builder.setPositiveButton("确定", null);
        builder.create().show();
    }

    private void enableCommit() {
        // Recomputed after every change that can affect a required field, so the button always
        // reflects the current form.
        btnCommit.setEnabled(isFillAllForm());
    }

    private boolean isFillAllForm() {
        // The type, start, end, duration and reason must all be non-empty. The reason is checked
        // before trimming, so blank spaces pass here, although the submit sends the trimmed text.
        if (TextUtils.isEmpty(tvType.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(tvBegin.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(tvEnd.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(etDuration.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(etComment.getText().toString())) {
            return false;
        }
        // 审批人必须有代理人, 否则不能提交
        return !isApprover || agentId != null;
    }

    private void showAgent(AgentUser agentUser) {
        // 显示代理人信息
        agentId = agentUser.getId();
        tvAgentName.setText(agentUser.getName());
        tvAgentTitle.setText(agentUser.getTitle());
        // The placeholder and the error image are the same default head icon, so a missing or
        // failed avatar URL still shows an image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
        Glide.with(this)
                .applyDefaultRequestOptions(options)
                .load(agentUser.getAvatarUrl())
                .into(ivAgentAvatar);
        rlAgentInfo.setVisibility(View.VISIBLE);
        ivAgentAdd.setVisibility(View.INVISIBLE);
        enableCommit();
    }

    private void deleteAgent() {
        // Clearing agentId makes isFillAllForm fail again while isApprover is true.
        agentId = null;
        ivAgentAdd.setVisibility(View.VISIBLE);
        rlAgentInfo.setVisibility(View.INVISIBLE);
        enableCommit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The agent chooser result is read from its extras and shown through showAgent, which also
        // sets agentId and rechecks the commit button.
        if (requestCode == CHOOSE_PEOPLE
                && data != null && data.getExtras() != null) {
            String agentUserId = data.getExtras().getString("agentId");
            String agentUserName = data.getExtras().getString("agentName");
            String agentUserTitle = data.getExtras().getString("agentTitle");
            String agentUserAvatar = data.getExtras().getString("agentAvatar");
            String agentUserAvatarUrl = data.getExtras().getString("agentAvatarUrl");
            AgentUser agentUser = new AgentUser(agentUserId, agentUserName, agentUserTitle, agentUserAvatar, agentUserAvatarUrl);
            showAgent(agentUser);
            return;
        }
        if (requestCode == CHOOSE_PICTURE
                && data != null && data.getExtras() != null) {
            // 选择照片界面返回的, 可能是多张
            ArrayList<String> cameraPhotoList = data.getExtras().getStringArrayList("cameraPicList");
            // This result can hold several photo paths, which are added to the images already in
            // the gallery.
            galleryAdapter.addData(cameraPhotoList);
            galleryAdapter.notifyDataSetChanged();
            return;
        }
        if (requestCode == CHOOSE_PEOPLE_M
                && data != null && data.getExtras() != null) {
            // The chosen people replace the carbon-copy selection. There is no return here, so the
            // ImagePicker check and the super call below still run.
            ArrayList<User> people = (ArrayList<User>) data.getSerializableExtra("people");
            copyAdapter.setChoosePeople(people);
            copyAdapter.notifyDataSetChanged();
            tvCopyTitle.setText("抄送" + (copyAdapter.getCount() - 1) + "人");
        }
        // ImagePicker decides from the request code, result code and data whether the result
        // belongs to it. The picked images' paths are appended to the gallery.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            List<Image> images = ImagePicker.getImages(data);
            ArrayList<String> imagesUrl = new ArrayList<>();
            for (Image image : images) {
                imagesUrl.add(image.getPath());
            }
            galleryAdapter.addData(imagesUrl);
            galleryAdapter.notifyDataSetChanged();
        }
        // Reached for the carbon-copy result, the ImagePicker result and any unmatched request
        // code. The agent and photo branches return before it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showCarbonCopy(List<User> userList) {
        // The title counts the supplied list directly, while the adapter's observer counts one
        // fewer than its cells.
        tvCopyTitle.setText("抄送" + userList.size() + "人");
        copyAdapter.setDefaultPeople(userList);
        copyAdapter.notifyDataSetChanged();
    }

}
