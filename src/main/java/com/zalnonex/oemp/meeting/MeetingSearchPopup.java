/*
 * A popup anchored to the top that collects search text plus chosen meeting status and type
 * conditions. setFilter adds one grid section for each non-null list in the FormFilter, each
 * backed by its own FormFilterAdapter. setStatus and setTypes preselect conditions only once those
 * adapters exist, so they must follow setFilter. Reset clears both adapters. Commit checks that
 * every present section has at least one condition, then passes the sets and the trimmed text to
 * OnPickListener and closes the popup.
 */
package com.zalnonex.oemp.meeting;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.approve.FormFilter;
import com.zalnonex.oemp.approve.FormFilterAdapter;

import java.util.Set;

import razerdp.basepopup.BasePopupWindow;

public class MeetingSearchPopup extends BasePopupWindow implements View.OnClickListener {

    private LinearLayout rootLayout;
    private Button btnReset, btnCommit;
    private EditText etSearch;

    private Context context;
    private OnPickListener onPickListener;
    private FormFilterAdapter adapterStatus, adapterTypes;
    /**
     * Trimmed search text, updated on every edit; it stays null until the user types.
     */
    private String content;

    public MeetingSearchPopup(Context context, OnPickListener listener) {
        super(context);

        this.context = context;
        this.onPickListener = listener;
        setPopupGravity(Gravity.TOP);
        setBackground(0);
        initView();
        initData();
    }

    public void setStatus(Set<String> status) {
        if (adapterStatus != null) {
            adapterStatus.setCondition(status);
            adapterStatus.notifyDataSetChanged();
        }
    }

    public void setTypes(Set<String> types) {
        if (adapterTypes != null) {
            adapterTypes.setCondition(types);
            adapterTypes.notifyDataSetChanged();
        }
    }


    @Override
    protected Animation onCreateShowAnimation() {
        return createVerticalAnimation(-1, 0);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return createVerticalAnimation(0, -1);
    }

    /**
     * Offsets are fractions of the popup's own height, so -1 to 0 slides it down from one full
     * height above into place, and 0 to -1 slides it back out, each over 250 ms with deceleration.
     */
    private Animation createVerticalAnimation(float begin, float end) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, begin, Animation.RELATIVE_TO_SELF, end);
        animation.setDuration(250);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }


    /**
     * Each call creates new adapters and appends their sections to rootLayout rather than
     * replacing existing ones.
     */
    public void setFilter(FormFilter formFilter) {
        if (formFilter.getStatus() != null) {
            adapterStatus = new FormFilterAdapter(context);
            adapterStatus.setData(formFilter.getStatus());
            addCategory("状态", adapterStatus);
        }

        if (formFilter.getTypes() != null) {
            adapterTypes = new FormFilterAdapter(context);
            adapterTypes.setData(formFilter.getTypes());
            addCategory("类型", adapterTypes);
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_meeting_search);
    }

    private void initView() {
        rootLayout = findViewById(R.id.ll_container_meeting_popup);
        btnReset = findViewById(R.id.btn_reset_meeting_popup);
        btnCommit = findViewById(R.id.btn_commit_meeting_popup);

        etSearch = findViewById(R.id.et_search_meeting_popup);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is captured on each change instead of being read at commit; input made
                // only of whitespace becomes an empty string.
                content = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        findViewById(R.id.iv_back_meeting_popup).setOnClickListener(this);
        TextView tvSearch = findViewById(R.id.tv_search_meeting_popup);
        // The search label is drawn with an icon font loaded from the app's assets.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
        tvSearch.setTypeface(typeface);
    }

    private void initData() {
        btnReset.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
    }

    private void addCategory(String category, FormFilterAdapter adapter) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.popup_form_filter_category, rootLayout, false);
        TextView tvTitle = view.findViewById(R.id.tv_item_form_filter_title);
        tvTitle.setText(category);
        GridView gvCategory = view.findViewById(R.id.gv_item_form_filter_layout);
        gvCategory.setAdapter(adapter);
        rootLayout.addView(view);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_back_meeting_popup:
                dismiss();
                break;
            case R.id.btn_reset_meeting_popup:
                // Reset clears only the selected conditions; the search text and the popup itself
                // stay as they are.
                if (adapterStatus != null) adapterStatus.clean();
                if (adapterTypes != null) adapterTypes.clean();
                break;
            case R.id.btn_commit_meeting_popup:
                commit();
                break;
        }
    }

    private void commit() {
        if (!verifyCondition()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示");
            builder.setMessage("每项至少选择一个条件");
            builder.setPositiveButton("确定", null);
            builder.create().show();
            return;
        }
        // A section that was never added is passed as null, while a present one is known to be
        // non-empty after verifyCondition.
        Set<String> status = (adapterStatus == null) ? null : adapterStatus.getCondition();
        Set<String> types = (adapterTypes == null) ? null : adapterTypes.getCondition();
        onPickListener.onCommit(status, types, content);
        dismiss();
    }

    private boolean verifyCondition() {
        // Sections that were never added are skipped, so when no filter has been loaded every
        // commit passes.
        if (adapterStatus != null && adapterStatus.getCondition().size() == 0) {
            return false;
        }
        if (adapterTypes != null && adapterTypes.getCondition().size() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Receives the status and type sets, each null when its section is absent, and the search
     * text, which is null if the field was never edited.
     */
    public interface OnPickListener {
        void onCommit(Set<String> status, Set<String> types, String content);
    }
}
