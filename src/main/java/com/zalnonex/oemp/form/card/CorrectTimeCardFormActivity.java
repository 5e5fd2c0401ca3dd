/*
 * Runs the form screen for a missed clock-in correction. The user picks a missing shift, writes a
 * reason, attaches pictures and chooses carbon-copy people, then commits or saves through
 * CorrectTimeCardFormPresenter. The shift goes into the shared CorrectTimeCardFormInfo as soon as
 * it is picked, loaded from an existing form, or passed in the "replenish" extra. The reason and
 * carbon-copy list are copied into it only when a commit or save is started. The
 * CorrectTimeCardFormView methods fill the screen with workflow, form data, shift choices and
 * carbon-copy defaults. After a successful commit the screen posts a sticky CommitDoneEvent and is
 * replaced by the approval screen.
 */
package com.zalnonex.oemp.form.card;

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
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.CorrectTimeCardApproveInfoBean;
import com.zalnonex.oemp.bean.NoCardTime;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.Workflow;
import com.zalnonex.oemp.bean.event.CommitDoneEvent;
import com.zalnonex.oemp.form.CarbonCopyAdapter;
import com.zalnonex.oemp.form.FormUploadPicture;
import com.zalnonex.oemp.form.FormWorkflowAdapter;
import com.zalnonex.oemp.form.UploadImageAdapter;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.view.FormToolbarMorePopup;
import com.zalnonex.oemp.view.imagepicker.features.ImagePicker;
import com.zalnonex.oemp.view.imagepicker.model.Image;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CorrectTimeCardFormActivity extends BaseActivity implements CorrectTimeCardFormView,
        View.OnClickListener {

    CorrectTimeCardFormPresenter presenter;
    RecyclerView rvProcess;
    FormWorkflowAdapter processAdapter;
    TextView tvCardTime, tvCopyTitle, tvToolbarOperation;
    EditText etComment;
    Button btnCommit;
    ImageView ivToolbarMore;
    GridView gvUploadImage, gvCopy;
    UploadImageAdapter galleryAdapter;
    CarbonCopyAdapter copyAdapter;

    FormToolbarMorePopup toolbarMorePopup;

    /**
     * Request codes that onActivityResult compares against, to tell a picture result from a people
     * result.
     */
    int CHOOSE_PICTURE = 200;
    int CHOOSE_PEOPLE = 500;

    /**
     * Holds the chosen shift right away; the reason and carbon-copy IDs are written into it only
     * just before each commit or save.
     */
    CorrectTimeCardFormInfo info;

    /**
     * Creating info here means every later callback can use it without a null check.
     */
    public CorrectTimeCardFormActivity() {
        info = new CorrectTimeCardFormInfo();
    }

    @Override
    protected void initPresenter() {
        presenter = new CorrectTimeCardFormPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_form_correct_time_card;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep their
        // default status bar icons.
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 改变状态栏字体颜色为黑色
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setToolbarTitle("补卡");
        rvProcess = (RecyclerView) findViewById(R.id.rv_form_correct_time_card_process);
        tvCardTime = (TextView) findViewById(R.id.tv_form_correct_time_card_time);
        gvUploadImage = (GridView) findViewById(R.id.gv_form_correct_time_card_gallery);
        btnCommit = (Button) findViewById(R.id.btn_form_correct_time_card_commit);
        etComment = (EditText) findViewById(R.id.et_form_correct_time_card_explain);
        tvToolbarOperation = (TextView) findViewById(R.id.tv_toolbar_operation);
        ivToolbarMore = (ImageView) findViewById(R.id.iv_toolbar_more);
        tvCopyTitle = (TextView) findViewById(R.id.tv_form_copy_title);
        gvCopy = (GridView) findViewById(R.id.gv_form_copy);
    }

    @Override
    protected void initData() {
        tvCardTime.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        ivToolbarMore.setOnClickListener(this);
        rvProcess.setLayoutManager(new LinearLayoutManager(getContext()));
        processAdapter = new FormWorkflowAdapter(getContext());
        rvProcess.setAdapter(processAdapter);

        galleryAdapter = new UploadImageAdapter(this);
        gvUploadImage.setAdapter(galleryAdapter);
        copyAdapter = new CarbonCopyAdapter(this);
        // Keeps the carbon-copy title in step with the adapter by subtracting one from its count,
        // so a count of 3 shows 抄送2人.
        copyAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                tvCopyTitle.setText("抄送" + (copyAdapter.getCount() - 1) + "人");
            }
        });
        gvCopy.setAdapter(copyAdapter);

        // Every edit of the reason re-checks whether the commit button may be enabled.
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

        // The popup must exist before changeToolbarMore, which reads its first item; at this point
        // that item is save, the only one added.
        initToolbarMore();
        changeToolbarMore(false);

        String formId = getIntent().getStringExtra("formId");
        // The delete item is added after save, so save stays the first item that the toolbar text
        // action mirrors.
        if (!TextUtils.isEmpty(formId)) {
            presenter.getData(formId);
            // 已有表单可删除
            toolbarMorePopup.addDeleteItem(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.delete();
                }
            });
        }
        String replenish = getIntent().getStringExtra("replenish");
        // If the JSON parses to null, arrange stays null and the label is left unchanged.
        if (!TextUtils.isEmpty(replenish)) {
            // 带入传入的缺卡班次
            info.setArrange(GsonUtils.GsonToBean(replenish, NoCardTime.class));
            if (info.getArrange() != null) {
                tvCardTime.setText(info.getArrange().getText());
            }
        }
        // Workflow info is requested for both new and existing forms.
        presenter.getWorkflowInfo();
    }

    private void initToolbarMore() {
        toolbarMorePopup = new FormToolbarMorePopup(this);
        // Collects the same values as the commit button but passes true instead of false as the
        // last argument.
        toolbarMorePopup.addSaveItem(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                info.setRequestContent(etComment.getText().toString().trim());
                info.setCarbonCopy(copyAdapter.getAllPeople());
                presenter.commit(galleryAdapter.getData(), info, true);
            }
        });
    }

    @Override
    public void changeToolbarMore(boolean isDraft) {
        if (isDraft) {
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
    public void showProcess(List<Workflow> processList) {
        processAdapter.setData(processList);
        processAdapter.notifyDataSetChanged();
    }

    @Override
    public void showData(CorrectTimeCardApproveInfoBean.Data data) {
        List<FormUploadPicture> images = new ArrayList<>();
        if (data.getAttachments() != null && data.getAttachmentsFileName() != null) {
            String[] attachments = data.getAttachments();
            String[] fileNames = data.getAttachmentsFileName();
            for (int i = 0; i < data.getAttachments().length; i++) {
                images.add(new FormUploadPicture(attachments[i], fileNames[i]));
            }
        }
        galleryAdapter.setData(images);
        galleryAdapter.notifyDataSetChanged();

        // A null arrange from the server keeps whatever label is already shown.
        info.setArrange(data.getArrange());
        if (info.getArrange() != null) {
            tvCardTime.setText(info.getArrange().getText());
        }
        etComment.setText(data.getRequestContent());
        // The carbon-copy list is replaced only when the server sends one.
        if (data.getCarbonCopyList() != null) {
            copyAdapter.setChoosePeople(data.getCarbonCopyList());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_form_correct_time_card_time:
                presenter.getNoCardTimes();
                break;
            case R.id.btn_form_correct_time_card_commit:
                // The reason is trimmed and people are turned into user IDs inside info before the
                // presenter gets it; false marks this as the commit path, not the save path.
                info.setRequestContent(etComment.getText().toString().trim());
                info.setCarbonCopy(copyAdapter.getAllPeople());
                presenter.commit(galleryAdapter.getData(), info, false);
                break;
            case R.id.iv_toolbar_more:
                toolbarMorePopup.showPopupWindow();
                break;
        }
    }

    @Override
    public void showPickTimesPopup(List<NoCardTime> times) {
        new CorrectTimeCardFormPickTimesPopup(this, times, new CorrectTimeCardFormPickTimesPopup.OnPickListener() {
            @Override
            public void onCommit(NoCardTime times, int position) {
                // Skips the placeholder entry that the popup adds when there are no shifts, so
                // that entry never becomes the chosen arrange.
                if (!"暂无缺卡班次".equals(times.getText())) {
                    info.setArrange(times);
                    tvCardTime.setText(times.getText());
                    enableCommit();
                }
            }
        }).showPopupWindow();
    }

    @Override
    public void commitSuccess(String formId, String uniqueId) {
        // The event is posted sticky so subscribers that register later still receive it.
        // Finishing keeps Back from returning to this form.
        CommitDoneEvent event = new CommitDoneEvent();
        event.setId(formId);
        EventBus.getDefault().postSticky(event);
        Intent intent = new Intent(this, CorrectTimeCardApproveActivity.class);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picture result returns early and skips super. A people result falls through to the
        // ImagePicker check and to super.
        if (requestCode == CHOOSE_PICTURE && data != null && data.getExtras() != null) {
            ArrayList<String> selectedPicList = data.getExtras().getStringArrayList("cameraPicList");
            galleryAdapter.addData(selectedPicList);
            galleryAdapter.notifyDataSetChanged();
            return;
        } else if (requestCode == CHOOSE_PEOPLE && data != null && data.getExtras() != null) {
            // The serialized extra is cast without a check; it must really be an ArrayList of
            // User.
            ArrayList<User> people = (ArrayList<User>) data.getSerializableExtra("people");
            copyAdapter.setChoosePeople(people);
            copyAdapter.notifyDataSetChanged();
            // Uses the same count-minus-one rule as the observer registered in initData.
            tvCopyTitle.setText("抄送" + (copyAdapter.getCount() - 1) + "人");
        }
        // Results from ImagePicker are turned into file paths before being added to the gallery.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            List<Image> images = ImagePicker.getImages(data);
            ArrayList<String> pictures = new ArrayList<>();
            for (Image image : images) {
                pictures.add(image.getPath());
            }
            galleryAdapter.addData(pictures);
            galleryAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void enableCommit() {
        btnCommit.setEnabled(isFillAllForm());
    }

    /**
     * Enabled only when a shift object is set, its label is non-empty and the reason is non-empty;
     * the reason is checked untrimmed.
     */
    private boolean isFillAllForm() {
        if (info.getArrange() == null) {
            return false;
        }
        if (TextUtils.isEmpty(tvCardTime.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(etComment.getText().toString())) {
            return false;
        }
        return true;
    }

    @Override
    public void showCarbonCopy(List<User> users) {
        // The title here uses the list size directly, not the adapter count minus one.
        tvCopyTitle.setText("抄送" + users.size() + "人");
        copyAdapter.setDefaultPeople(users);
        copyAdapter.notifyDataSetChanged();
    }
}
