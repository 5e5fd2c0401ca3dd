/*
 * Runs one search for each keyboard search action. doSearch reads the keyword, hands it to
 * ContactsSearchPresenter and hides the keyboard; the presenter then answers through showResult or
 * showNoResult. Both adapters are created once in initData and refilled in place with the new
 * lists and the keyword on each answer. routes is the state shared between an answer and a
 * department click: showResult stores the latest routes so getLabel can find a department's name
 * from its id, and showNoResult clears them. initData uses the views found in initView, so
 * initView must run first.
 */
package com.zalnonex.oemp.contacts.search;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.SearchBean;
import com.zalnonex.oemp.contacts.OrganizationGradeActivity;
import com.zalnonex.oemp.personal.PersonalActivity;
import com.zalnonex.oemp.search.FindMemberAdapter;
import com.zalnonex.oemp.search.FindOrganizationAdapter;
import com.zalnonex.oemp.util.SoftKeyboardUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Contacts search: colleagues and departments matching the keyword, with the keyword highlighted.
 * A colleague opens PersonalActivity (call and chat buttons as in the contacts list); a department
 * of a route opens OrganizationGradeActivity. No hits show "暂无搜索数据".
 */
public class ContactsSearchActivity extends BaseActivity implements ContactsSearchView, View.OnClickListener {

    /**
     * Looked up in initView and null until then.
     */
    EditText etSearch;
    TextView tvCancel;
    TextView tvNoResult;
    RecyclerView rvMember;
    RecyclerView rvOrganization;

    /**
     * Created once in initData; showResult refills them rather than replacing them.
     */
    FindMemberAdapter memberAdapter;
    FindOrganizationAdapter organizationAdapter;
    /**
     * Department routes of the latest answer, read by getLabel. The list starts empty, so a lookup
     * before any search finds nothing.
     */
    List<List<SearchBean.DataBean.DepartmentBean>> routes = new ArrayList<>();

    /**
     * The same instance that getPresenter returns, so the base class and doSearch work with one
     * presenter.
     */
    ContactsSearchPresenter presenter;

    @Override
    protected void initPresenter() {
        presenter = new ContactsSearchPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_search;
    }

    @Override
    protected void initView() {
        etSearch = (EditText) findViewById(R.id.et_contacts_search);
        tvCancel = (TextView) findViewById(R.id.tv_contacts_search_cancel);
        tvNoResult = (TextView) findViewById(R.id.tv_contacts_search_no_result);
        rvMember = (RecyclerView) findViewById(R.id.rv_contacts_search_member);
        rvOrganization = (RecyclerView) findViewById(R.id.rv_contacts_search_organization);
    }

    @Override
    protected void initData() {
        tvCancel.setOnClickListener(this);

        memberAdapter = new FindMemberAdapter(this);
        // A row opens the colleague's page with the user id as the userId extra. The call button
        // opens the dialer with the number filled in; it does not place the call.
        memberAdapter.setOnItemClickListener(new FindMemberAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, String userId, int position) {
                Intent intent = new Intent(ContactsSearchActivity.this, PersonalActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
            }

            @Override
            public void onCallClick(String phone) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        rvMember.setLayoutManager(new LinearLayoutManager(this));
        rvMember.setAdapter(memberAdapter);

        organizationAdapter = new FindOrganizationAdapter(this);
        // The department name is looked up in the stored routes, so it matches the answer the list
        // was built from. An id that is not found gives an empty name.
        organizationAdapter.setOnItemClickListener(new FindOrganizationAdapter.OnItemClickListener() {
            @Override
            public void onPointClick(String id) {
                Intent intent = new Intent(ContactsSearchActivity.this, OrganizationGradeActivity.class);
                intent.putExtra("organizationId", id);
                intent.putExtra("organizationName", getLabel(id));
                startActivity(intent);
            }
        });
        rvOrganization.setLayoutManager(new LinearLayoutManager(this));
        rvOrganization.setAdapter(organizationAdapter);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers an Enter key that sends no action id. Returning true consumes
                // the event, so the field does not also handle it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * A blank keyword is sent as ".xxx.", so the request path always ends with a segment.
     */
    private void doSearch() {
        // Trimmed first, so a keyword made only of spaces counts as blank.
        String keyword = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            keyword = ".xxx.";
        }
        presenter.search(keyword);
        // The keyboard is hidden after the request is sent, while the answer is still pending.
        SoftKeyboardUtil.hideSoftKeyboard(this);
    }

    /**
     * Scans every department of every route in order and returns the first match. For example,
     * with routes [[1, 2], [1, 3]] and id "3", it checks 1, 2, 1 and then 3, and returns the label
     * of department 3.
     */
    private String getLabel(String id) {
        for (List<SearchBean.DataBean.DepartmentBean> route : routes) {
            for (SearchBean.DataBean.DepartmentBean department : route) {
                if (id.equals(department.getId())) {
                    return department.getLabel();
                }
            }
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_contacts_search_cancel) {
            finish();
        }
    }

    @Override
    public void showResult(List<SearchBean.DataBean.UsersBean> users, List<List<SearchBean.DataBean.DepartmentBean>> routes, String keyword) {
        // Stored before the adapters are refilled, so a click on a new row finds its label.
        this.routes = routes;
        // Hides the no-result text left over from an earlier empty search.
        tvNoResult.setVisibility(View.GONE);
        memberAdapter.setData(users, keyword);
        memberAdapter.notifyDataSetChanged();
        organizationAdapter.setData(routes, keyword);
        organizationAdapter.notifyDataSetChanged();
        // Each list shows only when it has rows, so a reply with people but no departments hides
        // the department list.
        rvMember.setVisibility(users.size() > 0 ? View.VISIBLE : View.GONE);
        rvOrganization.setVisibility(routes.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNoResult() {
        // Cleared so that a later department click cannot take a name from an older answer.
        routes = new ArrayList<>();
        rvMember.setVisibility(View.GONE);
        rvOrganization.setVisibility(View.GONE);
        tvNoResult.setVisibility(View.VISIBLE);
    }
}
