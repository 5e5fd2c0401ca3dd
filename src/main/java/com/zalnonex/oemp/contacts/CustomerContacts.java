/*
 * Shows customer contacts inside a contacts tab as a vertical RecyclerView list of HeadlineBean
 * rows. initPresenter creates a CustomerPresenter. initData builds the list and then asks the
 * presenter for data, and the presenter calls back into setContacts, which hands the rows to the
 * adapter. Tapping a row shows its title as a toast.
 */
package com.zalnonex.oemp.contacts;

import android.graphics.drawable.Drawable;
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

public class CustomerContacts extends BaseContactsFragment implements CustomerView {

    CustomerPresenter presenter;
    HeadlineAdapter adapter;

    RecyclerView rvContacts;

    @Override
    public String getTabTitle() {
        // The title is read from the application's string resources, so it does not depend on this
        // fragment's own context.
        return BaseApplication.getInstance().getString(R.string.tab_title_customer);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.contacts_customer;
    }

    @Override
    protected void initView(View view) {
        rvContacts = view.findViewById(R.id.rv_contacts_customer);
    }

    @Override
    protected void initData() {
        adapter = new HeadlineAdapter(getContext());
        adapter.setOnItemClickListener(new HeadlineAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, HeadlineBean item, int postion) {
                showToast(item.getTitle());
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvContacts.setLayoutManager(manager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);

        // Rows are separated by a vertical divider drawn with the shape_decoration drawable in
        // place of the default one.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_decoration);

        dividerItemDecoration.setDrawable(drawable);

        rvContacts.addItemDecoration(dividerItemDecoration);

        rvContacts.setAdapter(adapter);


        // This call comes last because setContacts, reached through the presenter, uses the
        // adapter field; run earlier, it would find that field null. getData does nothing unless
        // this fragment is attached to the presenter as its view.
        presenter.getData();

    }

    @Override
    protected void initPresenter() {
        presenter = new CustomerPresenter();

    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setContacts(List<HeadlineBean> headlineBeans) {
        adapter.setData(headlineBeans);
    }
}
