/*
 * Contacts tab fragment that lists HeadlineBean entries in a RecyclerView with a divider between
 * rows. Its tab title comes from a string resource. initData sets up the list before asking
 * ProjectPresenter for data, and the presenter's answer arrives through setContacts, which hands
 * the list to the adapter. Tapping a row shows that row's title as a toast.
 */
package com.zalnonex.oemp.contacts;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BaseContactsFragment;
import com.zalnonex.oemp.base.BasePresenter;

import java.util.List;

public class ProjectContacts extends BaseContactsFragment implements ProjectView {

    RecyclerView rvContacts;

    HeadlineAdapter adapter;
    ProjectPresenter presenter;

    @Override
    public String getTabTitle() {
        return BaseApplication.getInstance().getString(R.string.tab_title_project);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.contacts_project;
    }

    @Override
    protected void initView(View view) {
        rvContacts = (RecyclerView) view.findViewById(R.id.rv_contacts_project);
    }

    @Override
    protected void initPresenter() {
        presenter = new ProjectPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initData() {
        adapter = new HeadlineAdapter(getContext());
        adapter.setOnItemClickListener(new HeadlineAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, HeadlineBean headline, int position) {
                showToast(headline.getTitle());
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvContacts.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_decoration));
        rvContacts.addItemDecoration(decoration);
        rvContacts.setAdapter(adapter);
        // Requested last so that setContacts finds the adapter already created and attached.
        presenter.getData();
    }

    /**
     * ProjectPresenter calls this directly from getData, so it runs while initData is still
     * executing.
     */
    @Override
    public void setContacts(List<HeadlineBean> projectList) {
        adapter.setData(projectList);
    }
}
