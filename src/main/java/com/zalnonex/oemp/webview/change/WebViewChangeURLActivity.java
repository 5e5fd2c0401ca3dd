/*
 * Lets the user pick the base address and the router path held in the static fields
 * URLs.CHANGE_HTML and URLs.CHANGE_ROUTER, or type new ones, and then closes the screen. initView
 * binds the views and shows the current values. initData loads both lists as JSON from the "html"
 * SPUtils store, seeding defaults on first launch, and then attaches adapters and click handlers.
 * Each edit to urlList or routerList is written back under the same key so a later launch sees it.
 * Picking a listed entry applies it at once, while typed entries are saved first and applied after
 * a one-second delay.
 */
package com.zalnonex.oemp.webview.change;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;

import java.util.ArrayList;

public class WebViewChangeURLActivity extends BaseActivity {

    @BindView(R.id.tv_change_url_cur_path)
    TextView tvCurPath;
    @BindView(R.id.et_change_url_url)
    EditText etUrl;
    @BindView(R.id.et_change_url_name)
    EditText etName;
    @BindView(R.id.rl_change_url_write)
    LinearLayout rlWrite;
    @BindView(R.id.btn_change_url_save)
    Button btnSave;
    @BindView(R.id.lv_change_url)
    NestedListView lv;
    @BindView(R.id.lv_change_router)
    NestedListView routerLv;
    @BindView(R.id.et_change_url_router)
    EditText etChangeUrlRouter;
    /**
     * Flipped on every save-button press, so presses alternate between showing the entry form and
     * saving it.
     */
    private boolean isShow;

    @Override
    protected void initView() {
        // Must run before the setText calls, because binding is what fills tvCurPath and
        // etChangeUrlRouter.
        ButterKnife.bind(this);
        tvCurPath.setText(URLs.CHANGE_HTML);
        etChangeUrlRouter.setText(URLs.CHANGE_ROUTER);
    }

