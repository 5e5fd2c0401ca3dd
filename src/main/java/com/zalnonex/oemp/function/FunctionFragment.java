/*
 * Hosts the app's function grid: initPresenter creates FunctionPresenter, initData asks it for the
 * function list, and the presenter answers through showFunctions and gotoActivity.
 */
package com.zalnonex.oemp.function;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseFragment;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.webview.change.WebViewChangeURLActivity;

import java.util.List;
import java.util.Map;

/**
 * 应用Fragment
 */
public class FunctionFragment extends BaseFragment implements FunctionView {

    GridView mainLayout;
    /**
     * 没有任何应用权限的时候显示
     */
    ViewGroup layoutNoFunction;

    FunctionPresenter presenter;
    TextView tv;

    @Override
    protected void initView(View view) {
        setToolbarTitle("应用");
        mainLayout = (GridView) view.findViewById(R.id.gv_function_main_layout);
        layoutNoFunction = (ViewGroup) view.findViewById(R.id.layout_function_no_function);
        tv = (TextView) view.findViewById(R.id.tv_tab_toolbar_title);
    }

    /**
     * Makes the toolbar title open WebViewChangeURLActivity when tapped, once this has run.
     */
    private void initDebugParams() {
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewChangeURLActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void initData() {
        // Relies on initPresenter having created the presenter first; otherwise this call hits a
        // null field.
        presenter.getFunctionList();
    }

    @Override
    public void initPresenter() {
        presenter = new FunctionPresenter();
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showFunctions(List<FunctionAccessItem> accessItems, Map<String, View.OnClickListener> functionContentMap) {
        if (accessItems != null && accessItems.size() > 0) {
            FunctionItemAdapter itemAdapter = new FunctionItemAdapter(getContext(), accessItems, functionContentMap);
            mainLayout.setAdapter(itemAdapter);
        } else {
            layoutNoFunction.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void gotoActivity(Intent intent) {
        // Launches through the host activity, so the fragment must still be attached.
        getActivity().startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_function;
    }

}
