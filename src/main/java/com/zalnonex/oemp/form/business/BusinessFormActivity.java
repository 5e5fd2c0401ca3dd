/*
 * Builds the business-trip application form: a growing list of trip blocks, a reason, a budget,
 * carbon-copy people and a workflow preview. With a formId extra it loads an existing form through
 * the presenter and shows the save and delete popup; without one the first popup item appears as a
 * plain toolbar action. Saving and committing both copy the widgets into info and call
 * presenter.commit, with true for save and false for commit. The trips list and the children of
 * layoutTrips are kept in step: addTrip appends to both and a delete button removes from both.
 * After most edits enableCommit checks the required fields again and enables or disables the
 * commit button.
 */
package com.zalnonex.oemp.form.business;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.BusinessApproveInfoBean;
import com.zalnonex.oemp.bean.Trip;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.Workflow;
import com.zalnonex.oemp.bean.event.CommitDoneEvent;
import com.zalnonex.oemp.form.CarbonCopyAdapter;
import com.zalnonex.oemp.form.FormWorkflowAdapter;
import com.zalnonex.oemp.util.DisplayUtils;
import com.zalnonex.oemp.util.FormUtils;
import com.zalnonex.oemp.view.FillSingleLineDialog;
import com.zalnonex.oemp.view.FormFieldTextView;
import com.zalnonex.oemp.view.FormPickAreaPopup;
import com.zalnonex.oemp.view.FormPickDatePopup;
import com.zalnonex.oemp.view.FormSelectTextView;
import com.zalnonex.oemp.view.FormSingleLineEditText;
import com.zalnonex.oemp.view.FormTitleTextView;
import com.zalnonex.oemp.view.FormToolbarMorePopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class BusinessFormActivity extends BaseActivity implements BusinessFormView, View.OnClickListener {

    RecyclerView rvProcess;
    LinearLayout layoutTrips;
    TextView tvAddTrip;
    EditText etComment;
    EditText etBudget;
    Button btnCommit;
    TextView tvToolbarOperation;
    ImageView ivToolbarMore;
    TextView tvCopyTitle;
    GridView gvCopy;

    BusinessFormPresenter presenter;
    CarbonCopyAdapter copyAdapter;
    FormWorkflowAdapter processAdapter;
    FormToolbarMorePopup toolbarMorePopup;
    /**
     * Headline of the first trip block. It reads "出差明细1" while other trips exist and plain "出差明细"
     * when it is alone, and addTrip sets it again whenever the list starts from empty.
     */
    TextView firstTripHeadline;

    //trip的集合
    List<Trip> trips = new ArrayList<>();
    //表单信息的bean
    BusinessFormInfo info = new BusinessFormInfo();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_form_business;
    }

    @Override
    protected void initPresenter() {
        presenter = new BusinessFormPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep the
        // default status bar.
        final int version = Build.VERSION.SDK_INT;
        if (version >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setToolbarTitle("出差");
        rvProcess = (RecyclerView) findViewById(R.id.rv_form_business_process);
        layoutTrips = (LinearLayout) findViewById(R.id.layout_business_trips);
        tvAddTrip = (TextView) findViewById(R.id.tv_form_business_add_trip);
        etComment = (EditText) findViewById(R.id.et_form_business_comment);
        etBudget = (EditText) findViewById(R.id.et_form_business_budget);
        btnCommit = (Button) findViewById(R.id.btn_form_business_commit);
        tvToolbarOperation = (TextView) findViewById(R.id.tv_toolbar_operation);
        ivToolbarMore = (ImageView) findViewById(R.id.iv_toolbar_more);
        tvCopyTitle = (TextView) findViewById(R.id.tv_form_copy_title);
        gvCopy = (GridView) findViewById(R.id.gv_form_copy);
    }

    @Override
    protected void initData() {
        tvAddTrip.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        ivToolbarMore.setOnClickListener(this);

        rvProcess.setLayoutManager(new LinearLayoutManager(getContext()));
        processAdapter = new FormWorkflowAdapter(getContext());
        rvProcess.setAdapter(processAdapter);

        copyAdapter = new CarbonCopyAdapter(this);
        // Runs whenever the adapter calls notifyDataSetChanged, so the title follows every change
        // in the chosen people.
        copyAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                //第一个是添加要显示， 不计算在人数里
                tvCopyTitle.setText("抄送" + (copyAdapter.getCount() - 1) + "人");
            }
        });
        gvCopy.setAdapter(copyAdapter);

        // The first trip is built before any loading, so a new form always starts with one block,
        // the one that has no delete button.
        addTrip(new Trip());

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                enableCommit();
            }
        });

        // initToolbarMore must come first, because the false branch of changeToolbarMore reads the
        // popup's first item.
        initToolbarMore();
        changeToolbarMore(false);

        //获取传入的formId，有则加载已有表单
        String formId = getIntent().getStringExtra("formId");
        if (!TextUtils.isEmpty(formId)) {
            // getData arrives later through showData, which rebuilds the trip blocks added above.
            presenter.getData(formId);
            changeToolbarMore(true);
        }
        //无论哪种情况都需要获取流程进度
        presenter.getWorkflowInfo();
    }

    /**
     * The save item collects the same fields as the commit button but passes true to commit; it is
     * added before the delete item.
     */
    private void initToolbarMore() {
        toolbarMorePopup = new FormToolbarMorePopup(BusinessFormActivity.this);
        toolbarMorePopup.addSaveItem(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setEvectionReason(etComment.getText().toString());
                info.setCostBudget(etBudget.getText().toString());
                info.setEvectionDetail(trips);
                info.setCarbonCopy(copyAdapter.getAllPeople());
                presenter.commit(info, true);
            }
        });
        toolbarMorePopup.addDeleteItem(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.delete();
            }
        });
    }

    @Override
    public void changeToolbarMore(boolean refreshInfo) {
        if (refreshInfo) {
            tvToolbarOperation.setVisibility(View.GONE);
            ivToolbarMore.setVisibility(View.VISIBLE);
        } else {
            ivToolbarMore.setVisibility(View.GONE);
            tvToolbarOperation.setText(toolbarMorePopup.getFirstItem().getTitle());
            tvToolbarOperation.setOnClickListener(toolbarMorePopup.getFirstItem().getOnClickListener());
            tvToolbarOperation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProcess(List<Workflow> workflows) {
        processAdapter.setData(workflows);
        processAdapter.notifyDataSetChanged();
    }

    @Override
    public void commitSuccess(String formId,String uniqueId) {
        CommitDoneEvent doneEvent = new CommitDoneEvent();
        doneEvent.setId(formId);
        EventBus.getDefault().postSticky(doneEvent);
        Intent intent=new Intent(BusinessFormActivity.this, BusinessApproveActivity.class);
        intent.putExtra("formId", formId);
        intent.putExtra("uniqueId",uniqueId);
        startActivity(intent);
        finish();
    }

    @Override
    public void dismiss() {
        finish();
    }

    /**
     * onActivityResult handles only results that come back with this request code.
     */
    int CHOOSE_PEOPLE = 500;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is applied whenever data and its extras are present, whatever the resultCode
        // is.
        if (requestCode == CHOOSE_PEOPLE && data != null && data.getExtras() != null) {
            ArrayList<User> choosePeople = (ArrayList<User>) data.getSerializableExtra("people");
            copyAdapter.setChoosePeople(choosePeople);
            copyAdapter.notifyDataSetChanged();

            //第一个是添加要显示， 不计算在人数里
            tvCopyTitle.setText("抄送" + (copyAdapter.getCount() - 1) + "人");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showData(BusinessApproveInfoBean.Data info) {

        trips.clear();
        layoutTrips.removeAllViews();
        for (Trip trip : info.getEvectionDetail()) {
            if (trip != null) {
                addTrip(trip);
            } else {
                addTrip(new Trip());
            }
        }

        etComment.setText(info.getEvectionReason());
        etBudget.setText(info.getCostBudget());
        // A null list leaves the people already in the adapter unchanged.
        if (info.getCarbonCopyList() != null) {
            copyAdapter.setChoosePeople(info.getCarbonCopyList());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_form_business_add_trip:
                // addTrip ran with at least one trip already present, so firstTripHeadline is set
                // and can be numbered to match its new siblings.
                addTrip(new Trip());
                firstTripHeadline.setText("出差明细1");
                enableCommit();
                break;
            case R.id.iv_toolbar_more:
                toolbarMorePopup.showPopupWindow();
                break;
            case R.id.btn_form_business_commit:
                // trips goes in as the live list, so it carries every edit the blocks have made to
                // their Trip objects.
                info.setEvectionReason(etComment.getText().toString());
                info.setCostBudget(etBudget.getText().toString());
                info.setEvectionDetail(trips);
                info.setCarbonCopy(copyAdapter.getAllPeople());
                presenter.commit(info, false);
                break;
        }
    }

    /**
     * Adds one Trip to trips and builds its block of widgets. The block's listeners write each
     * edit straight into that Trip.
     */
    private void addTrip(final Trip oneTrip) {

        // Worked out before the add, so the first trip gets 1. Example: with two trips already
        // present, tripNum is 3 and the headline reads "出差明细3". Headlines keep the number they got
        // at creation.
        final int tripNum = trips.size() + 1;

        trips.add(oneTrip);

        final LinearLayout oneTripLayout = new LinearLayout(this);
        oneTripLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams oneTripLayoutLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // 15dp above each block, 20dp above each label (lp) and 5dp between a label and its value
        // (lpDate); these params are shared by all labels and values in the block.
        oneTripLayoutLp.setMargins(0, DisplayUtils.dp2px(this, 15), 0, 0);
        oneTripLayout.setLayoutParams(oneTripLayoutLp);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, DisplayUtils.dp2px(this, 20), 0, 0);
        LinearLayout.LayoutParams lpDate = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lpDate.setMargins(0, DisplayUtils.dp2px(this, 5), 0, 0);

        //设置标题
        RelativeLayout flHeadTitle = new RelativeLayout(this);
        //设置字符串
        FormTitleTextView tvHeadline = new FormTitleTextView(this);
        // Only the first block's headline is kept, so later adds and deletes can rename it.
        if (tripNum == 1) {
            firstTripHeadline = tvHeadline;
            tvHeadline.setText("出差明细");
        } else {
            tvHeadline.setText("出差明细" + tripNum);
        }
        tvHeadline.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        flHeadTitle.addView(tvHeadline);

        //不删除第一个出差明细
        if (tripNum != 1) {
            //设置删除按钮
            TextView btnDeleteTrip = new TextView(this);
            btnDeleteTrip.setText("删除 ×");
            btnDeleteTrip.setTextColor(getResources().getColor(R.color.colorAccent));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            btnDeleteTrip.setLayoutParams(layoutParams);
            btnDeleteTrip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes both the view and its Trip, keeping the list and the layout in step.
                    layoutTrips.removeView(oneTripLayout);
                    trips.remove(oneTrip);
                    // The remaining trip is then the undeletable first one, so its headline loses
                    // the number.
                    if (trips.size() == 1) {
                        firstTripHeadline.setText("出差明细");
                    }
                }
            });
            flHeadTitle.addView(btnDeleteTrip);
        }

        oneTripLayout.addView(flHeadTitle);

        //设置出差日期内容
        FormFieldTextView tvDate = new FormFieldTextView(this);
        final FormSelectTextView tvDateContent = new FormSelectTextView(this);
        tvDate.setText(FormUtils.generateRequiredFieldText("出差日期*"));
        tvDate.setLayoutParams(lp);
        oneTripLayout.addView(tvDate);

        tvDateContent.setHint("请选择出差日期...");
        tvDateContent.setLayoutParams(lpDate);
        oneTripLayout.addView(tvDateContent);

        //设置出差时长内容
        FormFieldTextView tvTime = new FormFieldTextView(this);
        final FormSingleLineEditText etDurationContent = new FormSingleLineEditText(this);
        tvTime.setText("出差时长");
        tvTime.setLayoutParams(lp);
        oneTripLayout.addView(tvTime);

        etDurationContent.setHint("请输入数字...");
        etDurationContent.setLayoutParams(lpDate);
        oneTripLayout.addView(etDurationContent);

        //设置出发城市标签
        FormFieldTextView tvStartCity = new FormFieldTextView(this);
        final FormSelectTextView tvStartCityContent = new FormSelectTextView(this);
        tvStartCity.setText(FormUtils.generateRequiredFieldText("出发城市*"));
        tvStartCity.setLayoutParams(lp);
        oneTripLayout.addView(tvStartCity);

        tvStartCityContent.setHint("请选择出发城市...");
        tvStartCityContent.setLayoutParams(lpDate);
        oneTripLayout.addView(tvStartCityContent);

        //设置目标城市标签
        FormFieldTextView tvEndCity = new FormFieldTextView(this);
        final FormSelectTextView tvEndCityContent = new FormSelectTextView(this);
        tvEndCity.setText(FormUtils.generateRequiredFieldText("目标城市*"));
        tvEndCity.setLayoutParams(lp);
        oneTripLayout.addView(tvEndCity);

        tvEndCityContent.setHint("请选择目标城市...");
        tvEndCityContent.setLayoutParams(lpDate);
        oneTripLayout.addView(tvEndCityContent);

        //处理点击事件
        tvDateContent.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                // Two popups in a row: the start date is picked first, then the end date, and both
                // are checked only once the second popup commits.
                new FormPickDatePopup(BusinessFormActivity.this, "选择开始日期", new FormPickDatePopup.OnPickListener() {
                    @Override
                    public void onCommit(final Date startDate) {
                        new FormPickDatePopup(BusinessFormActivity.this, "选择结束日期", new FormPickDatePopup.OnPickListener() {
                            @Override
                            public void onCommit(Date endDate) {
                                // days is whole days between the two dates plus one. Example: an
                                // end exactly 48 hours after the start gives 172800000 ms, 2 + 1 =
                                // 3, stored as "3天". A same-day end gives 1 and an earlier end
                                // gives 1 or less, so both are rejected.
                                long diff = endDate.getTime() - startDate.getTime();
                                long days = diff / (1000 * 60 * 60 * 24) + 1;
                                if (days <= 1) {
                                    showToast("出差间隔不能小于1天");
                                } else {
                                    // Overwrites any duration the user typed; the field's watcher
                                    // then writes the same text back into the Trip.
                                    oneTrip.setEvectionDuration(days + "天");
                                    etDurationContent.setText(oneTrip.getEvectionDuration());

                                    // Dates are stored as yyyy-MM-dd text; the start and end dates
                                    // are set together, which isFillAllForm relies on when it
                                    // checks only the end date.
                                    final SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                                    oneTrip.setStartAtDate(sdf.format(startDate));
                                    oneTrip.setEndAtDate(sdf.format(endDate));
                                    tvDateContent.setText(oneTrip.getStartAtDate() + " 至 " + oneTrip.getEndAtDate());

                                    enableCommit();
                                }
                            }
                        }).showPopupWindow();
                    }
                }).showPopupWindow();
            }
        });

        tvStartCityContent.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {

                new FormPickAreaPopup(BusinessFormActivity.this, new FormPickAreaPopup.OnPickListener() {
                    @Override
                    public void onCommit(String province, String city) {
                        // Choosing "其它" (other) opens a dialog for a free-text place instead of
                        // joining province and city.
                        if ("其它".equals(province)) {
                            final FillSingleLineDialog dialog = new FillSingleLineDialog(BusinessFormActivity.this);
                            dialog.setTitle("请填写出差地点");
                            dialog.setHint("请输入...");
                            dialog.setPositiveClick("确定", new FillSingleLineDialog.onPositiveClickListener() {
                                @Override
                                public void onPositiveClick(String text) {
                                    oneTrip.setStartCity(text);
                                    tvStartCityContent.setText(oneTrip.getStartCity());
                                    enableCommit();
                                    dialog.dismiss();
                                }
                            });
                            dialog.setNegativeClick("取消", new FillSingleLineDialog.onNegativeClickListener() {
                                @Override
                                public void onNegativeClick(String text) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setNeedFill(true);
                            dialog.show();
                        } else {
                            // The city is stored as the province name followed by the city name,
                            // with no separator.
                            oneTrip.setStartCity(province + city);
                            tvStartCityContent.setText(oneTrip.getStartCity());
                            enableCommit();
                        }
                    }
                }).showPopupWindow();
            }
        });

        tvEndCityContent.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {

                new FormPickAreaPopup(BusinessFormActivity.this, new FormPickAreaPopup.OnPickListener() {
                    @Override
                    public void onCommit(String province, String city) {
                        // Same flow as the start city, but it writes the end city.
                        if ("其它".equals(province)) {
                            final FillSingleLineDialog dialog = new FillSingleLineDialog(BusinessFormActivity.this);
                            dialog.setTitle("请填写出差地点");
                            dialog.setHint("请输入...");
                            dialog.setPositiveClick("确定", new FillSingleLineDialog.onPositiveClickListener() {
                                @Override
                                public void onPositiveClick(String text) {
                                    oneTrip.setEndCity(text);
                                    tvEndCityContent.setText(oneTrip.getEndCity());
                                    enableCommit();
                                    dialog.dismiss();
                                }
                            });
                            dialog.setNegativeClick("取消", new FillSingleLineDialog.onNegativeClickListener() {
                                @Override
                                public void onNegativeClick(String text) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setNeedFill(true);
                            dialog.show();
                        } else {
                            oneTrip.setEndCity(province + city);
                            tvEndCityContent.setText(oneTrip.getEndCity());
                            enableCommit();
                        }
                    }
                }).showPopupWindow();
            }
        });

        // The saved duration is filled in before the watcher is attached, so loading does not pass
        // through it. Later typing is copied into the Trip but does not call enableCommit, since
        // the duration is not required.
        etDurationContent.setText(oneTrip.getEvectionDuration());
        etDurationContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                oneTrip.setEvectionDuration(s.toString());
            }
        });

        // The date text appears only when both dates are present; the city fields take the stored
        // values directly.
        if (!TextUtils.isEmpty(oneTrip.getStartAtDate()) && !TextUtils.isEmpty(oneTrip.getEndAtDate())) {
            tvDateContent.setText(oneTrip.getStartAtDate() + " 至 " + oneTrip.getEndAtDate());
        }
        tvStartCityContent.setText(oneTrip.getStartCity());
        tvEndCityContent.setText(oneTrip.getEndCity());

        // Appending last keeps the index of the block in layoutTrips equal to the index of its
        // Trip in trips.
        layoutTrips.addView(oneTripLayout);
    }

    private void enableCommit(){
        // Recomputed after edits to the reason, the dates and the cities and after adding a trip.
        btnCommit.setEnabled(isFillAllForm());
    }

    /**
     * Required: each trip's end date, start city and end city, plus a non-empty reason. The
     * budget, the duration and the people are optional. Example: one trip with both cities set but
     * no dates returns false at the first check.
     */
    private boolean isFillAllForm(){
        for(Trip trip:trips){
            if(TextUtils.isEmpty(trip.getEndAtDate())){
                return false;
            }
            if(TextUtils.isEmpty(trip.getStartCity())){
                return false;
            }

            if(TextUtils.isEmpty(trip.getEndCity())){
                return false;
            }
        }

        if(TextUtils.isEmpty(etComment.getText().toString())){
            return false;
        }

        return true;
    }

    @Override
    public void showCarbonCopy(List<User> users) {
        // notifyDataSetChanged below runs the observer from initData, which sets this title again
        // from the adapter's count minus the add cell.
        tvCopyTitle.setText("抄送" + users.size() + "人");
        copyAdapter.setDefaultPeople(users);
        copyAdapter.notifyDataSetChanged();
    }
}