    /**
     * The adapters hold these same list objects, so adding or removing here and then calling
     * notifyDataSetChanged updates the rows.
     */
    private ArrayList<ChangeUrlBean> urlList;
    ChangeUrlAdapter adapter;
    private ArrayList<ChangeUrlBean> routerList;
    ChangeUrlAdapter routerAdapter;
    @Override
    protected void initData() {
        // "isFrist" is set only after initBaseDate has stored the defaults, so later launches read
        // the saved JSON. If routerList loads as null, initBaseDate rebuilds both lists, and
        // urlList is replaced with the defaults as well.
        if (SPUtils.getInstance("html").getBoolean("isFrist")){
            urlList = GsonUtils.GsonToBean(SPUtils.getInstance("html").getString("urlList"), new TypeToken<ArrayList<ChangeUrlBean>>() {
            });
            //至少保证不会原来没有的情况下，显示出来
            routerList = GsonUtils.GsonToBean(SPUtils.getInstance("html").getString("routerList"), new TypeToken<ArrayList<ChangeUrlBean>>() {
            });
            if (routerList == null) {
                initBaseDate();
            }
        } else {
            initBaseDate();
            SPUtils.getInstance("html").put("isFrist",true);
        }

        adapter = new ChangeUrlAdapter(urlList);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                //点击后就更改掉地址
                if (position==1){
                    newDialog();
                } else {
                    URLs.CHANGE_HTML = (position==0?"https://":"http://")+urlList.get(position).getIp();
                    finish();
                }
            }
        });

        initRouterLv();
    }

    private void initRouterLv() {
        routerAdapter = new ChangeUrlAdapter(routerList);
        routerLv.setAdapter(routerAdapter);
        routerLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Router entries are applied exactly as stored, with no scheme added.
                URLs.CHANGE_ROUTER = routerList.get(i).getIp();
                finish();
            }
        });
        routerLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Removes the entry and saves the shortened list; returning true consumes the long
                // press, so the item click does not also fire.
                routerList.remove(i);
                routerAdapter.notifyDataSetChanged();
                SPUtils.getInstance("html").put("routerList", GsonUtils.GsonToString(routerList));
                return true;
            }
        });
    }

    private void newDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton("我确定切换", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Confirming always applies the entry at index 1 with https.
                URLs.CHANGE_HTML = "https://"+urlList.get(1).getIp();
                finish();
            }
        });
        builder.setTitle("警告");
        builder.setMessage("确定切换正式环境吗?");
        builder.create().show();
    }

    /**
     * Overwrites both lists and their stored JSON with seven address entries and two router
     * entries.
     */
    private void initBaseDate() {
        urlList = new ArrayList<>();
        ChangeUrlBean urlBean = new ChangeUrlBean("测试环境", "test.host.example:90");
        urlList.add(urlBean);
        ChangeUrlBean urlBean1;
        urlBean1 = new ChangeUrlBean("正式环境,慎用!!", "prod.host.example");
        urlList.add(urlBean1);
        urlBean1 = new ChangeUrlBean("开发者甲环境1", "192.168.0.153");
        urlList.add(urlBean1);
        urlBean1 = new ChangeUrlBean("开发者乙环境1", "192.168.0.154");
        urlList.add(urlBean1);
        urlBean1 = new ChangeUrlBean("开发者丙环境1", "192.168.0.197");
        urlList.add(urlBean1);
        urlBean1 = new ChangeUrlBean("开发者丁环境1", "192.168.0.144");
        urlList.add(urlBean1);
        urlBean1 = new ChangeUrlBean("开发者戊环境1", "192.168.0.154");
        urlList.add(urlBean1);
        SPUtils.getInstance("html").put("urlList", GsonUtils.GsonToString(urlList));

        routerList = new ArrayList<>();
        final ChangeUrlBean routerBean = new ChangeUrlBean("测试环境", "/h5/dist/view/approvalEntrance/");
        routerList.add(routerBean);
        final ChangeUrlBean routerBean1 = new ChangeUrlBean("全部路由", "/router/");
        routerList.add(routerBean1);
        SPUtils.getInstance("html").put("routerList", GsonUtils.GsonToString(routerList));
    }

    private class ChangeUrlAdapter extends BaseAdapter {

        ArrayList<ChangeUrlBean> list;

        public ChangeUrlAdapter(ArrayList<ChangeUrlBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // The size is read from the shared list on every call, so rows added to it by the
            // activity appear after a notify.
            return list.size();
        }

        /**
         * Replaces the contents in place, keeping the list object that the activity also holds.
         */
        public void notifye(ArrayList<ChangeUrlBean> list) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Ids are just positions, so they shift when an entry is removed.
            return i;
        }

        @NonNull
        @Override
        public View getView(int i, @Nullable View view, @NonNull ViewGroup viewGroup) {
            // Each call inflates a new row and fills it with the name and ip of the entry at i.
            View v = LayoutInflater.from(WebViewChangeURLActivity.this).inflate(R.layout.item_change_url, null);
            TextView tvName = (TextView) v.findViewById(R.id.tv_item_change_url_name);
            TextView tvUrl = (TextView) v.findViewById(R.id.tv_item_change_url_url);
            tvName.setText(list.get(i).getName());
            tvUrl.setText(list.get(i).getIp());
            return v;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view_change_url;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @OnClick(R.id.btn_change_url_save)
    public void onViewClicked() {
        // Typed addresses are always given the http scheme.
        final String url = "http://";
        // The first press only reveals the form and relabels the button; the next press saves.
        if (!isShow) {
            rlWrite.setVisibility(View.VISIBLE);
            btnSave.setText("保存并切换");
        } else {
            // Both name and address must be non-empty. If either is empty, a toast shows and
            // isShow still flips, so the following press only reveals the form again.
            if (!TextUtils.isEmpty(etName.getText().toString()) && !TextUtils.isEmpty(etUrl.getText().toString())) {
                writeNew();
                // The new entry is saved before the delayed switch, so it is kept even if the
                // screen closes first.
                SPUtils.getInstance("html").put("urlList", GsonUtils.GsonToString(urlList));
                // The background thread waits one second and then posts back to the UI thread,
                // where the view is read and finish is called. etUrl is read when that runnable
                // runs, not at the moment of the press.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                URLs.CHANGE_HTML = url + etUrl.getText().toString();
                                finish();
                            }
                        });
                    }
                }).start();
            } else {
                showToast("数据为空");
            }
        }

        isShow = !isShow;
    }

    private void writeNew() {
        ChangeUrlBean urlBean = new ChangeUrlBean(etName.getText().toString(), etUrl.getText().toString());
        urlList.add(urlBean);
    }

    @OnClick(R.id.btn_change_url_router)
    public void onChangeClicked() {
        // Empty input is ignored with no message. Input equal to the current router shows a toast
        // and is not saved.
        if (!TextUtils.isEmpty(etChangeUrlRouter.getText().toString())) {
            if (etChangeUrlRouter.getText().toString().equals(URLs.CHANGE_ROUTER)) {
                showToast("没变换，不给换");
            } else {
                // A new path is appended under a fixed label and saved, then applied after the
                // same one-second delay used by onViewClicked.
                ChangeUrlBean bean = new ChangeUrlBean("自定义路由", etChangeUrlRouter.getText().toString());
                routerList.add(bean);
                SPUtils.getInstance("html").put("routerList", GsonUtils.GsonToString(routerList));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                URLs.CHANGE_ROUTER = etChangeUrlRouter.getText().toString();
                                finish();
                            }
                        });
                    }
                }).start();
            }
        }
    }
}
