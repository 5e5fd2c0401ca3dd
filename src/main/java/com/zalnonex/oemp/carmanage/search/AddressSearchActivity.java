/*
 * Address picker screen. Each non-empty change in the search box fetches the current location,
 * then asks AMap's input-tips service for suggestions in DEFAULT_CITY near that point and shows
 * them through InputTipsAdapter. Tapping a suggestion returns its name, address and coordinates to
 * the caller through the launching Intent with RESULT_OK. Tapping a suggestion's collection toggle
 * either sends an add request through AddressCollectPresenter or requests the user's collections,
 * and showList deletes matching entries using the tipList and tipId saved at tap time. The
 * collection list loaded at start (collectionOneData) is handed to each new adapter, and toast
 * callbacks report add and delete results.
 */
package com.zalnonex.oemp.carmanage.search;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.OnLocationListener;
import com.zalnonex.oemp.carmanage.search.collection.AddCollectionBean;
import com.zalnonex.oemp.carmanage.search.collection.AddCollectionInFo;
import com.zalnonex.oemp.carmanage.search.collection.AddressCollectPresenter;
import com.zalnonex.oemp.carmanage.search.collection.DeleteACollectionBean;
import com.zalnonex.oemp.carmanage.search.fragment.CollectionListBean;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.util.SoftKeyboardUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressSearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The rCode value treated as a successful tips response; any other code is shown in a toast.
     */
    public static final int REQUEST_SUC = 1000;
    /**
     * City passed to every InputtipsQuery, together with the current location.
     */
    public static String DEFAULT_CITY = "天津";
    public static final int RESULT_CODE_INPUTTIPS = 101;
    ImageView back;
    SearchView etSearch;
    RelativeLayout rlSearch;
    /**
     * Position of the last tapped collection toggle within tipList; showList relies on this pair.
     */
    int tipId;
    View viewMask;
    RelativeLayout noResult;
    private String search;
    private TextView textView;
    ImageView toDelete;
    private String userId;
    List<CollectionListBean.DataBean> collectionData = new ArrayList<>();
    List<CollectionListBean.DataBean> collectionOneData = new ArrayList<>();
    List<Tip> tipList = new ArrayList<>();
    List<Tip> itemList = new ArrayList<>();
    private List<Tip> mCurrentTipList;
    private RecyclerView mInputListView;
    private InputTipsAdapter mIntipAdapter;
    /**
     * Position of the last tapped suggestion in itemList, read by onAddress.
     */
    private int itemId;
    private AddressCollectPresenter presenter;


    @Override
    protected void initPresenter() {
        presenter = new AddressCollectPresenter();

    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            //浅色状态栏，布局延伸到状态栏下
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        viewMask = findViewById(R.id.view_address_mask);
        back = findViewById(R.id.iv_toolbar_back);
        rlSearch = findViewById(R.id.rl_sreach);
        etSearch = findViewById(R.id.et_address_search);
        noResult = findViewById(R.id.rl_search_no_result);
        // Opens the SearchView already expanded with its field editable, rather than as a
        // collapsed icon.
        etSearch.setIconified(false);
        etSearch.onActionViewExpanded();
        etSearch.setSubmitButtonEnabled(false);
        // Hides the magnifier icon and the underline plate so only the bare text field remains.
        etSearch.findViewById(R.id.search_mag_icon).setBackground(null);
        etSearch.findViewById(R.id.search_mag_icon).setVisibility(View.GONE);
        etSearch.findViewById(R.id.search_plate).setBackground(null);
        // The SearchView's inner text field; initData prefills it and the delete icon clears it.
        textView = etSearch.findViewById(R.id.search_src_text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        toDelete = findViewById(R.id.iv_toolbar_delete);
        mInputListView = findViewById(R.id.inputtip_list);
        // Optional prefill text from the caller, applied in initData.
        search = getIntent().getStringExtra("etSearch");
        userId = SPUtils.getInstance("personal").getString("userId");
        // Loads the user's collections up front so they can be passed to each suggestions adapter.
        presenter.showOneCollect(userId);


        etSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                // Returning false leaves submit to SearchView's default handling; suggestions come
                // only from text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (!TextUtils.isEmpty(newText)) {
                    // Each keystroke starts its own location fetch and tips request, with newText
                    // captured by the inner classes.
                    BaseApplication.getInstance().getLocation(new OnLocationListener() {
                        @Override
                        public void onLocation(AMapLocation location) {
                            LatLonPoint latLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
                            InputtipsQuery inputquery = new InputtipsQuery(newText, DEFAULT_CITY);
                            inputquery.setLocation(latLonPoint);
                            Inputtips inputTips = new Inputtips(AddressSearchActivity.this, inputquery);
                            inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                                @Override
                                public void onGetInputtips(List<Tip> tipList, int rCode) {
                                    if (rCode == REQUEST_SUC) {// 正确返回
                                        mCurrentTipList = tipList;
                                        // Every successful response builds a fresh layout manager
                                        // and adapter over the new list and the current
                                        // collectionOneData.
                                        mInputListView.setLayoutManager(new LinearLayoutManager(getContext()));
                                        mIntipAdapter = new InputTipsAdapter(
                                                getApplicationContext(), mCurrentTipList, collectionOneData);
                                        mInputListView.setAdapter(mIntipAdapter);
                                        mIntipAdapter.notifyDataSetChanged();
                                        mIntipAdapter.setOnItemClickListener(new InputTipsAdapter.OnItemClickListener() {
                                            @Override
                                            public void onCollectionClick(List<Tip> tipList, boolean isCollection, int position) {
                                                // The list and position are kept so showList can
                                                // later find the tip to remove.
                                                AddressSearchActivity.this.tipList = new ArrayList<>();
                                                AddressSearchActivity.this.tipList = tipList;
                                                tipId = position;
                                                if (isCollection) {
                                                    // The add request carries the tip's name as
                                                    // abbreviation, its address as full name and its
                                                    // point's coordinates, so the tip needs a point.
                                                    AddCollectionInFo collectionInFo = new AddCollectionInFo();
                                                    collectionInFo.setDriver(userId);
                                                    AddCollectionInFo.AddressBean addressBean = new AddCollectionInFo.AddressBean();
                                                    //传给服务器的
                                                    addressBean.setAddressAbbreviation(tipList.get(position).getName());
                                                    addressBean.setAddressFullName(tipList.get(position).getAddress());
                                                    addressBean.setLatitude(tipList.get(position).getPoint().getLatitude());//纬度
                                                    addressBean.setLongitude(tipList.get(position).getPoint().getLongitude());//经度
                                                    collectionInFo.setAddress(addressBean);
                                                    presenter.addCollection(collectionInFo);
                                                } else {
                                                    // The removal path only requests the collection list
                                                    // here; the delete happens in showList.
                                                    presenter.showCollect(userId);
                                                }
                                            }

                                            @Override
                                            public void onItemClick(List<Tip> itemList, int position) {
                                                AddressSearchActivity.this.itemList = itemList;
                                                itemId = position;
                                                onAddress();
                                            }
                                        });
                                    } else {
                                        showToast("错误码 :" + rCode);
                                    }
                                }
                            });
                            inputTips.requestInputtipsAsyn();
                        }
                    });
                } else {
                    // Clearing the shared list empties the visible suggestions; the guard covers
                    // the case where no search has run yet.
                    if (mIntipAdapter != null && mCurrentTipList != null) {
                        mCurrentTipList.clear();
                        mIntipAdapter.notifyDataSetChanged();
                    }
                }

                // true marks the change as handled.
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_search;
    }

    @Override
    protected void initData() {
        rlSearch.setOnClickListener(this);
        toDelete.setOnClickListener(this);
        back.setOnClickListener(this);
        textView.setText(search);
    }

    public void onAddress() {
        // Reuses the launching Intent as the result, so any extras it arrived with are returned
        // too, alongside the picked tip's fields.
        Intent intent = getIntent();
        intent.putExtra("shortName", itemList.get(itemId).getName());
        intent.putExtra("fullName", itemList.get(itemId).getAddress());
        intent.putExtra("longitude", itemList.get(itemId).getPoint().getLongitude());
        intent.putExtra("latitude", itemList.get(itemId).getPoint().getLatitude());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_back:
                SoftKeyboardUtil.hideSoftKeyboard(this);
                finish();
                break;
            case R.id.iv_toolbar_delete:
                // Setting empty text fires onQueryTextChange with an empty string, which clears
                // the suggestions.
                textView.setText("");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always hides the keyboard and finishes; super.onBackPressed is not called.
        SoftKeyboardUtil.hideSoftKeyboard(this);
        finish();
    }

    public void addCollection(AddCollectionBean addCollectionBean) {
        showToast("收藏成功！");
    }

    public void deleteCollection(DeleteACollectionBean deleteACollectionBean) {
        showToast("取消收藏！");
    }

    /**
     * Depends on an earlier collection tap having set tipList and tipId. Finds collections at the
     * same spot as that tip by comparing longitude and latitude as their String.valueOf forms, so
     * values match only when they print identically. Every match is deleted by id, so duplicates
     * of one spot are all removed. Nothing happens when the tip has no point.
     */
    public void showList(List<CollectionListBean.DataBean> dataBeanList) {
        collectionData = new ArrayList<>();
        collectionData = dataBeanList;
        //删除收藏
        if (tipList.get(tipId).getPoint() != null) {
            for (int i = 0; i < collectionData.size(); i++) {
                if (String.valueOf(collectionData.get(i).getAddress().getLongitude())
                        .equals(String.valueOf(tipList.get(tipId).getPoint().getLongitude())) &&
                        String.valueOf(collectionData.get(i).getAddress().getLatitude())
                                .equals(String.valueOf(tipList.get(tipId).getPoint().getLatitude()))) {
                    presenter.deleteData(collectionData.get(i).getId());
                }
            }
        }
    }

    /**
     * Only adapters created after this call get the new list, because each tips response reads the
     * field when it builds its adapter.
     */
    public void showOneList(List<CollectionListBean.DataBean> dataBeanList) {
        collectionOneData = new ArrayList<>();
        collectionOneData = dataBeanList;
    }
}
