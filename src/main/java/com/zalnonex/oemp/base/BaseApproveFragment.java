/*
 * Base fragment for approval details. It wires an urge button to a text dialog, sends the entered
 * text through BaseApproveDetailPresenter, and shows how many urges succeeded. Subclasses must set
 * commonId, the approval id sent with each urge, and may override showPayType, which does nothing
 * here.
 */
package com.zalnonex.oemp.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.form.FinancePayType;
import com.zalnonex.oemp.view.AlertDialog;
import com.zalnonex.oemp.view.FillMultipleLinesDialog;

import java.util.List;

public abstract class BaseApproveFragment extends BaseTitleFragment implements BaseApproveDetailView {

    public BaseApproveDetailPresenter presenter;
    public TextView tvAlreadyUrge;
    public TextView tvUrge;
    public String commonId;
    public int urgeCount = 0;

    @Override
    protected void initPresenter() {
        presenter = new BaseApproveDetailPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout inflated by the superclass must contain both urge views, or
        // setOnClickListener fails with a NullPointerException.
        View rootView = super.onCreateView(inflater,container,savedInstanceState);
        tvAlreadyUrge = (TextView) rootView.findViewById(R.id.tv_approval_detail_process_already_urge);
        tvUrge = (TextView) rootView.findViewById(R.id.tv_approval_detail_process_urge);
        tvUrge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == getActivity()){
                    return;
                }
                // Each click builds a new dialog. The positive button sends commonId with the
                // dialog's text to the presenter, then dismisses the dialog.
                FillMultipleLinesDialog dialog = new FillMultipleLinesDialog(getActivity());
                dialog.setTitle("催办");
                dialog.setHint("请填写催办内容...");
                dialog.setComment("请尽快处理这个催办，谢谢！");
                dialog.setPositiveClick("确定", new FillMultipleLinesDialog.onPositiveClickListener() {
                    @Override
                    public void onPositiveClick(String text) {
                        presenter.urge(commonId,text);
                        dialog.dismiss();
                    }
                });
                dialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
                    @Override
                    public void onNegativeClick(String text) {
                        dialog.dismiss();
                    }
                });
                dialog.setNeedFill(true);
                dialog.show();
            }
        });
        return rootView;
    }

    @Override
    public void showUrgeAlert(String content) {
        // Skipped when the fragment is detached, since the dialog needs an activity.
        if (null == getActivity()){
            return;
        }
        AlertDialog alertDialog = new AlertDialog(getActivity());
        alertDialog.setContent(content);
        alertDialog.show();
    }

    @Override
    public void urgeSuccess() {
        // The counter is incremented before display, so the first success reads "已催1次". It starts
        // at 0 and counts only successes within this fragment instance.
        tvAlreadyUrge.setText("已催" + (++urgeCount) + "次");
        tvAlreadyUrge.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPayType(List<FinancePayType> payTypes) {
    }
}
