/*
 * Lets the user pick one asset category by walking a category tree one level at a time, starting
 * from the level id "root". Each resume reloads the level in currentId through
 * PropertyClassifyPresenter. Its callbacks showList and showRoute fill a vertical list of the
 * level's items and a horizontal route of the levels above it. Tapping a row's count or arrow
 * moves down a level, a route entry or back moves up, and a keyboard search swaps the list for
 * matches until back is pressed. Confirm returns the picked bean under "classify" with RESULT_OK,
 * and the toolbar operation opens the editing screen for the level shown, so currentId and parent
 * must describe that level.
 */
package com.zalnonex.oemp.property.classify;

import android.content.Intent;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.property.classify.editable.PropertyClassifyEditableActivity;
import com.zalnonex.oemp.util.SoftKeyboardUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class PropertyClassifyActivity extends BaseActivity implements PropertyClassifyView{

    private PropertyClassifyPresenter presenter;
    @BindView(R.id.ll_if_empty)
    LinearLayout llIfEmpty;
    /**
     * Read from the launching intent. When true, the title asks for a parent category and the
     * toolbar operation is hidden.
     */
    private boolean forLastId;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.xrv_property_classify)
    XRecyclerView xrvPropertyClassify;
    @BindView(R.id.sv_choose_relevance_contacts)
    NestedScrollView svChooseRelevanceContacts;
    @BindView(R.id.tv_title_property_classify)
    TextView tvTitlePropertyClassify;
    @BindView(R.id.tv_count_property_classify)
    TextView tvCountPropertyClassify;
    @BindView(R.id.btn_commit_property_classify)
    Button btnCommitPropertyClassify;
    @BindView(R.id.rl_choose_relevance_info_bar)
    RelativeLayout rlChooseRelevanceInfoBar;
    @BindView(R.id.tv_toolbar_operation)
    TextView tvToolbarOperation;
    @BindView(R.id.iv_search_property_classify)
    ImageView ivSearchPropertyClassify;
    @BindView(R.id.et_search_property_classify)
    EditText etSearchPropertyClassify;
    @BindView(R.id.ll_search_property_classify)
    LinearLayout llSearchPropertyClassify;
    @BindView(R.id.rv_route_property_classify)
    RecyclerView rvRoutePropertyClassify;
    PropertyClassifyItemAdapter memberAdapter;
    RouteNaviAdapter naviAdapter;
    /**
     * Category whose children are listed, forwarded to the editing screen. showLevel sets it to
     * null at the top level.
     */
    PropertyClassifyBean parent;
    /**
     * Id of the level whose items are listed, with "root" meaning the top level. This id is
     * reloaded on every resume and handed to the editing screen.
     */
    String currentId = "root";
    /**
     * Item last picked in the list and returned on confirm. It stays null until a row is picked.
     */
    PropertyClassifyBean chooseItem;
    private Unbinder bind;
    ArrayList<PropertyClassifyBean> expenceList;


    @Override
    protected void initPresenter() {
        presenter = new PropertyClassifyPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        // The Unbinder is kept so onDestroy can release the views and listeners bound here.
        bind= ButterKnife.bind(this);
        initStatusBar();
        // The light status bar flag exists only from API 23, so older versions skip this call.
        // Layout fullscreen lets content draw under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        forLastId = getIntent().getBooleanExtra("forLastId", false);
        if (forLastId) {
            // In parent-choosing mode the operation entry is hidden, so the editing screen cannot
            // be opened from this mode.
            tvToolbarTitle.setText("选择上一级分类");
            tvToolbarOperation.setVisibility(View.GONE);
        }else{
            tvToolbarTitle.setText("选择资产分类");
            tvToolbarOperation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

        // The caller may pass a starting parent. It is only forwarded to the editing screen, and
        // any level change replaces it.
        parent = (PropertyClassifyBean) getIntent().getSerializableExtra("parent");

        // Picking a row only records it. Only one item can be chosen, so the count and button
        // label are fixed at one.
        memberAdapter = new PropertyClassifyItemAdapter(this, new PropertyClassifyItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PropertyClassifyBean chooseItem, int position) {
                PropertyClassifyActivity.this.chooseItem=chooseItem;
                tvCountPropertyClassify.setText("1个");
                btnCommitPropertyClassify.setEnabled(true);
                btnCommitPropertyClassify.setText("确定(1/1)");
            }
        });
        // xRecyclerView相关配置
        xrvPropertyClassify.setAdapter(memberAdapter);
        xrvPropertyClassify.setLayoutManager(new LinearLayoutManager(this));

        // Drills into a row. parent and currentId are updated before the request so that a later
        // resume and the editing screen both use the new level.
        memberAdapter.setOnAllClickListener(new PropertyClassifyItemAdapter.OnAllClickListener() {
            @Override
            public void onItemClick(PropertyClassifyBean parent,int potion) {
                PropertyClassifyActivity.this.parent=parent;
                PropertyClassifyActivity.this.currentId=parent.getId();
                presenter.getCommitProperty(parent.getId());
            }
        });

        etSearchPropertyClassify.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning false for other actions leaves
                // them to the editor's default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Results arrive in showSearch, which puts the adapter into search mode.
                    SoftKeyboardUtil.hideSoftKeyboard(PropertyClassifyActivity.this);
                    PropertySearchInfo searchInfo=new PropertySearchInfo();
                    searchInfo.setStr(etSearchPropertyClassify.getText().toString());
                    presenter.searchClassify(searchInfo);
                    return true;
                }
                return false;
            }
        });

        // Shows the route of levels horizontally. Tapping an entry loads that level through
        // showLevel.
        naviAdapter=new RouteNaviAdapter(this);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRoutePropertyClassify.setLayoutManager(manager);
        rvRoutePropertyClassify.setAdapter(naviAdapter);
        naviAdapter.setOnItemClickListener(new RouteNaviAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ParentTreeBean treeBean) {
                showLevel(treeBean);
            }
        });

    }

    @OnClick({R.id.iv_toolbar_back, R.id.btn_commit_property_classify,R.id.tv_toolbar_operation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                // Back first leaves search mode, restoring the last loaded level without a new
                // request.
                if (memberAdapter.isSearch()){
                    memberAdapter.showPrimary();
                    return;
                }
                if (naviAdapter.canBack()){
                    // Runs only when canBack is true, and climbs by taking the second-to-last
                    // route entry. With three entries, index 1 is loaded.
                    List<ParentTreeBean> data = naviAdapter.getData();
                    ParentTreeBean parentTreeBean=data.get(data.size()-2);
                    showLevel(parentTreeBean);
                }else {
                    finish();
                }
                break;
            // Hands chooseItem back as it stands, which is null if no row was picked.
            case R.id.btn_commit_property_classify:
                Intent intent = new Intent();
                intent.putExtra("classify", chooseItem);
                setResult(RESULT_OK,intent);
                finish();
                break;
            // Opens editing for the shown level without waiting for a result. The reload in
            // onResume then shows any changes made there.
            case R.id.tv_toolbar_operation:
                Intent intent1=new Intent(this,PropertyClassifyEditableActivity.class);
                intent1.putExtra("id",currentId);
                intent1.putExtra("parent",parent);
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_property_classify;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData sends no request, so the first load of the list also happens here.
        presenter.getCommitProperty(currentId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    /**
     * Follows the same order as the toolbar back icon: leave search, then climb a level, and close
     * only at the top.
     */
    @Override
    public void onBackPressed() {
        if (memberAdapter.isSearch()){
            memberAdapter.showPrimary();
            return;
        }
        if (naviAdapter.canBack()){
            List<ParentTreeBean> data = naviAdapter.getData();
            ParentTreeBean parentTreeBean=data.get(data.size()-2);
            showLevel(parentTreeBean);
        }else {
            finish();
        }
    }

    /**
     * Loads the level of a route entry and keeps currentId and parent to it, so the manage screen
     * opens on the level shown. The top level has no parent.
     */
    private void showLevel(ParentTreeBean level) {
        // The entry's parentId, not its own id, becomes the level to list.
        currentId = level.getParentId();
        parent = null;
        // For "root", parent stays null. Any other id gets a bean rebuilt from the route entry
        // with only the id and name set.
        if (!"root".equals(currentId)) {
            parent = new PropertyClassifyBean();
            parent.setId(currentId);
            parent.setName(level.getName());
        }
        presenter.getCommitProperty(currentId);
    }

    /**
     * setData also ends search mode, so a level reload always shows the level's own items.
     */
    @Override
    public void showList(List<PropertyClassifyBean> list) {
        this.expenceList= (ArrayList<PropertyClassifyBean>) list;
        memberAdapter.setData(list);
        memberAdapter.notifyDataSetChanged();
    }

    /**
     * Switches the list to search matches. The level's items stay in the adapter for showPrimary.
     */
    @Override
    public void showSearch(List<PropertyClassifyBean> list) {
        this.expenceList= (ArrayList<PropertyClassifyBean>) list;
        memberAdapter.setSearch(list);
        memberAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the route. The back handling reads the last two entries of this list.
     */
    @Override
    public void showRoute(List<ParentTreeBean> list) {
        naviAdapter.setData(list);
        naviAdapter.notifyDataSetChanged();
    }
}
