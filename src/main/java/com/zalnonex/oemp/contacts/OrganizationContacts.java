/*
 * A fragment tab that lists departments in a divided vertical list, loads them through
 * OrganizationPresenter and opens a department's page on tap. initView finds the list, initData
 * builds the adapter and divider and then starts the load, and setContacts receives the result.
 */
package com.zalnonex.oemp.contacts;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BaseContactsFragment;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.Department;

import java.util.List;

public class OrganizationContacts extends BaseContactsFragment implements OrganizationView {
    RecyclerView rvContacts;
    DepartmentAdapter adapter;
    OrganizationPresenter presenter;

    @Override
    protected int getContentViewId() {
        return R.layout.contacts_organization;
    }

    @Override
    protected void initView(View view) {
        rvContacts = (RecyclerView) view.findViewById(R.id.rv_contacts_organization);
    }

    @Override
    protected void initData() {
        adapter = new DepartmentAdapter(getContext());
        adapter.setOnItemClickListener(new DepartmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Department department, int position) {
                // The tapped department's id and label travel as extras so the next screen can
                // load and title that department.
                Intent intent = new Intent(getContext(), OrganizationGradeActivity.class);
                intent.putExtra("organizationId", department.getId());
                intent.putExtra("organizationName", department.getLabel());
                startActivity(intent);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvContacts.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // The divider's look comes from a custom drawable rather than the platform default.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_decoration));
        rvContacts.addItemDecoration(dividerItemDecoration);
        rvContacts.setAdapter(adapter);
        // presenter is created in initPresenter and must exist before this call.
        presenter.getOrganization();
    }

    @Override
    protected void initPresenter() {
        presenter = new OrganizationPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public String getTabTitle() {
        return BaseApplication.getInstance().getString(R.string.tab_title_organization);
    }

    @Override
    public void setContacts(List<Department> organizations) {
        // The departments are passed to addData, and then the whole list is redrawn.
        adapter.addData(organizations);
        adapter.notifyDataSetChanged();
    }
}
