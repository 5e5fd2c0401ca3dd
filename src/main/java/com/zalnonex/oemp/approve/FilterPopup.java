/*
 * A popup slides down from the top and lets the user pick filter conditions in up to three
 * categories: status, type and handled flag. setFilter creates a FormFilterAdapter for each
 * category that the FormFilter supplies and appends a titled grid section for it. setStatus,
 * setTypes and setHandler preset selections and only have an effect after setFilter has created
 * the matching adapter. Reset clears every present category. Commit requires at least one choice
 * in each present category, then hands the chosen sets to OnPickListener and dismisses the popup.
 */
package com.zalnonex.oemp.approve;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;

import java.util.Set;

import razerdp.basepopup.BasePopupWindow;

public class FilterPopup extends BasePopupWindow implements View.OnClickListener{

    /**
     * Used to inflate the category sections and to build the validation dialog.
     */
    private Context context;
    private LinearLayout rootLayout;
    private Button btnReset, btnCommit;
    /**
     * Each adapter stays null until setFilter finds its category; null means the category is
     * absent and is skipped by reset, validation and commit.
     */
    private FormFilterAdapter adapterStatus, adapterTypes, adapterHandler;
    /**
     * Must be non-null, because commit calls it directly.
     */
    private OnPickListener onPickListener;

    public FilterPopup(Context context, OnPickListener onPickListener) {
        super(context);
        this.context = context;
        this.onPickListener = onPickListener;
        setBackground(0);
        // initView runs first because initData attaches click handlers to the buttons it looks up.
        initView();
        initData();
    }


    /**
     * Does nothing if the status category was not created; otherwise it replaces the selection and
     * redraws the grid.
     */
    public void setStatus(Set<String> status){
        if(adapterStatus != null){
            adapterStatus.setCondition(status);
            adapterStatus.notifyDataSetChanged();
        }
    }

    public void setTypes(Set<String> types){
        if(adapterTypes != null){
            adapterTypes.setCondition(types);
            adapterTypes.notifyDataSetChanged();
        }
    }

    public void setHandler(Set<String> handler){
        if(adapterHandler != null){
            adapterHandler.setCondition(handler);
            adapterHandler.notifyDataSetChanged();
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // The values are fractions of the popup's own height, so -1 to 0 slides it in from one
        // full height above its resting place; dismissing reverses this.
        return createVerticalAnimation(-1, 0);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return createVerticalAnimation(0, -1);
    }

    /**
     * Only the Y offset changes; X stays at 0 at both ends.
     */
    private Animation createVerticalAnimation(float float0, float float1) {
        Animation result = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, float0,
                TranslateAnimation.RELATIVE_TO_SELF, float1);

        // The 250 ms slide slows down as it finishes.
        result.setDuration(250);
        result.setInterpolator(new DecelerateInterpolator());
        return result;
    }

    /**
     * Sections are appended in a fixed order (status, types, handler), and any category whose list
     * is null gets no adapter and no section.
     */
    public void setFilter(FormFilter formFilter) {
        if(formFilter.getStatus() != null){
            adapterStatus = new FormFilterAdapter(context);
            adapterStatus.setData(formFilter.getStatus());
            addCategory("状态", adapterStatus);
        }
        if(formFilter.getTypes() != null){
            adapterTypes = new FormFilterAdapter(context);
            adapterTypes.setData(formFilter.getTypes());
            addCategory("类型", adapterTypes);
        }
        if(formFilter.getIsHandler() != null){
            adapterHandler = new FormFilterAdapter(context);
            adapterHandler.setData(formFilter.getIsHandler());
            addCategory("是否处理", adapterHandler);
        }
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_form_filter);
    }


    private void initView() {
        rootLayout = (LinearLayout) findViewById(R.id.layout_popup_form_filter);
        btnReset = (Button) findViewById(R.id.btn_popup_form_filter_reset);
        btnCommit = (Button) findViewById(R.id.btn_popup_form_filter_commit);
    }

    private void initData() {
        btnReset.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
    }



    private void addCategory(String title, FormFilterAdapter adapter){
        // Inflates with rootLayout for layout params but does not attach; addView then places the
        // section after the ones already added.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_form_filter_category, rootLayout, false);
        ((TextView)view.findViewById(R.id.tv_item_form_filter_title)).setText(title);
        GridView gridView = view.findViewById(R.id.gv_item_form_filter_layout);
        gridView.setAdapter(adapter);
        rootLayout.addView(view);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Reset only clears the selections; the popup stays open and the listener is not
            // called.
            case R.id.btn_popup_form_filter_reset :
                if(adapterStatus != null) adapterStatus.clean();
                if(adapterTypes != null) adapterTypes.clean();
                if(adapterHandler != null) adapterHandler.clean();
                break;
            case R.id.btn_popup_form_filter_commit :
                commit();
                break;
        }
    }

    private void commit(){
        // If any present category has nothing selected, a dialog is shown and the popup stays open
        // without calling the listener.
        if(!verifyCondition()){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示");
            builder.setMessage("每项至少选择一个条件");
            builder.setPositiveButton("确定", null);
            builder.create().show();
            return;
        }
        Set<String> status = null;
        Set<String> types = null;
        Set<String> handler = null;
        // An absent category reaches the listener as null rather than an empty set, so the
        // receiver can tell the two cases apart.
        if(adapterStatus != null) status = adapterStatus.getCondition();
        if(adapterTypes != null) types = adapterTypes.getCondition();
        if(adapterHandler != null) handler = adapterHandler.getCondition();
        onPickListener.onCommit(status, types, handler);
        // Dismisses only after the listener has returned.
        dismiss();
    }

    private boolean verifyCondition(){
        // Example: status has two choices selected and types has none, so the check fails at the
        // types line. If no category exists, the check always passes.
        if(adapterStatus != null && adapterStatus.getCondition().size() == 0) return false;
        if(adapterTypes != null && adapterTypes.getCondition().size() == 0) return false;
        if(adapterHandler != null && adapterHandler.getCondition().size() == 0) return false;
        return true;
    }

    /**
     * Receives the selected conditions for each category; any argument may be null when that
     * category was never set up.
     */
    public interface OnPickListener{
        void onCommit(Set<String> status, Set<String> types, Set<String> handler);
    }

}
